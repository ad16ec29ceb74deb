/*
 * Binds the three views of TwoClerkManageActivity. inject looks up each id in the source, casts
 * the view to the field's type and stores it on the target. reset nulls the same fields.
 * findRequiredView and castView fail with the quoted field name when an id is missing or holds
 * another widget type, so the layout ids must match.
 */
package com.britenor.citysocial.activity.oneclerk.home;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class TwoClerkManageActivity$$ViewInjector<T extends TwoClerkManageActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.<RefreshLayout>castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.lv_twoclerk_manage, "field 'mTwoListV'");
        target.mTwoListV = finder.<ListView>castView(view, R.id.lv_twoclerk_manage, "field 'mTwoListV'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.<RefreshLayout>castView(view, R.id.empty_view, "field 'emptyView'");
    }

    @Override public void reset(T target) {
        target.refresh = null;
        target.mTwoListV = null;
        target.emptyView = null;
    }
}
