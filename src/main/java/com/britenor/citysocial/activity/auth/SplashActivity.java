/*
 * Initializes area data and push messaging at launch, then routes the user. A first launch goes
 * straight to the guide. Otherwise, after a one-second delay, the stored session and user type
 * decide between login and the consumer main screen. The activity finishes itself after routing
 * and ignores back presses meanwhile.
 */
package com.britenor.citysocial.activity.auth;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.library.activity.BasicActivity;
import com.library.tool.PreferenceKey;
import com.library.utils.AppConstants;
import com.library.utils.CheckUtil;
import com.library.utils.UserType;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.AreaXmlUtil;
import com.britenor.citysocial.utils.JPushUtil;
import com.orhanobut.hawk.Hawk;

public class SplashActivity extends BasicActivity {
    /**
     * 商家身份登录
     */
    private static final int TYPE_LOGIN_BUSINESS = 1 << 4 | 1;
    /**
     * 店员登录
     */
    private static final int TYPE_LOGIN_ONECLERK = 1 << 4 | 3;
    @InjectView(R.id.iv_welcome)
    ImageView iv_welcome;

    private void startHandler() {
        // The 1000 ms delay lets the welcome image show before routing happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Without a session the user must log in; isFromSplash tells LoginActivity that it
                // was opened from here.
                if (CheckUtil.isNull(Http.user_session)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromSplash", true);
                    startActivity(bundle, LoginActivity.class);
                } else {
                    Bundle bd = getIntent().getBundleExtra(AppConstants.EXTRA_BUNDLE);
                    if(bd!=null) {
                        String xx = bd.getString(JPushInterface.EXTRA_MESSAGE);
                        String[] split = xx.split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (i == 1) {
                               String value= split[i];
                            }
                        }
                    }
                    // Only CONSUMER and TWOCLERK go to the consumer MainActivity, and a missing
                    // stored type counts as CONSUMER. Every other type, BUSINESS for example, is
                    // sent to login even when a session exists.
                    if (Hawk.get(PreferenceKey.USER_TYPE,UserType.CONSUMER) == UserType.CONSUMER || Hawk.get(PreferenceKey.USER_TYPE,UserType.CONSUMER) == UserType.TWOCLERK) {
                        startActivity(null,MainActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFromSplash", true);
                        startActivity(bundle, LoginActivity.class);
                    }
                }
                finish();
            }

        }, 1000);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void init() {
        iv_welcome.setImageResource(R.mipmap.welcome1);
        AreaXmlUtil.init(getApplicationContext());
        try {
            // Push setup failures are caught and logged, so they cannot stop the launch flow.
            JPushInterface.init(getApplicationContext());
            JPushUtil.init(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = getIntent().getExtras();
        boolean isfirst = Hawk.get("first_in", true);
        if(isfirst){
            // Passes the launch extras on and finishes, so the delayed routing never runs on a
            // first launch.
            startActivity(bundle, GuideActivity.class);
            finish();
        }else{
            startHandler();
        }
    }

    /**
     * Left empty, so pressing back during the splash does nothing.
     */
    @Override
    public void onBackPressed() {
    }
}
