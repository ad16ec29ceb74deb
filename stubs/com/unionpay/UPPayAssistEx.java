// Stand-in for the UnionPay mobile payment SDK's UPPayAssistEx (com.unionpay.UPPayAssistEx), a
// billing service that no registry serves. Not the real SDK: this device has no UnionPay payment
// plug-in, so startPay opens nothing and answers PLUGIN_NOT_FOUND; no payment is ever made.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    /**
     * Starts the payment plug-in for the order's transaction number tn; mode "00" production,
     * "01" test. The result would come back to the activity in onActivityResult ("pay_result").
     */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
