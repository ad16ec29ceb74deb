/*
 * Binds three views of a TwoComDetailsActivity to its fields. inject finds each view by id in the
 * source and casts it to the field's type. reset nulls the same three fields. Every lookup is
 * required, so a missing id or a view of the wrong type fails during inject.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class TwoComDetailsActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.financial.TwoComDetailsActivity> implements ButterKnife.Injector<T> {
    /**
     * Binds the list view and both refresh layouts in one pass, before the activity's init uses
     * them.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
        view = (View) finder.findRequiredView(source, R.id.lv_twocommssion_list, "field 'mCommssionLv'");
        target.mCommssionLv = (ListView) finder.castView(view, R.id.lv_twocommssion_list, "field 'mCommssionLv'");
        view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = (RefreshLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    /**
     * Clears exactly the fields that inject set.
     */
    @Override public void reset(T target) {
        target.refresh = null;
        target.mCommssionLv = null;
        target.emptyView = null;
    }
}
