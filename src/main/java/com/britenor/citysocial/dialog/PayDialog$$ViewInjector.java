/*
 * Binds PayDialog's password field and attaches debounced listeners that forward commit and cancel
 * clicks to target.onClick.
 */
package com.britenor.citysocial.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class PayDialog$$ViewInjector<T extends com.britenor.citysocial.dialog.PayDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    // The commit and cancel views are looked up only to receive listeners and are never stored on
    // the target. For that reason reset has only the password field to clear.
    view = finder.findRequiredView(source, R.id.commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulling the field means a later getPassword or show on this target would throw until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.passwordEt = null;
  }
}
