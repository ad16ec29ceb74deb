/*
 * Wires click handling for the six entries of the marketing management menu. inject finds each
 * required view by id and gives it a debouncing listener whose doClick passes the clicked view to
 * the activity's onClick. There, the view's id picks the screen to open. A missing id makes the
 * whole injection fail.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MarketingManagerMainActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.MarketingManagerMainActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because each anonymous listener captures it; the single view variable is
   * reassigned for each of the six lookups.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_salesman, "method 'onClick'");
    // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before its re-enable,
    // posted to the main thread, has run, so a fast double tap opens only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_purchase, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_seckill, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_red_packet, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_task_manage, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Empty because inject stores no fields on the target; the listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
  }
}
