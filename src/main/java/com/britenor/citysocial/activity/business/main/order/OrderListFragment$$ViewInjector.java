/*
 * Generated ButterKnife injector for OrderListFragment that binds its three view fields. inject
 * looks up each id in the source view, requires it to exist, and casts it to the field's type;
 * reset clears all three fields again.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class OrderListFragment$$ViewInjector<T extends OrderListFragment> implements ButterKnife.Injector<T>{
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when the id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ref_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.ref_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no view references once its views are
   * unbound.
   */
  @Override  public void reset(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}
