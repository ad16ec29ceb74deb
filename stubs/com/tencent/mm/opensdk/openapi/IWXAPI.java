// Stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.opensdk.openapi), the way to WeChat
// Pay, a billing service that no registry serves. Not the real SDK.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands the request to the WeChat client; false when it could not be sent. */
    boolean sendReq(PayReq req);

    /** Reads the answer that WeChat opened the screen with and hands it to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
