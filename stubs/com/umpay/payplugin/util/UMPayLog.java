// Stand-in for the UMPay POS plug-in's logger (com.umpay.payplugin.util), part of a POS device
// and payment service that no registry serves. Not the real plug-in: it writes to the Android log.
package com.umpay.payplugin.util;

import android.util.Log;

public class UMPayLog {
    private static final String TAG = "UMPay";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
