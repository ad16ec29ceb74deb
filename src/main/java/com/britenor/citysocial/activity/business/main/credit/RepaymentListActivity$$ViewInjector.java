/*
 * Binds RepaymentListActivity's tab strip and view pager from the layout, failing during injection
 * if either id is missing. reset clears both fields again.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.PagerSlidingTabStrip;

public class RepaymentListActivity$$ViewInjector<T extends RepaymentListActivity> implements ButterKnife.Injector<T> {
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
