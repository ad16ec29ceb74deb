/*
 * Binds recyclerView, emptyView and refresh of the product-package FreightTemplateActivity, and
 * sends clicks on add_freight_module to its OnClick method.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class FreightTemplateActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.product.FreightTemplateActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // The add view is only given a listener, not stored in a field, which is why reset leaves it
    // alone.
    view = finder.findRequiredView(source, R.id.add_freight_module, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override 
  public void reset(T target) {
    target.recyclerView = null;
    target.emptyView = null;
    target.refresh = null;
  }
}
