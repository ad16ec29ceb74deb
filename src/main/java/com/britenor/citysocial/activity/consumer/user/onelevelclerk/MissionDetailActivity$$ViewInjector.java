/*
 * Binds the views of MissionDetailActivity's layout to its fields and wires its click handling, as
 * ButterKnife's injector for that class. inject gets a Finder and a source to search, looks up
 * each view by resource id, casts it to the field's declared type and stores it on the target. The
 * four action views also get listeners that forward to target.onClick. reset nulls every field
 * that inject set, so it is meant to run after inject, once the views are no longer needed.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

/**
 * Works because it sits in the same package as the activity, whose view fields and onClick have no
 * access modifier; the type bound lets it serve MissionDetailActivity or any subclass.
 */
public class MissionDetailActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.onelevelclerk.MissionDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous click listeners below capture it. Every lookup uses
   * findRequiredView, so a layout missing any of these ids makes injection fail instead of leaving
   * a null field. The quoted text names the field in that failure message.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view, then castView converts it to the field's declared type, so a
    // layout view of the wrong class also fails here.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tv_product_price'");
    target.tv_product_price = finder.castView(view, R.id.tv_product_price, "field 'tv_product_price'");
    view = finder.findRequiredView(source, R.id.tv_target, "field 'tv_target'");
    target.tv_target = finder.castView(view, R.id.tv_target, "field 'tv_target'");
    view = finder.findRequiredView(source, R.id.tv_limit_time, "field 'tv_limit_time'");
    target.tv_limit_time = finder.castView(view, R.id.tv_limit_time, "field 'tv_limit_time'");
    view = finder.findRequiredView(source, R.id.tv_mission_time, "field 'tv_mission_time'");
    target.tv_mission_time = finder.castView(view, R.id.tv_mission_time, "field 'tv_mission_time'");
    view = finder.findRequiredView(source, R.id.tv_mission_reward, "field 'tv_mission_reward'");
    target.tv_mission_reward = finder.castView(view, R.id.tv_mission_reward, "field 'tv_mission_reward'");
    view = finder.findRequiredView(source, R.id.tv_mission_jindu, "field 'tv_mission_jindu'");
    target.tv_mission_jindu = finder.castView(view, R.id.tv_mission_jindu, "field 'tv_mission_jindu'");
    view = finder.findRequiredView(source, R.id.ll_mission_left_time, "field 'll_mission_left_time'");
    target.ll_mission_left_time = finder.castView(view, R.id.ll_mission_left_time, "field 'll_mission_left_time'");
    view = finder.findRequiredView(source, R.id.tv_left_time, "field 'tv_left_time'");
    target.tv_left_time = finder.castView(view, R.id.tv_left_time, "field 'tv_left_time'");
    view = finder.findRequiredView(source, R.id.ll_mission_result, "field 'll_mission_result'");
    target.ll_mission_result = finder.castView(view, R.id.ll_mission_result, "field 'll_mission_result'");
    view = finder.findRequiredView(source, R.id.tv_mission_result, "field 'tv_mission_result'");
    target.tv_mission_result = finder.castView(view, R.id.tv_mission_result, "field 'tv_mission_result'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
    view = finder.findRequiredView(source, R.id.tv_mission_belong, "field 'tv_mission_belong'");
    target.tv_mission_belong = finder.castView(view, R.id.tv_mission_belong, "field 'tv_mission_belong'");
    // The description names both the field and onClick because this view feeds both. The listener
    // goes on the found view, which is the same object as the cast field.
    view = finder.findRequiredView(source, R.id.tv_stop_mission, "field 'tv_stop_mission' and method 'onClick'");
    target.tv_stop_mission = finder.castView(view, R.id.tv_stop_mission, "field 'tv_stop_mission'");
    // The debouncing listener suppresses a rapid second tap, so a quick double tap on stop,
    // delete, execute or accept reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All four listeners call the same target.onClick, which tells the buttons apart by view
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete_mission, "field 'tv_delete_mission' and method 'onClick'");
    target.tv_delete_mission = finder.castView(view, R.id.tv_delete_mission, "field 'tv_delete_mission'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_execute_mission, "field 'tv_execute_mission' and method 'onClick'");
    target.tv_execute_mission = finder.castView(view, R.id.tv_execute_mission, "field 'tv_execute_mission'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.ll_excute, "field 'll_excute'");
    target.ll_excute = finder.castView(view, R.id.ll_excute, "field 'll_excute'");
    view = finder.findRequiredView(source, R.id.tv_accept_mission, "field 'tv_accept_mission' and method 'onClick'");
    target.tv_accept_mission = finder.castView(view, R.id.tv_accept_mission, "field 'tv_accept_mission'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_product_price, "field 'll_product_price'");
    target.ll_product_price = finder.castView(view, R.id.ll_product_price, "field 'll_product_price'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
  }

  /**
   * Clears the references inject stored so the target no longer holds the views. The click
   * listeners set on those views are left in place.
   */
  @Override public void reset(T target) {
    target.tv_name = null;
    target.tv_type = null;
    target.tv_product_price = null;
    target.tv_target = null;
    target.tv_limit_time = null;
    target.tv_mission_time = null;
    target.tv_mission_reward = null;
    target.tv_mission_jindu = null;
    target.ll_mission_left_time = null;
    target.tv_left_time = null;
    target.ll_mission_result = null;
    target.tv_mission_result = null;
    target.web_view = null;
    target.tv_mission_belong = null;
    target.tv_stop_mission = null;
    target.tv_delete_mission = null;
    target.tv_execute_mission = null;
    target.iv_icon = null;
    target.ll_excute = null;
    target.tv_accept_mission = null;
    target.ll_product_price = null;
    target.tv_desc = null;
  }
}
