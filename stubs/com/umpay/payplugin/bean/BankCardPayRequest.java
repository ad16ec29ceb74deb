// Stand-in for the UMPay POS plug-in's card payment request (com.umpay.payplugin.bean), part of a
// POS device and payment service that no registry serves. Not the real plug-in.
package com.umpay.payplugin.bean;

public class BankCardPayRequest {
    /** Amount in fen, e.g. "2345" for 23.45. */
    public String amount;
    public String orderId;
}
