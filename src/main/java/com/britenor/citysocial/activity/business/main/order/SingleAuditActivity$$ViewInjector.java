/*
 * Binds the three views SingleAuditActivity reads, found by id in the given source, into that
 * activity's fields, and clears those fields again on reset.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class SingleAuditActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.order.SingleAuditActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the ButterKnife lookup that fails with the field description if the id
    // is absent, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ref_layout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.ref_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // empty_view is cast to RefreshLayout as well, so that layout element must be one.
    target.emptyView = (RefreshLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void reset(T target) {
    // Setting the fields to null lets the views be released once the activity drops them.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}
