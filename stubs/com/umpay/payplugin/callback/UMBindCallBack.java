// Stand-in for the UMPay POS plug-in's bind callback (com.umpay.payplugin.callback), part of a
// POS device and payment service that no registry serves. Not the real plug-in.
package com.umpay.payplugin.callback;

public interface UMBindCallBack {

    void bindException(Exception e);

    void bindSuccess();

    void bindDisconnected();
}
