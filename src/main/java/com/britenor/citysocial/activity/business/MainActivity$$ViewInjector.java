/*
 * Binds MainActivity's order and message tab buttons by id; these are the two tabs the activity
 * selects from code when a push type asks for one. Each lookup is required, and reset sets both
 * fields back to null.
 */
package com.britenor.citysocial.activity.business;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class MainActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.order_rb, "field 'order_rb'");
    target.order_rb = (RadioButton) finder.castView(view, R.id.order_rb, "field 'order_rb'");
    view = (View) finder.findRequiredView(source, R.id.msg_rb, "field 'msg_rb'");
    target.msg_rb = (RadioButton) finder.castView(view, R.id.msg_rb, "field 'msg_rb'");
  }

  @Override public void reset(T target) {
    target.order_rb = null;
    target.msg_rb = null;
  }
}
