// Stand-in for ShareSDK's WeChat friends platform (cn.sharesdk.wechat.friends.Wechat), part of a
// third-party sign-in and share service that no registry serves. Not the real SDK: its client app
// is not installed here, so a share or sign-in reports WechatClientNotExistException through the
// listener.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable clientNotExist() {
        return new WechatClientNotExistException();
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
