/*
 * Holds the single order string that AlipayHelper passes unchanged to PayTask.payV2.
 */
package com.britenor.citysocial.pay.alipay;

/**
 * 支付宝订单：服务端签好的订单信息串
 */
public class AlipayModel {
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
