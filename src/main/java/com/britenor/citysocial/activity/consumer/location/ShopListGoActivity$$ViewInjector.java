/*
 * Binds the activity's list and refresh views by id: inject looks up each one as a required view,
 * casts it to the field's type and stores it on the target. reset sets both fields back to null.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class ShopListGoActivity$$ViewInjector<T extends ShopListGoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (RecyclerView) finder.castView(view, R.id.list, "field 'mList'");
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  /**
   * Clears both view references so the target no longer holds the old views.
   */
  @Override public void reset(T target) {
    target.mList = null;
    target.mRefresh = null;
  }
}
