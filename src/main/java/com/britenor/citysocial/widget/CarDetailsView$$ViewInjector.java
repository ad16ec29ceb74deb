/*
 * Binds the three header views of a CarDetailsView to its fields and wires the two buttons to the
 * view's click handlers. inject must run before those fields are read, and reset clears them
 * again.
 */
package com.britenor.citysocial.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class CarDetailsView$$ViewInjector<T extends CarDetailsView> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, so a missing id in the inflated layout fails here and not
   * later on first use.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_name, "field 'mShopName'");
    target.mShopName = finder.castView(view, R.id.shop_name, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.operation_btn, "field 'mOperationBtn' and method 'onOperationClick'");
    target.mOperationBtn = finder.castView(view, R.id.operation_btn, "field 'mOperationBtn'");
    // The debouncing listener forwards only one click from a rapid burst, so onOperationClick is
    // not fired twice by a double tap.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOperationClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_all_btn, "field 'mSelectAllBtn' and method 'onSelectAllClick'");
    target.mSelectAllBtn = finder.castView(view, R.id.select_all_btn, "field 'mSelectAllBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSelectAllClick(p0);
        }
      });
  }

  /**
   * Drops the references to the three views that inject bound.
   */
  @Override public void reset(T target) {
    target.mShopName = null;
    target.mOperationBtn = null;
    target.mSelectAllBtn = null;
  }
}
