/*
 * Sends a WeChat payment request. It builds a PayReq from the fixed app and merchant ids plus the
 * prepay id, nonce, timestamp and signature taken from WechatModel.
 */
package com.britenor.citysocial.pay.wechat;

import android.app.Activity;
import android.widget.Toast;

import com.britenor.citysocial.pay.PayUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把服务端下单结果交给微信客户端
 */
public class WechatHelper {
    private Activity activity;
    private WechatModel wechatModel;

    public WechatHelper(Activity activity, WechatModel wechatModel) {
        this.activity = activity;
        this.wechatModel = wechatModel;
    }

    public void pay() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, PayUtils.APP_ID);
        // Returns before registering or building a request when WeChat is absent, so no request is
        // sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // The app is registered with WeChat before sendReq is called.
        api.registerApp(PayUtils.APP_ID);
        PayReq req = new PayReq();
        req.appId = PayUtils.APP_ID;
        req.partnerId = PayUtils.MCH_ID;
        req.prepayId = wechatModel.getPrepayId();
        // A fixed package value, not taken from WechatModel.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wechatModel.getNonceStr();
        req.timeStamp = wechatModel.getTimeStamp();
        req.sign = wechatModel.getAppSign();
        // A true return only means the request was handed to WeChat; no payment outcome is read
        // here.
        if (!api.sendReq(req)) {
            Toast.makeText(activity, "支付失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
