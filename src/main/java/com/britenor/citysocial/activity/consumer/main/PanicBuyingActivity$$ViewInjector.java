/*
 * Binds PanicBuyingActivity's TabLayout from id type_layout and its ViewPager from id view_pager.
 * Both are required, so inflating a layout without one of these ids fails with the field named.
 * reset sets both fields to null so the activity holds no views once unbound.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class PanicBuyingActivity$$ViewInjector<T extends PanicBuyingActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_layout, "field 'mTypeLayout'");
    target.mTypeLayout = finder.castView(view, R.id.type_layout, "field 'mTypeLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  public void reset(T target) {
    target.mTypeLayout = null;
    target.mViewPager = null;
  }
}
