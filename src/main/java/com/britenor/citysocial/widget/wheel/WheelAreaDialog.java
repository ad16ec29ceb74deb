package com.britenor.citysocial.widget.wheel;

import android.app.Activity;
import android.view.View;

import com.britenor.citysocial.widget.WheelSingleDialog;

/**
 * 地区滚轮选择dialog: a WheelSingleDialog over area names that reports the chosen name together
 * with the view last handed to setView (the row the pick belongs to), so one dialog can serve
 * several rows.
 */
public class WheelAreaDialog extends WheelSingleDialog {

    private WheelAreaDialogIter wheelAreaDialogIter;
    private View view;

    public WheelAreaDialog(Activity activity, String title, String[] items, WheelAreaDialogIter wheelAreaDialogIter) {
        super(activity, title, items, null);
        this.wheelAreaDialogIter = wheelAreaDialogIter;
    }

    /**
     * The view reported with the next pick; it may be set after showDialog.
     */
    public void setView(View view) {
        this.view = view;
    }

    @Override
    protected void onItemSelected(String item) {
        if (wheelAreaDialogIter != null) {
            wheelAreaDialogIter.onSelectItem(item, view);
        }
    }
}
