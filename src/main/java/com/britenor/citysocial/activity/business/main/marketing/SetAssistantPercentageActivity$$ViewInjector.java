/*
 * Binds a SetAssistantPercentageActivity's layout views to its fields and its click handler.
 * inject looks up each required view in source by id, casts it and stores it on the target. It
 * then attaches a debouncing listener to four clickable ids, and all four forward to the same
 * OnClick method. reset later clears the stored field references.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class SetAssistantPercentageActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.SetAssistantPercentageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description passed here when the id is
    // absent, so each of these ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.ll_add_appoint_layout, "field 'mParentAdd'");
    target.mParentAdd = finder.castView(view, R.id.ll_add_appoint_layout, "field 'mParentAdd'");
    view = finder.findRequiredView(source, R.id.minimum_value, "field 'minValue'");
    target.minValue = finder.castView(view, R.id.minimum_value, "field 'minValue'");
    view = finder.findRequiredView(source, R.id.maximumvalue, "field 'maxValue'");
    target.maxValue = finder.castView(view, R.id.maximumvalue, "field 'maxValue'");
    view = finder.findRequiredView(source, R.id.one_commission, "field 'oneCommission'");
    target.oneCommission = finder.castView(view, R.id.one_commission, "field 'oneCommission'");
    view = finder.findRequiredView(source, R.id.two_commission, "field 'twoCommission'");
    target.twoCommission = finder.castView(view, R.id.two_commission, "field 'twoCommission'");
    view = finder.findRequiredView(source, R.id.add_textview, "method 'OnClick'");
    // DebouncingOnClickListener drops clicks that arrive while a previous debounced click is still
    // pending, so a fast double tap on add or confirm reaches OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_img, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_template, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the five fields are cleared; the click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.mParentAdd = null;
    target.minValue = null;
    target.maxValue = null;
    target.oneCommission = null;
    target.twoCommission = null;
  }
}
