// Stand-in for the ShareSDK entry point (cn.sharesdk.framework.ShareSDK), a third-party sign-in
// and share service that no registry serves. Not the real SDK: it hands out the platform objects
// the app asks for by name. Those platforms find no WeChat or QQ client on the device and reach
// no network, so every share or sign-in ends in the listener's onError.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    /**
     * Returns a new platform object for the given platform name (QQ.NAME, QZone.NAME, Wechat.NAME,
     * WechatMoments.NAME), or null for a name this stand-in does not know.
     */
    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }
}
