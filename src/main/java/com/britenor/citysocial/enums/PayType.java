/*
 * Maps each payment method to the server's int code and a display name.
 */
package com.britenor.citysocial.enums;

/**
 * 支付方式（服务端 payType）
 */
public enum PayType {
    WALLET(0, "余额支付"),
    ALIPAY(1, "支付宝支付"),
    WECHAT(2, "微信支付"),
    /**
     * The codes skip 3, so from here on the code differs from the ordinal: ALIPAY_PAGE has ordinal
     * 3 but code 4.
     */
    ALIPAY_PAGE(4, "支付宝网页支付"),
    ALIPAY_OFFLINE(5, "支付宝线下支付"),
    WECHAT_OFFLINE(6, "微信线下支付"),
    UNIONPAY_OFFLINE(7, "银联线下支付"),
    CASH(8, "现金支付"),
    UNIONPAY_PAGE(9, "银联网页支付");

    private int payTypeCode;
    private String payTypeName;

    PayType(int payTypeCode, String payTypeName) {
        this.payTypeCode = payTypeCode;
        this.payTypeName = payTypeName;
    }

    public int getPayTypeCode() {
        return payTypeCode;
    }

    public String getPayTypeName() {
        return payTypeName;
    }
}
