/*
 * Binds the search-shops screen's six views from the layout into the activity's fields, and clears
 * them again. inject looks up each view by id and casts it to the field's type. It runs in one
 * pass before the activity uses any of these fields. reset sets every field back to null so the
 * views are no longer held once the screen is torn down.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

/**
 * The type bound restricts the injector to SearchShopsActivity or a subclass, so the
 * package-private view fields can be written directly.
 */
public class SearchShopsActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.main.SearchShopsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with the quoted field description in its message, when the id is
        // missing from the layout; castView does the same on a type mismatch, so a layout change
        // shows up at inject time.
        view = finder.findRequiredView(source, R.id.search_tips_rec, "field 'mSearchTipsRec'");
        target.mSearchTipsRec = finder.castView(view, R.id.search_tips_rec, "field 'mSearchTipsRec'");
        view = finder.findRequiredView(source, R.id.goods_recycler_view, "field 'mGoodsRecyclerView'");
        target.mGoodsRecyclerView = finder.castView(view, R.id.goods_recycler_view, "field 'mGoodsRecyclerView'");
        view = finder.findRequiredView(source, R.id.search_data_layout, "field 'mSearchDataLayout'");
        target.mSearchDataLayout = finder.castView(view, R.id.search_data_layout, "field 'mSearchDataLayout'");
        view = finder.findRequiredView(source, R.id.search_content, "field 'mSearchContent'");
        target.mSearchContent = finder.castView(view, R.id.search_content, "field 'mSearchContent'");
        view = finder.findRequiredView(source, R.id.null_data_layout, "field 'mNullDataLayout'");
        target.mNullDataLayout = finder.castView(view, R.id.null_data_layout, "field 'mNullDataLayout'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    }

    /**
     * Must list the same fields as inject; a field left out here keeps its view reference after
     * reset.
     */
    @Override
    public void reset(T target) {
        target.mSearchTipsRec = null;
        target.mGoodsRecyclerView = null;
        target.mSearchDataLayout = null;
        target.mSearchContent = null;
        target.mNullDataLayout = null;
        target.mRefresh = null;
    }
}
