/*
 * Binds the two views of a PanicBuyView from its inflated layout. It finds the required more_btn
 * and data_layout views, casts them to LinearLayout and stores them in the target's fields. inject
 * must run before those fields are used, and reset clears them again.
 */
package com.britenor.citysocial.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class PanicBuyView$$ViewInjector<T extends PanicBuyView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more_btn, "field 'mMoreBtn' and method 'toMore'");
    target.mMoreBtn = (LinearLayout) finder.castView(view, R.id.more_btn, "field 'mMoreBtn'");
    // The debouncing listener forwards taps on the button to toMore on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toMore(view);
      }
    });
    view = finder.findRequiredView(source, R.id.data_layout, "field 'mDataLayout'");
    target.mDataLayout = (LinearLayout) finder.castView(view, R.id.data_layout, "field 'mDataLayout'");
  }

  @Override public void reset(T target) {
    target.mMoreBtn = null;
    target.mDataLayout = null;
  }
}
