/*
 * Binds the four views that ProductsListActivity reads from its layout and releases them again.
 * inject looks up each id through the Finder with findRequiredView, which fails with the given
 * field description when the view is absent, and then casts the view to the field's widget type.
 * reset sets the same four fields back to null.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.FilterView;

public class ProductsListActivity$$ViewInjector<T extends ProductsListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_title, "field 'mListTitle'");
    target.mListTitle = (TextView) finder.castView(view, R.id.list_title, "field 'mListTitle'");
    view = (View) finder.findRequiredView(source, R.id.product_recycler_view, "field 'mProductRecyclerView'");
    target.mProductRecyclerView = (RecyclerView) finder.castView(view, R.id.product_recycler_view, "field 'mProductRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = (View) finder.findRequiredView(source, R.id.filter_view, "field 'mFilterView'");
    target.mFilterView = (FilterView) finder.castView(view, R.id.filter_view, "field 'mFilterView'");
  }

  /**
   * Clears every field that inject set, so the activity no longer holds these views after reset;
   * both methods must list the same fields.
   */
  @Override public void reset(T target) {
    target.mListTitle = null;
    target.mProductRecyclerView = null;
    target.mRefresh = null;
    target.mFilterView = null;
  }
}
