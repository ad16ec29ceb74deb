/*
 * Binds the three view fields of a SaleDetailsActivity to views looked up by resource id through
 * ButterKnife's finder, and sets them back to null on reset.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class SaleDetailsActivity$$ViewInjector<T extends SaleDetailsActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the source, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.sale_details_lv, "field 'mSaleDetailsLv'");
        target.mSaleDetailsLv = finder.castView(view, R.id.sale_details_lv, "field 'mSaleDetailsLv'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    /**
     * Dropping the references here means the target no longer holds its views once it is unbound.
     */
    @Override public void reset(T target) {
        target.refresh = null;
        target.mSaleDetailsLv = null;
        target.emptyView = null;
    }
}
