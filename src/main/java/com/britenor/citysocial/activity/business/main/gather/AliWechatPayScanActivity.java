package com.britenor.citysocial.activity.business.main.gather;

import android.app.Activity;
import android.content.Intent;

import com.britenor.citysocial.activity.business.main.product.QRCaptureActivity;

/**
 * Scans the payer's Alipay / WeChat payment code (the hint is AppConstants.SCAN_TIPS, set by the
 * caller) and returns it in the extra "result" with RESULT_OK.
 */
public class AliWechatPayScanActivity extends QRCaptureActivity {

    public static void open(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AliWechatPayScanActivity.class), requestCode);
    }
}
