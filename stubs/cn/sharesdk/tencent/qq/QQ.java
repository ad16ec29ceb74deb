// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq.QQ), part of a third-party sign-in
// and share service that no registry serves. Not the real SDK: its client app is not installed
// here, so a share or sign-in reports QQClientNotExistException through the listener.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable clientNotExist() {
        return new QQClientNotExistException();
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
