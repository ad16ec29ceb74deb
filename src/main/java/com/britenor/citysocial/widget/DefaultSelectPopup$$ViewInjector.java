/*
 * Binds DefaultSelectPopup's list and close views from the inflated popup layout by id, and casts
 * the list to NListView; reset sets both fields back to null.
 */
package com.britenor.citysocial.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.library.widget.NListView;
import com.britenor.citysocial.R;

public class DefaultSelectPopup$$ViewInjector<T extends DefaultSelectPopup> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field name identifies the
    // field in that error.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (NListView) finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.close, "field 'mClose'");
    target.mClose = view;
  }

  @Override public void reset(T target) {
    target.mList = null;
    target.mClose = null;
  }
}
