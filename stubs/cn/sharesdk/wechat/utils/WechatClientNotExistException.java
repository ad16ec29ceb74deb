// Stand-in for ShareSDK's WechatClientNotExistException (a third-party sign-in and share service
// that no registry serves): reported when the WeChat client is not installed. Not the real SDK.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("WeChat client is not installed");
    }
}
