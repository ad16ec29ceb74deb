package com.britenor.citysocial.widget.wheel;

/**
 * Callback of WheelSingleDialog: the chosen entry of its item array.
 */
public interface WheelSingleDialogIter {
    void onSelectItem(String item);
}
