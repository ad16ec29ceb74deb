/*
 * Binds PanicBuyOrderActivity's tab strip and view pager to the views with ids tab_layout and
 * view_pager in the inflated source, and sets both fields back to null on reset. findRequiredView
 * fails when an id is absent, and castView converts each found view to the field's declared type.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.PagerSlidingTabStrip;

public class PanicBuyOrderActivity$$ViewInjector<T extends PanicBuyOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
