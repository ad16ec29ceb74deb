/*
 * Binds the refresh layout, list view and empty-state layout of a ClerkSaleVolActivity to its
 * fields by id, and fails if any id is absent from source. reset nulls the same three fields.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class ClerkSaleVolActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.financial.ClerkSaleVolActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.clerk_salevol_lv, "field 'mSaleVolLv'");
    target.mSaleVolLv = finder.castView(view, R.id.clerk_salevol_lv, "field 'mSaleVolLv'");
    // empty_view is cast to the field's RefreshLayout type, so the layout must use that view class
    // for this id.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void reset(T target) {
    target.refresh = null;
    target.mSaleVolLv = null;
    target.emptyView = null;
  }
}
