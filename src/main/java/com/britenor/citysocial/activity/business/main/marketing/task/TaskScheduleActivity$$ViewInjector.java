/*
 * Binds TaskScheduleActivity's views and click handlers through the ButterKnife Finder, and clears
 * the bound fields again in reset. inject finds each view by id, casts it into the matching field
 * and, for three ids, attaches a debouncing listener that forwards to target.onClick.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.view.View;

import com.britenor.citysocial.R;

public class TaskScheduleActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.task.TaskScheduleActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.lv_taskschedule, "field 'lv_taskschedule'");
    target.lv_taskschedule = finder.castView(view, R.id.lv_taskschedule, "field 'lv_taskschedule'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'tv_condition'");
    target.tv_condition = finder.castView(view, R.id.tv_condition, "field 'tv_condition'");
    view = finder.findRequiredView(source, R.id.iv_condition, "field 'iv_condition'");
    target.iv_condition = finder.castView(view, R.id.iv_condition, "field 'iv_condition'");
    // This view both fills a field and gets a click listener, and the description names both uses.
    view = finder.findRequiredView(source, R.id.ll_condition, "field 'll_condition' and method 'onClick'");
    target.ll_condition = finder.castView(view, R.id.ll_condition, "field 'll_condition'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    // iv_add and tv_search are bound only for clicks, so they have no field for reset to clear.
    view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All three listeners call the same onClick, which tells the sources apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Only the fields are nulled; the listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.refresh = null;
    target.lv_taskschedule = null;
    target.et_name = null;
    target.tv_condition = null;
    target.iv_condition = null;
    target.ll_condition = null;
    target.emptyView = null;
  }
}
