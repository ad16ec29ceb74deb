/*
 * Binds SettlementCenterActivity's four text fields and routes clicks on nine views to its single
 * onClick method. Each view is found with findRequiredView, so a missing id fails injection with
 * the quoted description, and fields are also cast with castView. Every listener is a
 * DebouncingOnClickListener that forwards to target.onClick, so the activity tells the sources
 * apart by view id, and a second click arriving right after the first is dropped.
 */
package com.britenor.citysocial.activity.business.main.settlement;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class SettlementCenterActivity$$ViewInjector<T extends SettlementCenterActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // month_sell is both a field and a click source, so one lookup serves both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.month_sell, "field 'monthSell' and method 'onClick'");
    target.monthSell = finder.castView(view, R.id.month_sell, "field 'monthSell'");
    // The debouncing listener calls doClick, and doClick hands the clicked view to onClick, where
    // view.getId() picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.platform_goal, "field 'platformGoal'");
    target.platformGoal = finder.castView(view, R.id.platform_goal, "field 'platformGoal'");
    view = finder.findRequiredView(source, R.id.turn_out_time, "field 'turnOutTime'");
    target.turnOutTime = finder.castView(view, R.id.turn_out_time, "field 'turnOutTime'");
    view = finder.findRequiredView(source, R.id.turn_into_time, "field 'turnIntoTime'");
    target.turnIntoTime = finder.castView(view, R.id.turn_into_time, "field 'turnIntoTime'");
    // The remaining eight ids are click sources only: each gets a listener but no field on the
    // activity.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.turn_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.turn_into, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.turn_out_record_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.turn_into_record_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.turn_out_account_manage_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.turn_into_balance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.turn_out_balance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void reset(T target) {
    // Only the four fields are cleared. The click listeners set in inject stay on their views and
    // still hold target.
    target.monthSell = null;
    target.platformGoal = null;
    target.turnOutTime = null;
    target.turnIntoTime = null;
  }
}
