package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.app.Activity;
import android.content.Intent;

import com.britenor.citysocial.activity.business.main.product.QRCaptureActivity;

/**
 * Scans a shop's clerk QR code and returns its text in the extra "result" with RESULT_OK (the
 * consumer MainActivity reads assetsId, shopId and type from it).
 */
public class ScanToBeClerkActivity extends QRCaptureActivity {

    public static void open(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScanToBeClerkActivity.class), requestCode);
    }
}
