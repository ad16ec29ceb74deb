/*
 * Binds the views of an order-details layout to the matching fields of an OrderDetailsView and
 * routes three buttons to its click methods. inject must run after the layout exists under source,
 * since every lookup searches it by id; reset later drops the field references.
 */
package com.britenor.citysocial.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class OrderDetailsView$$ViewInjector<T extends com.britenor.citysocial.widget.OrderDetailsView> implements Injector<T> {
  /**
   * For each id, findRequiredView looks up the view, and its description string names the field or
   * method it feeds. castView then converts the view to the declared type of the field. The single
   * view local is reused for every step.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_name, "field 'mShopName'");
    target.mShopName = finder.castView(view, R.id.shop_name, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.goods_layout, "field 'mGoodsLayout'");
    target.mGoodsLayout = finder.castView(view, R.id.goods_layout, "field 'mGoodsLayout'");
    view = finder.findRequiredView(source, R.id.freight_content, "field 'mFreightContent'");
    target.mFreightContent = finder.castView(view, R.id.freight_content, "field 'mFreightContent'");
    view = finder.findRequiredView(source, R.id.cash_coupon_content, "field 'mCashCouponContent'");
    target.mCashCouponContent = finder.castView(view, R.id.cash_coupon_content, "field 'mCashCouponContent'");
    view = finder.findRequiredView(source, R.id.coupon_state, "field 'mCouponState'");
    target.mCouponState = finder.castView(view, R.id.coupon_state, "field 'mCouponState'");
    view = finder.findRequiredView(source, R.id.bribery_money_state, "field 'mBriberyMoneyState'");
    target.mBriberyMoneyState = finder.castView(view, R.id.bribery_money_state, "field 'mBriberyMoneyState'");
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = finder.castView(view, R.id.total, "field 'mTotal'");
    view = finder.findRequiredView(source, R.id.freight_btn, "method 'onFreightClick'");
    // The debouncing listener forwards a tap to the target only when no other debounced click is
    // in progress, so rapid repeated taps do not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFreightClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.coupon_btn, "method 'toCouponClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toCouponClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bribery_money_btn, "method 'toBriberyMoneyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toBriberyMoneyClick(p0);
        }
      });
  }

  /**
   * Clears only the seven view fields; the click listeners set in inject stay on the buttons.
   */
  @Override public void reset(T target) {
    target.mShopName = null;
    target.mGoodsLayout = null;
    target.mFreightContent = null;
    target.mCashCouponContent = null;
    target.mCouponState = null;
    target.mBriberyMoneyState = null;
    target.mTotal = null;
  }
}
