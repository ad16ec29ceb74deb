/*
 * Binds the three views of the treasure order screen to the activity's fields by view id, and
 * clears those fields again on reset.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class TreasureOrderActivity$$ViewInjector<T extends TreasureOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up in source, then cast to its field's type. The quoted string names the
   * field in the finder's error if the id is missing.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_layout, "field 'mTypeLayout'");
    target.mTypeLayout = finder.castView(view, R.id.type_layout, "field 'mTypeLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  /**
   * Nulls every reference that inject set, so the activity keeps no views after unbinding.
   */
  @Override public void reset(T target) {
    target.mTypeLayout = null;
    target.mList = null;
    target.mRefresh = null;
  }
}
