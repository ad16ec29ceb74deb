/*
 * Wires a ChoiceNumberView layout to its fields through ButterKnife: number and root are looked up
 * and cast, and both the reduce and add buttons route to onNumberClick through debouncing
 * listeners, so a rapid repeat tap is dropped.
 */
package com.britenor.citysocial.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class ChoiceNumberView$$ViewInjector<T extends ChoiceNumberView> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = (EditText) finder.castView(view, R.id.number, "field 'mNumber'");
    view = (View) finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = (LinearLayout) finder.castView(view, R.id.root, "field 'mRoot'");
    view = (View) finder.findRequiredView(source, R.id.reduce_btn, "method 'onNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onNumberClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.add_btn, "method 'onNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onNumberClick(view);
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners stay on the buttons and still call into
   * the target.
   */
  @Override 
  public void reset(T target) {
    target.mNumber = null;
    target.mRoot = null;
  }
}
