// Stand-in for the Alipay payment SDK's PayTask (com.alipay.sdk.app.PayTask), a billing service
// that no registry serves. Not the real SDK: it has no Alipay client or server to pay through, so
// every payment answers unpaid: resultStatus "4000" (payment failed), or "4001" when the order
// string is empty. It never answers "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order string. Blocks until the payment ends, so it is called off the main
     * thread. Answers resultStatus, memo and result.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4001");
            result.put("memo", "订单参数错误");
        } else {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
        }
        result.put("result", "");
        return result;
    }
}
