/*
 * Wires the coupon form into its activity. It fills seven field references, three text views set
 * by pickers and four edit texts typed by the user. It also routes taps on the start date, end
 * date, amount chooser and confirm areas to the activity's click method. Each tap passes through a
 * debouncing listener.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class AddCouponActivity$$ViewInjector<T extends AddCouponActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the coupon layout.
    view = finder.findRequiredView(source, R.id.tv_use_start_time, "field 'tv_use_start_time'");
    target.tv_use_start_time = finder.castView(view, R.id.tv_use_start_time, "field 'tv_use_start_time'");
    view = finder.findRequiredView(source, R.id.tv_use_end_time, "field 'tv_use_end_time'");
    target.tv_use_end_time = finder.castView(view, R.id.tv_use_end_time, "field 'tv_use_end_time'");
    view = finder.findRequiredView(source, R.id.tv_coupon_money, "field 'tv_coupon_money'");
    target.tv_coupon_money = finder.castView(view, R.id.tv_coupon_money, "field 'tv_coupon_money'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_send_count, "field 'et_send_count'");
    target.et_send_count = finder.castView(view, R.id.et_send_count, "field 'et_send_count'");
    view = finder.findRequiredView(source, R.id.et_condition_money, "field 'et_condition_money'");
    target.et_condition_money = finder.castView(view, R.id.et_condition_money, "field 'et_condition_money'");
    view = finder.findRequiredView(source, R.id.et_coupon_description, "field 'et_coupon_description'");
    target.et_coupon_description = finder.castView(view, R.id.et_coupon_description, "field 'et_coupon_description'");
    // All four listeners call the same click method, which switches on the tapped view's id.
    view = finder.findRequiredView(source, R.id.ll_use_start_time, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_use_end_time, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_chose_money, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the seven field references are nulled, and the listeners remain on their views.
   */
  @Override public void reset(T target) {
    target.tv_use_start_time = null;
    target.tv_use_end_time = null;
    target.tv_coupon_money = null;
    target.et_name = null;
    target.et_send_count = null;
    target.et_condition_money = null;
    target.et_coupon_description = null;
  }
}
