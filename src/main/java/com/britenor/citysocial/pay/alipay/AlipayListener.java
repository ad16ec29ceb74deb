package com.britenor.citysocial.pay.alipay;

/**
 * 支付宝支付结果回调，在主线程调用
 */
public interface AlipayListener {
    /** 支付成功 */
    int PAY_SUCCESS = 1;
    /** 用户取消 */
    int PAY_CANCEL = 0;
    /** 支付失败 */
    int PAY_FAIL = -1;

    /**
     * @param code      PAY_SUCCESS、PAY_CANCEL 或 PAY_FAIL
     * @param orderInfo 本次支付的订单
     */
    void onPayCallback(int code, AlipayModel orderInfo);
}
