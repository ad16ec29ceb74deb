/*
 * Binds the views of a GoodsAreaView to its fields. inject looks up each view by resource id in
 * source, casts it and assigns it to the target; reset sets the same 14 fields back to null. The
 * quoted field description goes into the error ButterKnife raises when a required view is missing
 * or has the wrong type, so an injection failure names the field it was filling.
 */
package com.britenor.citysocial.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

/**
 * The T bound lets inject and reset write GoodsAreaView's package-private fields directly without
 * casting the target.
 */
public class GoodsAreaView$$ViewInjector<T extends GoodsAreaView>
		implements ButterKnife.Injector<T> {
	/**
	 * Every lookup is required, so a layout without one of these ids fails here rather than
	 * leaving a null field for later code to trip over.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.area_img, "field 'mAreaImg'");
		target.mAreaImg = finder.castView(view, R.id.area_img, "field 'mAreaImg'");
		view = finder.findRequiredView(source, R.id.area_name, "field 'mAreaName'");
		target.mAreaName = finder.castView(view, R.id.area_name, "field 'mAreaName'");
		view = finder.findRequiredView(source, R.id.more_btn, "field 'mMoreBtn'");
		// The explicit type argument fixes the cast result to LinearLayout, matching mMoreBtn's
		// declared type.
		target.mMoreBtn = finder.<LinearLayout>castView(view, R.id.more_btn, "field 'mMoreBtn'");
		view = finder.findRequiredView(source, R.id.goods_money_11, "field 'goods_money_11'");
		target.goods_money_11 = finder.castView(view, R.id.goods_money_11, "field 'goods_money_11'");
		view = finder.findRequiredView(source, R.id.goods_distance_11, "field 'goods_distance_11'");
		target.goods_distance_11 = finder.castView(view, R.id.goods_distance_11, "field 'goods_distance_11'");
		view = finder.findRequiredView(source, R.id.goods_money_22, "field 'goods_money_22'");
		target.goods_money_22 = finder.castView(view, R.id.goods_money_22, "field 'goods_money_22'");
		view = finder.findRequiredView(source, R.id.goods_distance_22, "field 'goods_distance_22'");
		target.goods_distance_22 = finder.castView(view, R.id.goods_distance_22, "field 'goods_distance_22'");
		view = finder.findRequiredView(source, R.id.goods_money_33, "field 'goods_money_33'");
		target.goods_money_33 = finder.castView(view, R.id.goods_money_33, "field 'goods_money_33'");
		view = finder.findRequiredView(source, R.id.goods_distance_33, "field 'goods_distance_33'");
		target.goods_distance_33 = finder.castView(view, R.id.goods_distance_33, "field 'goods_distance_33'");
		// listOf keeps argument order, so index 0 is the view with suffix _1, index 1 is _2 and
		// index 2 is _3. setGoodsData depends on this order being the same in all five lists so
		// that one index addresses one slot.
		target.mGoodImgs = ButterKnife.Finder.listOf(
				finder.<ImageView>findRequiredView(source, R.id.goods_img_1, "field 'mGoodImgs'"),
				finder.<ImageView>findRequiredView(source, R.id.goods_img_2, "field 'mGoodImgs'"),
				finder.<ImageView>findRequiredView(source, R.id.goods_img_3, "field 'mGoodImgs'"));
		target.mGoodNames = ButterKnife.Finder.listOf(
				finder.<TextView>findRequiredView(source, R.id.goods_name_1, "field 'mGoodNames'"),
				finder.<TextView>findRequiredView(source, R.id.goods_name_2, "field 'mGoodNames'"),
				finder.<TextView>findRequiredView(source, R.id.goods_name_3, "field 'mGoodNames'"));
		target.mGoodMoneys = ButterKnife.Finder.listOf(
				finder.<TextView>findRequiredView(source, R.id.goods_money_1, "field 'mGoodMoneys'"),
				finder.<TextView>findRequiredView(source, R.id.goods_money_2, "field 'mGoodMoneys'"),
				finder.<TextView>findRequiredView(source, R.id.goods_money_3, "field 'mGoodMoneys'"));
		target.mGoodDistances = ButterKnife.Finder.listOf(
				finder.<TextView>findRequiredView(source, R.id.goods_distance_1, "field 'mGoodDistances'"),
				finder.<TextView>findRequiredView(source, R.id.goods_distance_2, "field 'mGoodDistances'"),
				finder.<TextView>findRequiredView(source, R.id.goods_distance_3, "field 'mGoodDistances'"));
		target.mGoodLayouts = ButterKnife.Finder.listOf(
				finder.<RelativeLayout>findRequiredView(source, R.id.goods_layout_1, "field 'mGoodLayouts'"),
				finder.<RelativeLayout>findRequiredView(source, R.id.goods_layout_2, "field 'mGoodLayouts'"),
				finder.<RelativeLayout>findRequiredView(source, R.id.goods_layout_3, "field 'mGoodLayouts'"));
	}

	/**
	 * Clears every field that inject set, so the target no longer holds references to the views it
	 * was bound to.
	 */
	@Override public void reset(T target) {
		target.mAreaImg = null;
		target.mAreaName = null;
		target.mMoreBtn = null;
		target.goods_money_11 = null;
		target.goods_distance_11 = null;
		target.goods_money_22 = null;
		target.goods_distance_22 = null;
		target.goods_money_33 = null;
		target.goods_distance_33 = null;
		target.mGoodImgs = null;
		target.mGoodNames = null;
		target.mGoodMoneys = null;
		target.mGoodDistances = null;
		target.mGoodLayouts = null;
	}
}
