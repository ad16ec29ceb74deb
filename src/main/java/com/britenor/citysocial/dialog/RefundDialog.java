/*
 * A dialog that collects a reject reason. Commit passes the trimmed text to the Callback, whose
 * return value decides whether the dialog closes. Cancel always closes it without notifying
 * anyone.
 */
package com.britenor.citysocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.britenor.citysocial.R;

//退款对话框
public class RefundDialog extends Dialog {

    @InjectView(R.id.reject_reason)
    EditText rejectReason;

    private Callback callback;

    public RefundDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_refund);
        setCanceledOnTouchOutside(true);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.commit, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // The dialog stays open when no callback is set or when commit returns false. For
                // example, a callback that returns false for an empty reason keeps the dialog up
                // for correction.
                if (callback != null && callback.commit(rejectReason.getText().toString().trim())) {
                    dismiss();
                }
                break;
            case R.id.cancel:
                // Cancel has no callback method, so the caller cannot tell a cancel apart from an
                // outside touch.
                dismiss();
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        boolean commit(String reason);
    }
}
