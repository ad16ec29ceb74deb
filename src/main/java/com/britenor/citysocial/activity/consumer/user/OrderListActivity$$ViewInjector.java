/*
 * Connects the order list screen's title, list, refresh layout and empty-state image to the target
 * activity's fields by id, casting each view to its field's type. reset clears the same four
 * fields to null so the views are no longer referenced.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class OrderListActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.OrderListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (RecyclerView) finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
    // The empty-state image is required like the other views, so a layout without it makes
    // injection fail with an error naming no_data_img.
    view = finder.findRequiredView(source, R.id.no_data_img, "field 'no_data_img'");
    target.no_data_img = (ImageView) finder.castView(view, R.id.no_data_img, "field 'no_data_img'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mList = null;
    target.mRefresh = null;
    target.no_data_img = null;
  }
}
