/*
 * Copies the views of a CategoriesPopup layout into its three fields through ButterKnife, failing
 * when a required view id is missing from the source, and clears those fields again on reset.
 */
package com.britenor.citysocial.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class CategoriesPopup$$ViewInjector<T extends CategoriesPopup> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_a, "field 'mRecyclerA'");
    target.mRecyclerA = (RecyclerView) finder.castView(view, R.id.recycler_a, "field 'mRecyclerA'");
    view = (View) finder.findRequiredView(source, R.id.recycler_b, "field 'mRecyclerB'");
    target.mRecyclerB = (RecyclerView) finder.castView(view, R.id.recycler_b, "field 'mRecyclerB'");
    // The close control is kept as a plain View, so unlike the two lists it needs no cast.
    view = (View) finder.findRequiredView(source, R.id.close, "field 'mClose'");
    target.mClose = view;
  }

  @Override 
  public void reset(T target) {
    target.mRecyclerA = null;
    target.mRecyclerB = null;
    target.mClose = null;
  }
}
