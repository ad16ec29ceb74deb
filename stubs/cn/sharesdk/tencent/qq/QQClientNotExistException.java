// Stand-in for ShareSDK's QQClientNotExistException (a third-party sign-in and share service that
// no registry serves): reported when the QQ client is not installed. Not the real SDK.
package cn.sharesdk.tencent.qq;

public class QQClientNotExistException extends Exception {
    public QQClientNotExistException() {
        super("QQ client is not installed");
    }
}
