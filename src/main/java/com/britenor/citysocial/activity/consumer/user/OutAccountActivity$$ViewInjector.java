/*
 * Binds OutAccountActivity's mList field to the RecyclerView with id list through ButterKnife,
 * which fails if that view is missing or has another type, and reset clears the field so it no
 * longer holds the view.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class OutAccountActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.OutAccountActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (RecyclerView) finder.castView(view, R.id.list, "field 'mList'");
  }

  @Override public void reset(T target) {
    target.mList = null;
  }
}
