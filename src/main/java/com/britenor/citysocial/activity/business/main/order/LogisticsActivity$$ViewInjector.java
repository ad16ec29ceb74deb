/*
 * Binds the logistics screen's views into the activity by id: the RecyclerView for tracking steps,
 * the empty-state text, the company and tracking-number labels, and the layout that wraps the
 * tracking details. Every view is looked up as required, so a layout lacking any of these ids
 * fails injection. reset nulls all five fields.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class LogisticsActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.order.LogisticsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_info_recycler_view, "field 'postInfoRecyclerView'");
    target.postInfoRecyclerView = finder.castView(view, R.id.post_info_recycler_view, "field 'postInfoRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.logistice_layout, "field 'logisticeLayout'");
    target.logisticeLayout = finder.castView(view, R.id.logistice_layout, "field 'logisticeLayout'");
  }

  /**
   * Only the field references are cleared; the views themselves are untouched.
   */
  @Override public void reset(T target) {
    target.postInfoRecyclerView = null;
    target.emptyView = null;
    target.company = null;
    target.no = null;
    target.logisticeLayout = null;
  }
}
