/*
 * Binds BizUserNoActivity's title, action and business-number views from the layout into its
 * fields and routes clicks on the action view to its onClick. reset nulls the same three fields so
 * the activity keeps no view references afterwards.
 */
package com.britenor.citysocial.activity.business.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class BizUserNoActivity$$ViewInjector<T extends BizUserNoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
    target.activityTitle = finder.castView(view, R.id.activity_title, "field 'activityTitle'");
    // The action view is the only one given a click listener here; the debouncing listener
    // collapses rapid repeat taps into one onClick call.
    view = finder.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.biz_no_et, "field 'bizNoEt'");
    target.bizNoEt = finder.castView(view, R.id.biz_no_et, "field 'bizNoEt'");
  }

  @Override public void reset(T target) {
    target.activityTitle = null;
    target.action = null;
    target.bizNoEt = null;
  }
}
