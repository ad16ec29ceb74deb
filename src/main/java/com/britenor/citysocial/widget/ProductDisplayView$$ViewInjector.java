/*
 * ButterKnife injector for ProductDisplayView. inject finds five required child views by id and
 * casts each into the matching package-visible field of the target, and reset clears those same
 * five fields.
 */
package com.britenor.citysocial.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class ProductDisplayView$$ViewInjector<T extends com.britenor.citysocial.widget.ProductDisplayView> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws with the quoted field description if an id is missing from the
   * inflated layout. castView fails in the same way when the view's type does not match the field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_label, "field 'mProductLabel'");
    target.mProductLabel = finder.castView(view, R.id.product_label, "field 'mProductLabel'");
    view = finder.findRequiredView(source, R.id.product_type, "field 'mProductType'");
    target.mProductType = finder.castView(view, R.id.product_type, "field 'mProductType'");
    view = finder.findRequiredView(source, R.id.left_goods_layout, "field 'mLeftGoodsLayout'");
    target.mLeftGoodsLayout = finder.castView(view, R.id.left_goods_layout, "field 'mLeftGoodsLayout'");
    view = finder.findRequiredView(source, R.id.right_goods_layout, "field 'mRightGoodsLayout'");
    target.mRightGoodsLayout = finder.castView(view, R.id.right_goods_layout, "field 'mRightGoodsLayout'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
  }

  /**
   * Nulling the fields drops the target's references to its child views. The views themselves are
   * left untouched.
   */
  @Override public void reset(T target) {
    target.mProductLabel = null;
    target.mProductType = null;
    target.mLeftGoodsLayout = null;
    target.mRightGoodsLayout = null;
    target.mTopBar = null;
  }
}
