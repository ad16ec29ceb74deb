/*
 * Binds mTitle and mTypeLayout of a GoodsTypeView from the views in source with those ids, failing
 * if either is missing or of the wrong type; reset sets both back to null.
 */
package com.britenor.citysocial.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class GoodsTypeView$$ViewInjector<T extends GoodsTypeView>
		implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.type_layout, "field 'mTypeLayout'");
		target.mTypeLayout = finder.castView(view, R.id.type_layout, "field 'mTypeLayout'");
	}

	@Override public void reset(T target) {
		target.mTitle = null;
		target.mTypeLayout = null;
	}
}
