/*
 * Binds the three views of ShopUserManageActivity's layout into its fields by resource id, and
 * clears them again. inject looks up each id in the given source with findRequiredView, which
 * fails with an error if the id is absent, and then casts the view to the field's type. The quoted
 * field name is used only in that error text. reset sets the same three fields back to null, so
 * the activity no longer holds its views.
 */
package com.britenor.citysocial.activity.business.main.shop;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class ShopUserManageActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.shop.ShopUserManageActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.lv_shop_user, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_shop_user, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    @Override public void reset(T target) {
        target.refresh = null;
        target.mListView = null;
        target.emptyView = null;
    }
}
