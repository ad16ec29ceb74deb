/*
 * Looks up the view with id list in the given source and assigns it to the activity's mList field
 * through the ButterKnife finder, casting it to the field's type.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class MaintenanceOrderActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.MaintenanceOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
  }

  /**
   * Nulls the field so the activity keeps no reference to the view once it is unbound.
   */
  @Override public void reset(T target) {
    target.mList = null;
  }
}
