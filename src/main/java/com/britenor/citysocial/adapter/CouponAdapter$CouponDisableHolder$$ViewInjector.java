/*
 * Binds the four text views of a CouponAdapter.CouponDisableHolder row. inject finds each view by
 * id in the source and stores it in the holder field of the same name. reset clears them.
 */
package com.britenor.citysocial.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class CouponAdapter$CouponDisableHolder$$ViewInjector<T extends CouponAdapter.CouponDisableHolder> implements ButterKnife.Injector<T> {
  /**
   * A layout lacking any of these ids, or a view of the wrong type, fails with an error naming the
   * quoted field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.limit, "field 'limit'");
    target.limit = finder.castView(view, R.id.limit, "field 'limit'");
    view = finder.findRequiredView(source, R.id.shop_use, "field 'shopUse'");
    target.shopUse = finder.castView(view, R.id.shop_use, "field 'shopUse'");
    view = finder.findRequiredView(source, R.id.limit_time, "field 'limitTime'");
    target.limitTime = finder.castView(view, R.id.limit_time, "field 'limitTime'");
  }

  /**
   * Drops all four view references held by the holder.
   */
  @Override public void reset(T target) {
    target.money = null;
    target.limit = null;
    target.shopUse = null;
    target.limitTime = null;
  }
}
