package com.britenor.citysocial.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.wheel.WheelSingleDialogIter;
import com.britenor.citysocial.widget.wheel.WheelView;
import com.britenor.citysocial.widget.wheel.adapters.ArrayWheelAdapter;

/**
 * 单列滚轮选择dialog: one wheel of the given items at the bottom of the screen, with cancel, title
 * and done. Done reports the centred item through WheelSingleDialogIter.onSelectItem. The dialog
 * is built on the first showDialog and shown again as it was left on later calls.
 */
public class WheelSingleDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private WheelView wv_single;
    private TextView tv_cancel;
    private TextView tv_done;
    private TextView tv_title;
    private Activity activity;
    private String title;
    private String[] items;
    private WheelSingleDialogIter wheelSingleDialogIter;

    public WheelSingleDialog(Activity activity, String title, String[] items, WheelSingleDialogIter wheelSingleDialogIter) {
        this.activity = activity;
        this.title = title;
        this.items = items == null ? new String[0] : items;
        this.wheelSingleDialogIter = wheelSingleDialogIter;
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        if (dialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.wheel_single_dialog, null);
            initDialogView(view);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.WheelDialogTheme);
            builder.setView(view);
            dialog = builder.create();
        }
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager manager = activity.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = display.getWidth();
        dialog.getWindow().setAttributes(p);
    }

    private void initDialogView(View view) {
        wv_single = (WheelView) view.findViewById(R.id.wv_single);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_done = (TextView) view.findViewById(R.id.tv_done);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_cancel.setOnClickListener(this);
        tv_done.setOnClickListener(this);
        wv_single.setVisibleItems(5);
        wv_single.setViewAdapter(new ArrayWheelAdapter<String>(activity, items));
        wv_single.setCurrentItem(0);
    }

    /**
     * Hands the chosen item on; WheelAreaDialog reports it with its row view instead.
     */
    protected void onItemSelected(String item) {
        if (wheelSingleDialogIter != null) {
            wheelSingleDialogIter.onSelectItem(item);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_done:
                // An empty item list has nothing to report.
                if (items.length > 0) {
                    onItemSelected(items[wv_single.getCurrentItem()]);
                }
                dialog.dismiss();
                break;
        }
    }
}
