/*
 * Binds the refund list screen's RecyclerView, refresh layout and empty-state image into a
 * RefundListActivity's fields, failing on any missing id, and reset nulls all three again.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class RefundListActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.RefundListActivity> implements ButterKnife.Injector<T> {

    /**
     * Finds each view by id, checks it against its field type and assigns it; this must happen
     * before init uses mList or mRefresh.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.no_data_img, "field 'no_data_img'");
        target.no_data_img = finder.castView(view, R.id.no_data_img, "field 'no_data_img'");
    }

    @Override public void reset(T target) {
        target.mList = null;
        target.mRefresh = null;
        target.no_data_img = null;
    }
}
