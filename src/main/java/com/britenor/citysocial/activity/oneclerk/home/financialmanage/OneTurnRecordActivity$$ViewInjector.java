/*
 * Binds the four view fields of OneTurnRecordActivity (title text, record list, list refresh
 * layout and empty-state refresh layout) from the given source, and clears them again on reset.
 * Each lookup goes through findRequiredView and then castView, so a missing id or a view of the
 * wrong type fails with a message naming the field.
 */
package com.britenor.citysocial.activity.oneclerk.home.financialmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class OneTurnRecordActivity$$ViewInjector<T extends com.britenor.citysocial.activity.oneclerk.home.financialmanage.OneTurnRecordActivity> implements ButterKnife.Injector<T> {
  /**
   * Looks up each id in source and stores the cast view on target. The single local is reused for
   * every lookup, and the order follows the field declarations.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
    target.activityTitle = (TextView) finder.castView(view, R.id.activity_title, "field 'activityTitle'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (RefreshLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Sets every bound field back to null so the target no longer holds the views after reset.
   */
  @Override public void reset(T target) {
    target.activityTitle = null;
    target.recyclerView = null;
    target.refresh = null;
    target.emptyView = null;
  }
}
