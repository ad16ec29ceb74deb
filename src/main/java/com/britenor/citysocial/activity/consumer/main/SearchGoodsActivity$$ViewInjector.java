/*
 * Binds the seven views that SearchGoodsActivity uses: the suggestion list, the result list, the
 * results and empty-state layouts, the search input, the refresh layout and the filter bar. inject
 * resolves each id with findRequiredView, which fails with the named field when the view is
 * missing, and castView then converts the view to the field's type. reset nulls the same seven
 * fields.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.FilterView;

public class SearchGoodsActivity$$ViewInjector<T extends SearchGoodsActivity> implements ButterKnife.Injector<T> {
  /**
   * One view variable is reused for every lookup; each field is assigned only after its view is
   * found and cast, so a missing id stops binding at that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.search_tips_rec, "field 'mSearchTipsRec'");
    target.mSearchTipsRec = (RecyclerView) finder.castView(view, R.id.search_tips_rec, "field 'mSearchTipsRec'");
    view = (View) finder.findRequiredView(source, R.id.goods_recycler_view, "field 'mGoodsRecyclerView'");
    target.mGoodsRecyclerView = (RecyclerView) finder.castView(view, R.id.goods_recycler_view, "field 'mGoodsRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.search_data_layout, "field 'mSearchDataLayout'");
    target.mSearchDataLayout = (LinearLayout) finder.castView(view, R.id.search_data_layout, "field 'mSearchDataLayout'");
    view = (View) finder.findRequiredView(source, R.id.search_content, "field 'mSearchContent'");
    target.mSearchContent = (EditText) finder.castView(view, R.id.search_content, "field 'mSearchContent'");
    view = (View) finder.findRequiredView(source, R.id.null_data_layout, "field 'mNullDataLayout'");
    target.mNullDataLayout = (LinearLayout) finder.castView(view, R.id.null_data_layout, "field 'mNullDataLayout'");
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = (View) finder.findRequiredView(source, R.id.filter_view, "field 'mFilterView'");
    target.mFilterView = (FilterView) finder.castView(view, R.id.filter_view, "field 'mFilterView'");
  }

  /**
   * Mirrors inject field for field; a field added to one method needs the same entry in the other.
   */
  @Override public void reset(T target) {
    target.mSearchTipsRec = null;
    target.mGoodsRecyclerView = null;
    target.mSearchDataLayout = null;
    target.mSearchContent = null;
    target.mNullDataLayout = null;
    target.mRefresh = null;
    target.mFilterView = null;
  }
}
