/*
 * Wraps a plain Dialog that shows a full-width layout with two tappable text views, configured
 * through chained calls. builder() must run first because it inflates the layout, looks up the
 * views and creates the dialog. setCancelable, setPositiveButton, setNegativeButton and show all
 * dereference those fields and throw NullPointerException if builder() has not run. Each of the
 * two views runs the caller's listener and then dismisses the dialog.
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

/*按时的满员提醒*/
public class ByTimeFullMissionAlertDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout ll_container;
    private TextView tv_up_mission;
    private TextView tv_my_mission;

    private Display display;

    public ByTimeFullMissionAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ByTimeFullMissionAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_by_time_full_mission, null);

        // 获取自定义Dialog布局中的控件
        ll_container = (LinearLayout) view
                .findViewById(R.id.ll_container);
        tv_up_mission=(TextView)view.findViewById(R.id.tv_up_mission);
        tv_my_mission=(TextView)view.findViewById(R.id.tv_my_mission);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The container gets MATCH_PARENT width and WRAP_CONTENT height, so it spans the dialog
        // window horizontally while its height follows the content. FrameLayout params match the
        // content frame that holds the view after setContentView.
        ll_container.setLayoutParams(new FrameLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public ByTimeFullMissionAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }



    public ByTimeFullMissionAlertDialog setPositiveButton(
            final View.OnClickListener listener) {
        tv_up_mission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so while it runs the dialog is still showing.
                // If the listener throws, dismiss is never reached and the dialog stays open.
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }



    public ByTimeFullMissionAlertDialog setNegativeButton(
            final View.OnClickListener listener) {
        tv_my_mission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same order applies here: the caller's listener runs first, then the dialog
                // closes.
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }



    /**
     * After a tap dismisses it, calling show again reopens the same Dialog with the same listeners
     * attached.
     */
    public void show() {
        dialog.show();
    }



}
