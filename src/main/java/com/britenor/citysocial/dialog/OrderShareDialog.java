/*
 * Asks the user to confirm sharing the order coupon. Both buttons are handled by onClick, which
 * closes the dialog and then calls commit for the commit button or cancel for any other button, if
 * a callback has been set.
 */
package com.britenor.citysocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.britenor.citysocial.R;

/**
 * 订单优惠券分享提示：确认后由调用方打开 AppShareDialog 选择分享平台。
 * The dialog closes before commit() or cancel() runs.
 */
public class OrderShareDialog extends Dialog implements View.OnClickListener {

    private Callback callback;

    public OrderShareDialog(Context context) {
        super(context, R.style.Dialog);
        // A touch outside closes the dialog without calling commit or cancel.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.order_share_dialog);
        findViewById(R.id.order_share_commit).setOnClickListener(this);
        findViewById(R.id.order_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // With no callback set, either button only closes the dialog.
        if (callback == null) {
            return;
        }
        if (view.getId() == R.id.order_share_commit) {
            callback.commit();
        } else {
            callback.cancel();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void commit();
        void cancel();
    }
}
