/*
 * Binds the courier list's RecyclerView into the activity's mList field by id, and reset nulls it.
 * There are no click bindings here; row clicks are handled through the list adapter.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class ExpressActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.order.ExpressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
  }

  @Override public void reset(T target) {
    target.mList = null;
  }
}
