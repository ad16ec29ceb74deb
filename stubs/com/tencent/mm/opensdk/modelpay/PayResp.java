// Stand-in for the WeChat open SDK's PayResp (com.tencent.mm.opensdk.modelpay), the answer to a
// WeChat Pay request; WeChat Pay is a billing service that no registry serves. Not the real SDK.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
