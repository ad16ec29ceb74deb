/*
 * Wraps the single payment string returned when an order is placed. It stores that string with no
 * parsing or checks.
 */
package com.britenor.citysocial.dto;

/**
 * 支付下单返回。bizNo 是交给支付插件的支付串（微信支付时是 RepayWechatDto 的 JSON）。
 */
public class RepayDto {
    private String bizNo;

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }
}
