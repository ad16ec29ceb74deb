/*
 * Maps each supported login platform to the ShareSDK platform name that ShareSdkUtil passes to
 * ShareSDK.getPlatform.
 */
package com.zijing.sharesdk;

/**
 * 第三方平台类型，对应 ShareSDK 的平台名
 */
public enum ShareType {
    Wechat(cn.sharesdk.wechat.friends.Wechat.NAME),
    QQ(cn.sharesdk.tencent.qq.QQ.NAME);

    private final String platformName;

    ShareType(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }
}
