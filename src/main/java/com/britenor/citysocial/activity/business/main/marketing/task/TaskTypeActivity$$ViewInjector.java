/*
 * Binds TaskTypeActivity's list and title views through the ButterKnife Finder, and reset clears
 * both fields. Item clicks on the list call target.onItemClick with only the position; the other
 * listener arguments are dropped.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.view.View;

import com.britenor.citysocial.R;

public class TaskTypeActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.task.TaskTypeActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast to AdapterView holds because the same id fills a ListView field.
    view = finder.findRequiredView(source, R.id.lv_choose_task_type, "field 'lv_choose_task_type' and method 'onItemClick'");
    target.lv_choose_task_type = finder.castView(view, R.id.lv_choose_task_type, "field 'lv_choose_task_type'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activity_title'");
    target.activity_title = finder.castView(view, R.id.activity_title, "field 'activity_title'");
  }
  @Override public void reset(T target) {
    target.lv_choose_task_type = null;
    target.activity_title = null;
  }
}
