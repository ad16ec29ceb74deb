/*
 * Finds the stock EditText by id and stores it in ProductEditStockActivity, and forwards taps on
 * the save view to the activity's onClick through a debouncing listener.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class ProductEditStockActivity$$ViewInjector<T extends ProductEditStockActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
    target.stock = finder.castView(view, R.id.stock, "field 'stock'");
    // Only the listener is attached here; reset clears the stock field but leaves this listener on
    // its view.
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.stock = null;
  }
}
