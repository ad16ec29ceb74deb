/*
 * Shows a phone number and starts a call to it with an ACTION_CALL intent when the call button is
 * tapped; the cancel button dismisses the dialog.
 */
package com.britenor.citysocial.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britenor.citysocial.R;

/**
 * 拨打电话的对话框
 */
public class DialogPhoneCall extends Dialog {
    private TextView mCancel = null;
    private TextView mPhoneContent = null;
    private LinearLayout mCallBtn = null;

    private String phone = null;

    public DialogPhoneCall(Context context) {
        super(context, R.style.MainDialog);
        setContentView(R.layout.dialog_phone_call);

        mCancel = (TextView) findViewById(R.id.cancel_btn);
        mPhoneContent = (TextView) findViewById(R.id.phone_content);
        mCallBtn = (LinearLayout) findViewById(R.id.call_btn);


        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mCallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // The number is read at tap time, so the latest setPhone value is dialled.
                // ACTION_CALL places the call directly and needs the CALL_PHONE permission. The
                // dialog is not dismissed here.
                intent.setData(Uri.parse("tel:" + phone));
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Returns this so calls can be chained, as in new
     * DialogPhoneCall(ctx).setPhone(number).show().
     */
    public DialogPhoneCall setPhone(String phone) {
        this.phone = phone;
        mPhoneContent.setText(String.format("%s", phone));
        return this;
    }
}
