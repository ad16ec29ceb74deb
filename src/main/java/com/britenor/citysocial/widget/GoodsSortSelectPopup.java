/*
 * Builds one option per GoodsSortEnum value in declaration order, passing true as the extra flag
 * only for the first, and hands the list to setDefaultData.
 */
package com.britenor.citysocial.widget;

import android.app.Activity;

import com.britenor.citysocial.enums.GoodsSortEnum;

import java.util.ArrayList;
import java.util.List;

public class GoodsSortSelectPopup extends DefaultSelectPopup {
	public GoodsSortSelectPopup(Activity activity) {
		super(activity);
		List<DefaultOption> list = new ArrayList<>();
		GoodsSortEnum[] sorts = GoodsSortEnum.values();
		// An enum with no values would leave the list empty; with at least one value, only index 0
		// uses the three-argument constructor.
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
