// Stand-in for the UMPay POS plug-in's card payment answer (com.umpay.payplugin.bean), part of a
// POS device and payment service that no registry serves. Not the real plug-in. The stand-in only
// ever fills code, msg and orderId (a failed payment); the card and terminal fields stay null.
package com.umpay.payplugin.bean;

public class BankCardPayResponse {
    public int code;
    public String msg;
    public String orderId;
    public String unionPayMerId;
    public String unionPayPosId;
    public String account;
    public String batchId;
    public String uPayTrace;
    public String paySeq;
}
