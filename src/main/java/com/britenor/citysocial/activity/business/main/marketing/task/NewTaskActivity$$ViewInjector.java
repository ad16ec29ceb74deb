/*
 * Binds the views of NewTaskActivity's layout to its fields and sends their clicks to its single
 * OnClick method. inject looks up each id in source through the finder, casts the view to the
 * field's declared type and stores it on target. Six views get a click listener that forwards the
 * clicked view to target.OnClick, which tells them apart by id. reset clears the stored view
 * fields, so inject has to run before any of those fields are read.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

/**
 * Generic over T so the same binder serves NewTaskActivity and its subclasses; it writes straight
 * into the target's package-private fields, which is why it lives in the same package.
 */
public class NewTaskActivity$$ViewInjector<T extends NewTaskActivity> implements ButterKnife.Injector<T>{
  /**
   * Each findRequiredView call fails with the quoted description when the id is absent from
   * source, so a layout missing any of these ids stops binding at that id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_task_type, "field 'tv_task_type'");
    target.tv_task_type = finder.castView(view, R.id.tv_task_type, "field 'tv_task_type'");
    view = finder.findRequiredView(source, R.id.tv_cansee_obeject, "field 'tv_cansee_obeject'");
    target.tv_cansee_obeject = finder.castView(view, R.id.tv_cansee_obeject, "field 'tv_cansee_obeject'");
    view = finder.findRequiredView(source, R.id.choose_already_product_tv, "field 'choose_already_product_tv'");
    target.choose_already_product_tv = finder.castView(view, R.id.choose_already_product_tv, "field 'choose_already_product_tv'");
    // rl_choose_alreadys is the one view that is both stored in a field and given a click
    // listener, so its description names both uses.
    view = finder.findRequiredView(source, R.id.rl_choose_alreadys, "field 'rl_choose_alreadys' and method 'OnClick'");
    target.rl_choose_alreadys = finder.castView(view, R.id.rl_choose_alreadys, "field 'rl_choose_alreadys'");
    // DebouncingOnClickListener drops a click that comes in right after one it has just handled,
    // so a double tap does not open a picker or submit twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_task_name, "field 'tv_task_name'");
    target.tv_task_name = finder.castView(view, R.id.tv_task_name, "field 'tv_task_name'");
    view = finder.findRequiredView(source, R.id.target_num, "field 'target_num'");
    target.target_num = finder.castView(view, R.id.target_num, "field 'target_num'");
    view = finder.findRequiredView(source, R.id.tv_task_reward, "field 'tv_task_reward'");
    target.tv_task_reward = finder.castView(view, R.id.tv_task_reward, "field 'tv_task_reward'");
    view = finder.findRequiredView(source, R.id.tv_task_joinpeople, "field 'tv_task_joinpeople'");
    target.tv_task_joinpeople = finder.castView(view, R.id.tv_task_joinpeople, "field 'tv_task_joinpeople'");
    view = finder.findRequiredView(source, R.id.tv_time_limit, "field 'tv_time_limit'");
    target.tv_time_limit = finder.castView(view, R.id.tv_time_limit, "field 'tv_time_limit'");
    view = finder.findRequiredView(source, R.id.task_describe, "field 'task_describe'");
    target.task_describe = finder.castView(view, R.id.task_describe, "field 'task_describe'");
    // The remaining views are only clickable, not stored, but their lookup still fails if the id
    // is missing.
    view = finder.findRequiredView(source, R.id.rl_start_time, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_end_time, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_task_type, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_cansee_obeject, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_apply, "method 'OnClick'");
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
   * Only the fields are nulled; the listeners stay attached to their views and each one still
   * holds a reference to target.
   */
  @Override public void reset(T target) {
    target.tv_end_time = null;
    target.tv_start_time = null;
    target.tv_task_type = null;
    target.tv_cansee_obeject = null;
    target.choose_already_product_tv = null;
    target.rl_choose_alreadys = null;
    target.tv_task_name = null;
    target.target_num = null;
    target.tv_task_reward = null;
    target.tv_task_joinpeople = null;
    target.tv_time_limit = null;
    target.task_describe = null;
  }
}
