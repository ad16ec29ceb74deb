/*
 * Uses the same builder pattern as the two-button reminder, but with a single action view.
 * builder() inflates the layout, finds the container and the tappable text view, and creates the
 * Dialog. It must run before setCancelable, setPositiveButton or show. Without a tap on that view,
 * the dialog closes only through cancellation such as the back key, and setCancelable(false) turns
 * that off.
 */
package com.britenor.citysocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britenor.citysocial.R;

/**
 * 按时的成为店员提醒
 */

public class ByTimeNotClerkAlertDialog {


    private Context context;
    private Dialog dialog;
    private LinearLayout ll_container;
    private TextView tv_be_clerk;

    private Display display;

    public ByTimeNotClerkAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ByTimeNotClerkAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_by_time_not_clerk, null);

        // 获取自定义Dialog布局中的控件
        ll_container = (LinearLayout) view
                .findViewById(R.id.ll_container);
        tv_be_clerk=(TextView)view.findViewById(R.id.tv_be_clerk);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Width MATCH_PARENT and height WRAP_CONTENT let the container fill the dialog's width
        // while sizing to its content.
        ll_container.setLayoutParams(new FrameLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public ByTimeNotClerkAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }



    public ByTimeNotClerkAlertDialog setPositiveButton(
            final View.OnClickListener listener) {
        tv_be_clerk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before the dismiss, so any dialog or screen it opens
                // starts while this one is still showing.
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }







    /**
     * Reusing this instance after a dismiss shows the same view with the listener already set.
     */
    public void show() {
        dialog.show();
    }


}
