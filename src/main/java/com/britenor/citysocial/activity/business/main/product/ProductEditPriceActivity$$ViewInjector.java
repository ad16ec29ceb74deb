/*
 * Finds the platform, original and stock price EditTexts by id and stores them in
 * ProductEditPriceActivity's fields. It also sends taps on the save view to the activity's onClick
 * through ButterKnife's debouncing listener, which drops repeat clicks that arrive before the
 * first has been handled.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class ProductEditPriceActivity$$ViewInjector<T extends ProductEditPriceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.platform_price_str, "field 'platformPriceStr'");
    target.platformPriceStr = finder.castView(view, R.id.platform_price_str, "field 'platformPriceStr'");
    view = finder.findRequiredView(source, R.id.origin_price_str, "field 'originPriceStr'");
    target.originPriceStr = finder.castView(view, R.id.origin_price_str, "field 'originPriceStr'");
    view = finder.findRequiredView(source, R.id.stock_price_str, "field 'stockPriceStr'");
    target.stockPriceStr = finder.castView(view, R.id.stock_price_str, "field 'stockPriceStr'");
    // The save view is looked up only to attach the listener. No field holds it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls the three price field references that inject set.
   */
  @Override public void reset(T target) {
    target.platformPriceStr = null;
    target.originPriceStr = null;
    target.stockPriceStr = null;
  }
}
