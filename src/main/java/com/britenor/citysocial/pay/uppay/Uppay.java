/*
 * Starts UnionPay with a transaction number through UPPayAssistEx.startPay. A toast is shown only
 * when startPay does not return PLUGIN_VALID; nothing else is done here.
 */
package com.britenor.citysocial.pay.uppay;

import android.app.Activity;
import android.widget.Toast;

import com.britenor.citysocial.pay.PayUtils;
import com.unionpay.UPPayAssistEx;

/**
 * 银联支付：用交易流水号调起银联支付控件，结果回到 activity 的 onActivityResult（pay_result）
 */
public class Uppay {
    private Activity activity;

    public Uppay(Activity activity) {
        this.activity = activity;
    }

    public void payByUnionPay(String tn) {
        int ret = UPPayAssistEx.startPay(activity, null, null, tn, PayUtils.SERVER_MODE);
        if (ret != UPPayAssistEx.PLUGIN_VALID) {
            Toast.makeText(activity, "支付失败！未安装银联支付控件", Toast.LENGTH_SHORT).show();
        }
    }
}
