// Stand-in for ShareSDK's PlatformActionListener (a third-party sign-in and share service that no
// registry serves): the result of a share or sign-in request. Not the real SDK.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
