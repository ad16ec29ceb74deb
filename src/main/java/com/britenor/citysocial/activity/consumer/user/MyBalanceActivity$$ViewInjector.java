/*
 * Connects the balance screen's four views to the fields of the target activity and disconnects
 * them again. inject looks each view up by its id in the source, casts it to the field's declared
 * type and assigns it. reset sets the same four fields back to null, so the activity keeps no view
 * references once it is released.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class MyBalanceActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.MyBalanceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error ButterKnife raises when the id is missing
    // from the source or the view has a different type.
    view = finder.findRequiredView(source, R.id.balance, "field 'mBalance'");
    target.mBalance = (TextView) finder.castView(view, R.id.balance, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.type_layout, "field 'mTypeLayout'");
    target.mTypeLayout = (TabLayout) finder.castView(view, R.id.type_layout, "field 'mTypeLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (RecyclerView) finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override public void reset(T target) {
    target.mBalance = null;
    target.mTypeLayout = null;
    target.mList = null;
    target.refresh = null;
  }
}
