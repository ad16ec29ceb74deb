/*
 * Binds the logistics screen's five view fields to views looked up by resource id in a given
 * source, and clears them again. inject finds each required view through the Finder and casts it
 * to the field's type. reset nulls the same five fields so the target no longer holds those views.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.britenor.citysocial.R;

public class LogisticsActivity$$ViewInjector<T extends LogisticsActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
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
   * This must clear every field that inject sets, so a field added to inject needs a matching null
   * here.
   */
  @Override public void reset(T target) {
    target.postInfoRecyclerView = null;
    target.emptyView = null;
    target.company = null;
    target.no = null;
    target.logisticeLayout = null;
  }
}
