package com.britenor.citysocial.base;

import com.library.activity.BaseApplication;
import com.library.tool.PreferenceKey;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.QiniuUtils;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

/**
 * The application: sets up Hawk storage, restores the stored session for Http, starts the chat
 * client and the Qiniu uploader before any screen opens.
 */
public class AppApplication extends BaseApplication {
    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        Http.user_session = Hawk.get(PreferenceKey.SESSION, "");
        EaseUtil.getInstance().init(this);
        QiniuUtils.init(this);
    }
}
