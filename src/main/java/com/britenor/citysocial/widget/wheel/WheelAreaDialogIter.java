package com.britenor.citysocial.widget.wheel;

import android.view.View;

/**
 * Callback of WheelAreaDialog: the chosen entry and the view last handed to setView.
 */
public interface WheelAreaDialogIter {
    void onSelectItem(String item, View view);
}
