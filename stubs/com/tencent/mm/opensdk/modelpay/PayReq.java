// Stand-in for the WeChat open SDK's PayReq (com.tencent.mm.opensdk.modelpay), a WeChat Pay
// request; WeChat Pay is a billing service that no registry serves. Not the real SDK.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
