/*
 * Runs an Alipay payment and reports the result. pay() calls PayTask.payV2 on a new thread,
 * because it blocks until the payment flow ends, then posts the resultStatus to the main thread.
 * There onResult maps the status to a listener code, shows a toast for a cancel or a failure, and
 * calls the listener.
 */
package com.britenor.citysocial.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付，结果回到主线程交给 AlipayListener
 */
public class AlipayHelper {
    // 支付宝返回的状态码
    private static final String STATUS_SUCCESS = "9000";
    private static final String STATUS_CANCEL = "6001";

    private Activity activity;
    private AlipayModel alipayModel;
    private AlipayListener listener;

    public AlipayHelper(Activity activity, AlipayModel alipayModel, AlipayListener listener) {
        this.activity = activity;
        this.alipayModel = alipayModel;
        this.listener = listener;
    }

    public void pay() {
        // Bound to the main looper, so onResult runs on the main thread whichever thread calls
        // pay.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(alipayModel.getPayInfo(), true);
                // May be null if the key is missing; the constant-first equals calls below then
                // fall through to PAY_FAIL.
                final String status = result.get("resultStatus");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(status);
                    }
                });
            }
        }).start();
    }

    /**
     * Any status other than the two constants, including null, counts as a failure; for example
     * "6001" gives PAY_CANCEL and "4000" gives PAY_FAIL.
     */
    private void onResult(String status) {
        int code;
        if (STATUS_SUCCESS.equals(status)) {
            code = AlipayListener.PAY_SUCCESS;
        } else if (STATUS_CANCEL.equals(status)) {
            code = AlipayListener.PAY_CANCEL;
            Toast.makeText(activity, "用户取消了支付", Toast.LENGTH_SHORT).show();
        } else {
            code = AlipayListener.PAY_FAIL;
            Toast.makeText(activity, "支付失败！", Toast.LENGTH_SHORT).show();
        }
        // The listener may be null; the toasts above are shown either way.
        if (listener != null) {
            listener.onPayCallback(code, alipayModel);
        }
    }
}
