package com.zijing.sharesdk;

import cn.sharesdk.framework.Platform;

/**
 * 第三方登录回调，在主线程调用
 */
public interface ThirdPartLoginCallback {

    /**
     * @param uname     平台用户id（openid）
     * @param nickname  昵称
     * @param raw       头像地址
     * @param thumbnail 小头像地址
     * @param shareType 登录平台
     */
    void success(String uname, String nickname, String raw, String thumbnail, ShareType shareType);

    void error(Platform platform, Throwable throwable);

    void cancel(Platform platform);
}
