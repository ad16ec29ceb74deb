/*
 * Butter Knife injector for AddSecKillActivity that binds the activity's views and routes taps to
 * it. inject looks up eight views in source through the finder, stores them in the target's
 * fields, and then puts one debouncing click listener on each of five views; every listener calls
 * target.click with the tapped view. reset later clears the eight stored fields. inject must run
 * before the target reads any of them.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class AddSecKillActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.AddSecKillActivity>  implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each binding looks up the id in source and then casts the view to the field's declared type;
    // the quoted name labels the error Butter Knife raises when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.tv_time_sheet, "field 'tv_time_sheet'");
    target.tv_time_sheet = finder.castView(view, R.id.tv_time_sheet, "field 'tv_time_sheet'");
    view = finder.findRequiredView(source, R.id.tv_good, "field 'tv_good'");
    target.tv_good = finder.castView(view, R.id.tv_good, "field 'tv_good'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.et_limit_count, "field 'et_limit_count'");
    target.et_limit_count = finder.castView(view, R.id.et_limit_count, "field 'et_limit_count'");
    view = finder.findRequiredView(source, R.id.et_count, "field 'et_count'");
    target.et_count = finder.castView(view, R.id.et_count, "field 'et_count'");
    // All five ids go to the same target.click, which tells them apart by view id. The debouncing
    // listener drops rapid repeat taps, so one press is not handled twice.
    view = finder.findRequiredView(source, R.id.ll_start_time, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_end_time, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_chose_good, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_time_sheet, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the eight view fields are set to null here. The click listeners attached in inject stay
   * on their views.
   */
  @Override public void reset(T target) {
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_time_sheet = null;
    target.tv_good = null;
    target.et_name = null;
    target.et_price = null;
    target.et_limit_count = null;
    target.et_count = null;
  }
}
