/*
 * Carries the payment parameters the server returns after placing a WeChat unified order: the
 * prepay id, a nonce string, a timestamp and the app signature, all as strings, plus an integer
 * pay type. Each field is set and read on its own, and nothing here checks the values.
 */
package com.britenor.citysocial.pay.wechat;

/**
 * 微信支付订单：服务端统一下单后返回的参数
 */
public class WechatModel {
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String appSign;
    private int payType;

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getAppSign() {
        return appSign;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
