// Stand-in for the WeChat open SDK's BaseResp (com.tencent.mm.opensdk.modelbase), the answer that
// WeChat hands back to the app; WeChat Pay is a billing service that no registry serves. Not the
// real SDK.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    /** 0 when WeChat did what was asked. */
    public int errCode;

    /** Which kind of request this answers (ConstantsAPI). */
    public abstract int getType();
}
