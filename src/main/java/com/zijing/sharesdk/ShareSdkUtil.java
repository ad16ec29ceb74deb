/*
 * Runs a ShareSDK platform login: thirdPartLogin looks up the platform by the name stored in
 * ShareType, attaches a listener and calls showUser(null). Each listener method posts to a Handler
 * on the main looper, so the ThirdPartLoginCallback methods run on the main thread whichever
 * thread ShareSDK calls back on. On success, the id, name and icon are read from the platform's
 * PlatformDb, and only the small avatar comes from the result map.
 */
package com.zijing.sharesdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

/**
 * ShareSDK 第三方登录
 */
public class ShareSdkUtil {

    /**
     * 通过第三方平台授权并获取用户资料，结果在主线程交给 callback
     */
    public static void thirdPartLogin(final ShareType shareType, final ThirdPartLoginCallback callback) {
        // The Handler is bound to the main looper explicitly, so the method can be called from any
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        Platform platform = ShareSDK.getPlatform(shareType.getPlatformName());
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, final HashMap<String, Object> res) {
                PlatformDb db = platform.getDb();
                // These values are read on ShareSDK's callback thread and captured as finals for
                // the posted runnable.
                final String uname = db.getUserId();
                final String nickname = db.getUserName();
                final String raw = db.getUserIcon();
                // 小头像：QQ 为 40x40 的 figureurl_qq_1，取不到时用原头像
                Object small = res == null ? null : res.get("figureurl_qq_1");
                final String thumbnail = small == null ? raw : small.toString();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.success(uname, nickname, raw, thumbnail, shareType);
                    }
                });
            }

            @Override
            public void onError(final Platform platform, int action, final Throwable throwable) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.error(platform, throwable);
                    }
                });
            }

            @Override
            public void onCancel(final Platform platform, int action) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.cancel(platform);
                    }
                });
            }
        });
        // 授权并获取当前用户资料
        platform.showUser(null);
    }
}
