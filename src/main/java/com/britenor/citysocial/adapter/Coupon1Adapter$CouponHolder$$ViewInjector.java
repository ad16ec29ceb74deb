/*
 * Binds the five text views of a Coupon1Adapter.CouponHolder row, the view-type-0 layout. inject
 * finds each view by id in the source view and assigns it to the holder field of the same name.
 * reset undoes this.
 */
package com.britenor.citysocial.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class Coupon1Adapter$CouponHolder$$ViewInjector<T extends Coupon1Adapter.CouponHolder> implements ButterKnife.Injector<T> {
  /**
   * A missing id or a view that cannot be cast fails at once, with the quoted field name in the
   * message. This applies to each of the five lookups.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money_yuan, "field 'moneyYuan'");
    target.moneyYuan = finder.castView(view, R.id.money_yuan, "field 'moneyYuan'");
    view = finder.findRequiredView(source, R.id.money_fen, "field 'moneyFen'");
    target.moneyFen = finder.castView(view, R.id.money_fen, "field 'moneyFen'");
    view = finder.findRequiredView(source, R.id.limit, "field 'limit'");
    target.limit = finder.castView(view, R.id.limit, "field 'limit'");
    view = finder.findRequiredView(source, R.id.shop_use, "field 'shopUse'");
    target.shopUse = finder.castView(view, R.id.shop_use, "field 'shopUse'");
    view = finder.findRequiredView(source, R.id.limit_time, "field 'limitTime'");
    target.limitTime = finder.castView(view, R.id.limit_time, "field 'limitTime'");
  }

  /**
   * Clears each injected field, so the holder no longer refers to the inflated views.
   */
  @Override public void reset(T target) {
    target.moneyYuan = null;
    target.moneyFen = null;
    target.limit = null;
    target.shopUse = null;
    target.limitTime = null;
  }
}
