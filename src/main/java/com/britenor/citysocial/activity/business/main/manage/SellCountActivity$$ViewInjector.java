/*
 * Binds SellCountActivity's two summary TextViews, its RecyclerView and its RefreshLayout from the
 * layout; each is looked up by id and cast to the field's type. No listeners are attached here,
 * because the activity sets them in init.
 */
package com.britenor.citysocial.activity.business.main.manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class SellCountActivity$$ViewInjector<T extends SellCountActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.month_sell, "field 'monthSell'");
    target.monthSell = finder.castView(view, R.id.month_sell, "field 'monthSell'");
    view = finder.findRequiredView(source, R.id.total_sell, "field 'totalSell'");
    target.totalSell = finder.castView(view, R.id.total_sell, "field 'totalSell'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * After reset, every one of these fields is null, so the activity must not touch them.
   */
  @Override public void reset(T target) {
    target.monthSell = null;
    target.totalSell = null;
    target.recyclerView = null;
    target.refresh = null;
  }
}
