/*
 * Binds RejectActivity's reason EditText into reject_reason and forwards clicks on the action
 * button to the activity's onClick; reset clears the field.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class RejectActivity$$ViewInjector<T extends RejectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reject_reason, "field 'reject_reason'");
    target.reject_reason = finder.castView(view, R.id.reject_reason, "field 'reject_reason'");
    // The action button gets a listener but no field, so the activity reaches it only through the
    // clicked View.
    view = finder.findRequiredView(source, R.id.action, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.reject_reason = null;
  }
}
