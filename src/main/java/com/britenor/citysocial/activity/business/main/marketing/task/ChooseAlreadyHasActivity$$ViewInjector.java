/*
 * Binds the four views of ChooseAlreadyHasActivity. inject looks up each required view by resource
 * id in the source and casts it into the matching target field. reset clears those same fields to
 * null. The description string passed with each id names the field, which Butter Knife uses in its
 * error message when a required view is missing.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

// Generated code from Butter Knife. Do not modify!
public class ChooseAlreadyHasActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.task.ChooseAlreadyHasActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ref_layout, "field 'refLayout'");
    target.refLayout = finder.castView(view, R.id.ref_layout, "field 'refLayout'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activity_title'");
    target.activity_title = finder.castView(view, R.id.activity_title, "field 'activity_title'");
  }

  /**
   * Nulls every field that inject set, so the target no longer holds references to views after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.refLayout = null;
    target.emptyView = null;
    target.activity_title = null;
  }
}
