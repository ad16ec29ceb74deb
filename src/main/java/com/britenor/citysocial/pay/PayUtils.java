/*
 * Static entry points for three payment channels, each of which wraps its arguments in a provider
 * model or helper and starts payment at once. Alipay takes a prebuilt order string and a listener.
 * WeChat takes server-signed prepay fields. The third channel takes a single transaction string.
 */
package com.britenor.citysocial.pay;

import android.app.Activity;

import com.britenor.citysocial.pay.alipay.AlipayHelper;
import com.britenor.citysocial.pay.alipay.AlipayListener;
import com.britenor.citysocial.pay.alipay.AlipayModel;
import com.britenor.citysocial.pay.uppay.Uppay;
import com.britenor.citysocial.pay.wechat.WechatHelper;
import com.britenor.citysocial.pay.wechat.WechatModel;

public class PayUtils {

    // 商户PID
    public static final String PARTNER = "";
    // 商户收款账号
    public static final String SELLER = "";
    // 商户私钥，pkcs8格式
    public static final String RSA_PRIVATE = "";
    // 支付宝公钥
    public static final String RSA_PUBLIC = "";

    /**
     * A new model and helper are created on each call, so no payment state carries over between
     * Alipay payments.
     */
    public static void aliPay(Activity activity, String payInfo, AlipayListener listener) {
        AlipayModel alipayModel = new AlipayModel();
        alipayModel.setPayInfo(payInfo);
        AlipayHelper alipayHelper = new AlipayHelper(activity, alipayModel, listener);
        alipayHelper.pay();
    }

    // 微信 appID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    // 微信商户ID
    public static String MCH_ID = "";
    // 微信KEY
    public static String API_KEY = "";

    public static void wechatPay(Activity activity, String prepayId, String mchId, String nonceStr, String timeStamp, String sign) {
        // The merchant id is kept in this shared static field rather than in the model. It is
        // written before the helper is built and holds the value from the latest call.
        MCH_ID = mchId;
        WechatModel wechatModel = new WechatModel();
        wechatModel.setPrepayId(prepayId);
        wechatModel.setNonceStr(nonceStr);
        wechatModel.setTimeStamp(timeStamp);
        wechatModel.setAppSign(sign);
        wechatModel.setPayType(2);
        WechatHelper wechatHelper = new WechatHelper(activity, wechatModel);
        wechatHelper.pay();
    }

    public static final String SERVER_MODE = "00";//00 生产环境  01 测试环境


    public static void uppay(Activity activity, String tn) {
        Uppay uppay = new Uppay(activity);
        uppay.payByUnionPay(tn);
    }
}
