/*
 * A password-entry dialog. show clears the field and raises the soft keyboard, and either button
 * dismisses the dialog before calling the Callback. The text survives dismiss, so getPassword
 * called inside commit returns what was typed, and the next show clears it.
 */
package com.britenor.citysocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.britenor.citysocial.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 支付对话框
 */
public class PayDialog extends Dialog {

    @InjectView(R.id.password_et)
    EditText passwordEt;

    private Callback callback;


    public PayDialog(Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_pay);
        // Injection follows setContentView so that password_et exists in the content when it is
        // looked up.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.commit, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // As in the confirm dialog, the dialog closes first and the callback is optional.
                dismiss();
                if (callback != null) {
                    callback.commit();
                }
                break;
            case R.id.cancel:
                dismiss();
                if (callback != null) {
                    callback.cancel();
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The field is cleared on every show, so an entry from an earlier opening never carries
        // over.
        passwordEt.setText("");
        // Timer runs the task once, 200 ms after the dialog is shown, on the timer's own
        // background thread. Cancelling inside run ends that thread after the single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                showKeyboard();
            }
        }, 200);
    }

    public void setPasswordHint(String hint) {
        passwordEt.setHint(hint);
    }

    /**
     * Leading and trailing whitespace is trimmed, so an entry made only of spaces returns an empty
     * string.
     */
    public String getPassword() {
        return passwordEt.getText().toString().trim();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public void showKeyboard() {
        if (passwordEt != null) {
            passwordEt.setFocusable(true);
            passwordEt.setFocusableInTouchMode(true);
            passwordEt.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) passwordEt.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 asks for the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
            inputManager.showSoftInput(passwordEt, 0);
        }
    }

    public interface Callback {
        void commit();

        void cancel();
    }
}
