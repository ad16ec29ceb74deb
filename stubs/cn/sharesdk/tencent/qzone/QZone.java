// Stand-in for ShareSDK's QQ Zone platform (cn.sharesdk.tencent.qzone.QZone), part of a third-party
// sign-in and share service that no registry serves. Not the real SDK: its client app is not
// installed here, so a share or sign-in reports QQClientNotExistException through the listener.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQClientNotExistException;

public class QZone extends Platform {
    public static final String NAME = "QZone";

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
