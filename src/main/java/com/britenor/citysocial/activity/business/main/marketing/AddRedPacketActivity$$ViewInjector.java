/*
 * Wires the red packet form. inject looks up six required views by id and stores them in the
 * target's fields. It then attaches a debouncing click listener to four clickable views: the
 * start-time row, the end-time row, the amount row and the confirm button. All four forward to
 * target.click, which tells them apart by id. reset nulls the six view fields.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class AddRedPacketActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.AddRedPacketActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id. The description string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_count, "field 'et_count'");
    target.et_count = finder.castView(view, R.id.et_count, "field 'et_count'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'et_description'");
    target.et_description = finder.castView(view, R.id.et_description, "field 'et_description'");
    // Both time rows share one handler. The target tells them apart by id and records which date
    // field the picker will fill.
    view = finder.findRequiredView(source, R.id.ll_start_time, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_end_time, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_chose_money, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // Confirm goes through the same click method as the picker rows.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * The four click listeners remain on their views. Only the field references are dropped.
   */
  @Override public void reset(T target) {
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_money = null;
    target.et_name = null;
    target.et_count = null;
    target.et_description = null;
  }
}
