// Stand-in for the WeChat open SDK's ConstantsAPI (com.tencent.mm.opensdk.constants); WeChat Pay
// is a billing service that no registry serves. Not the real SDK.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    /** BaseResp.getType of a WeChat Pay answer. */
    int COMMAND_PAY_BY_WX = 5;
}
