package com.britenor.citysocial.widget;

import android.app.Activity;

import java.util.List;

/**
 * 筛选条件PopupWindow: a DefaultSelectPopup over the options the caller builds; each option keeps
 * its own selected flag.
 */
public class ConditionSelectPopup extends DefaultSelectPopup {

    public ConditionSelectPopup(Activity activity, List<DefaultOption> list) {
        super(activity);
        setDefaultData(list);
    }
}
