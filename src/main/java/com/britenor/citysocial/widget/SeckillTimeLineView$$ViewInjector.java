/*
 * Binds SeckillTimeLineView: inject looks up the required view with id time_layout inside source
 * and stores it in mTimeLayout, and reset sets that field back to null.
 */
package com.britenor.citysocial.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class SeckillTimeLineView$$ViewInjector<T extends SeckillTimeLineView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_layout, "field 'mTimeLayout'");
    target.mTimeLayout = finder.castView(view, R.id.time_layout, "field 'mTimeLayout'");
  }

  @Override public void reset(T target) {
    target.mTimeLayout = null;
  }
}
