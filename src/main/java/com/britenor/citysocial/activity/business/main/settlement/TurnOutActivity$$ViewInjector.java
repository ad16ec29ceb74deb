/*
 * Binds the views of TurnOutActivity's layout to its fields and sends clicks on five views to its
 * single onClick method. inject looks up each id under source, casts the view to the field's
 * declared type and stores it on the target. reset clears the same fields again. The quoted
 * descriptions only label each binding in the error raised when a required view is missing.
 */
package com.britenor.citysocial.activity.business.main.settlement;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class TurnOutActivity$$ViewInjector<T extends TurnOutActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView raises an error naming the field when the id is absent from source, so every
   * id listed here must exist in the layout being bound.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hours_check, "field 'hoursCheck'");
    target.hoursCheck = finder.castView(view, R.id.hours_check, "field 'hoursCheck'");
    view = finder.findRequiredView(source, R.id.day_check, "field 'dayCheck'");
    target.dayCheck = finder.castView(view, R.id.day_check, "field 'dayCheck'");
    view = finder.findRequiredView(source, R.id.out_edit, "field 'outEdit'");
    target.outEdit = finder.castView(view, R.id.out_edit, "field 'outEdit'");
    view = finder.findRequiredView(source, R.id.account_logo, "field 'image'");
    target.image = finder.castView(view, R.id.account_logo, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.account_tip, "field 'accountTip'");
    target.accountTip = finder.castView(view, R.id.account_tip, "field 'accountTip'");
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = finder.castView(view, R.id.fee, "field 'fee'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'user_phone'");
    target.user_phone = finder.castView(view, R.id.user_phone, "field 'user_phone'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mGetCodeTv'");
    target.mGetCodeTv = finder.castView(view, R.id.tv_getcode, "field 'mGetCodeTv'");
    // btn_getcode is the only view bound both to a field and to the click handler, so its
    // description names both.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = finder.castView(view, R.id.btn_getcode, "field 'mGetCode'");
    // Each listener is ButterKnife's debouncing listener, which filters out rapid repeat clicks.
    // It forwards the clicked view so that onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // account_layout, commit, hours_layout and day_layout have no field; they are looked up only
    // to attach the shared click handler.
    view = finder.findRequiredView(source, R.id.account_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hours_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.day_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the twelve view fields are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.hoursCheck = null;
    target.dayCheck = null;
    target.outEdit = null;
    target.image = null;
    target.title = null;
    target.content = null;
    target.accountTip = null;
    target.account = null;
    target.fee = null;
    target.user_phone = null;
    target.mGetCodeTv = null;
    target.mGetCode = null;
  }
}
