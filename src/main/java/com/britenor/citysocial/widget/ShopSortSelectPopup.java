/*
 * Fills the sort popup with one option per ShopSortEnum value, in declaration order, using each
 * value's code and label. Only the first option is built with the extra true flag, and the list is
 * handed to setDefaultData once, in the constructor.
 */
package com.britenor.citysocial.widget;

import android.app.Activity;

import com.britenor.citysocial.enums.ShopSortEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近商家-排序右侧PopupWindow
 */
public class ShopSortSelectPopup extends DefaultSelectPopup{

    public ShopSortSelectPopup(Activity activity) {
        super(activity);
        List<DefaultOption> list = new ArrayList<DefaultOption>();
        ShopSortEnum[] sorts = ShopSortEnum.values();
        for (int i = 0; i <= sorts.length - 1; i++) {
            if (i == 0) {
                list.add(new DefaultOption(sorts[i].getCode(), sorts[i].getLabel(), true));
            } else {
                list.add(new DefaultOption(sorts[i].getCode(), sorts[i].getLabel()));
            }
        }
        setDefaultData(list);
    }
}
