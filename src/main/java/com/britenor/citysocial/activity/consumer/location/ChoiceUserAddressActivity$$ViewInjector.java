/*
 * Binds the address RecyclerView and the RefreshLayout of ChoiceUserAddressActivity to their views
 * through ButterKnife, and nulls both on reset.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class ChoiceUserAddressActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.location.ChoiceUserAddressActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is looked up as a required view, so a missing id fails with that field's
        // description instead of leaving a null.
        view = finder.findRequiredView(source, R.id.address_list, "field 'mAddressList'");
        target.mAddressList = finder.castView(view, R.id.address_list, "field 'mAddressList'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    }

    /**
     * Both references are released together, and neither may be used until inject runs again.
     */
    @Override public void reset(T target) {
        target.mAddressList = null;
        target.mRefresh = null;
    }
}
