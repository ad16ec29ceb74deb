/*
 * Binds the list and refresh-layout widgets of the favourited-shops screen to the activity's
 * fields. inject finds each required view by id in source and casts it to the field's type, and
 * reset sets both fields back to null.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class ShopCollectionActivity$$ViewInjector<T extends ShopCollectionActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (RecyclerView) finder.castView(view, R.id.list, "field 'mList'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    @Override
    public void reset(T target) {
        target.mList = null;
        target.refresh = null;
    }
}
