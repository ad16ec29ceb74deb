/*
 * Finds the list, the paging refresh layout and the empty-state refresh layout in the inflated
 * layout by id, and stores them in the matching InventoryDetailsActivity fields. reset clears
 * those same three fields.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class InventoryDetailsActivity$$ViewInjector<T extends InventoryDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error that names the field when the id is absent, so every
    // one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ref_layout, "field 'refLayout'");
    target.refLayout = finder.castView(view, R.id.ref_layout, "field 'refLayout'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.refLayout = null;
    target.emptyView = null;
  }
}
