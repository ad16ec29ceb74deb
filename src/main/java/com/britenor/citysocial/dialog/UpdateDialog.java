/*
 * Shows an update prompt with the current version, the new version and the release notes, and
 * reports the user's choice through Callback. The constructor sets the layout and binds the views,
 * so the three setters work right after construction. Without setForce, an outside tap or the back
 * key closes the dialog and nothing is reported; the confirm and cancel buttons report through the
 * callback.
 */
package com.britenor.citysocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.britenor.citysocial.R;

public class UpdateDialog extends Dialog {
    @InjectView(R.id.current_version)
    TextView currentVersion;
    @InjectView(R.id.update_version)
    TextView updateVersion;
    @InjectView(R.id.contentTv)
    TextView contentTv;
    private Callback callback;
    /**
     * Records that the cancel button has already reported cancel(), so the dismiss listener set by
     * setForce does not report it a second time.
     */
    private boolean cancelReported;

    public UpdateDialog(Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_update);
        ButterKnife.inject(this);
    }

    public void setCurrentVersion(String currentVersionStr){
        currentVersion.setText(currentVersionStr);
    }

    public void setUpdateVersion(String updateVersionStr){
        updateVersion.setText(updateVersionStr);
    }

    public void setContent(String content){
        contentTv.setText(content);
    }

    @OnClick({R.id.commit, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                dismiss();
                if (callback != null)
                    callback.commit();
                break;
            case R.id.cancel:
                // Must be set before dismiss(): once setForce has run, the dismiss listener reads
                // this flag and would otherwise send a second cancel().
                cancelReported = true;
                dismiss();
                if (callback != null)
                    callback.cancel();
                break;
        }
    }

    /**
     * Only outside taps are blocked; the back key still dismisses. After this call every
     * dismissal, including one from the confirm button, also reports cancel() through the
     * dismiss listener; the cancel button reports it only once.
     */
    public void setForce() {
        setCanceledOnTouchOutside(false); // 外部点击不取消
        // Cleared so a flag left set by an earlier cancel-button press, made while no listener was
        // there to reset it, does not hide the next report.
        cancelReported = false;
        setOnDismissListener(onDismissListener);
    }

    /**
     * Attached only by setForce; reports cancel() unless the cancel button already did, then
     * clears the flag for the next time the dialog is shown.
     */
    private DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (!cancelReported && callback != null)
                callback.cancel();
            cancelReported = false;
        }
    };

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void commit();
        void cancel();
    }
}
