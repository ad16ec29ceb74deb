package com.britenor.citysocial.widget.wheel;

/**
 * Callback of WheelTimePickerDialog: the chosen date as "Y年M月D日".
 */
public interface WheelTimePickerIter {
    void OnSelectDate(String selectDate);
}
