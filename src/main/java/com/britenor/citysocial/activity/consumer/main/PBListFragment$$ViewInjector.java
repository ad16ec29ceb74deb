/*
 * Binds PBListFragment's list and refresh layout from the views with ids list and refresh. Both
 * are required, so a layout lacking either id fails at bind time with the field named. reset
 * clears both fields back to null.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class PBListFragment$$ViewInjector<T extends PBListFragment> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  public void reset(T target) {
    target.mList = null;
    target.mRefresh = null;
  }
}
