/*
 * Binds FreightActivity's views for ButterKnife. inject finds the refresh layout, the freight list
 * and the empty-state layout by id, casts each one to its field type, and attaches a click
 * listener to the add button that forwards to target.onClick. reset nulls the three view fields
 * but leaves that listener on the button.
 */
package com.britenor.citysocial.activity.business.main.shop;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class FreightActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.shop.FreightActivity> implements ButterKnife.Injector<T> {

    @Override 
    @SuppressWarnings("unchecked")
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
        view = (View) finder.findRequiredView(source, R.id.lv_freight, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.lv_freight, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = (RefreshLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
        view = (View) finder.findRequiredView(source, R.id.freight_plus, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
    }

    @Override 
    public void reset(T target) {
        target.refresh = null;
        target.mListView = null;
        target.emptyView = null;
    }
}
