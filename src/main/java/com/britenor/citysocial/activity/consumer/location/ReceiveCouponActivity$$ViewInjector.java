/*
 * Binds the coupon RecyclerView into ReceiveCouponActivity's mCouponList field during inject, and
 * nulls it in reset so the view is released.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class ReceiveCouponActivity$$ViewInjector<T extends ReceiveCouponActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'mCouponList'");
    target.mCouponList = finder.castView(view, R.id.coupon_list, "field 'mCouponList'");
  }

  @Override
  public void reset(T target) {
    target.mCouponList = null;
  }
}
