/*
 * Binds RefundDialog's reason field and forwards commit and cancel clicks, debounced, to
 * target.onClick. The two buttons are not stored as fields. A missing id makes findRequiredView
 * throw with the quoted field or method name.
 */
package com.britenor.citysocial.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class RefundDialog$$ViewInjector<T extends com.britenor.citysocial.dialog.RefundDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reject_reason, "field 'rejectReason'");
    target.rejectReason = finder.castView(view, R.id.reject_reason, "field 'rejectReason'");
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
   * Only the reason field was stored in inject, so it is the only one cleared.
   */
  @Override public void reset(T target) {
    target.rejectReason = null;
  }
}
