/*
 * Wires RankofGoodAcivity's tab strip and view pager from its layout: inject() finds, casts and
 * assigns each required view by id, and reset() sets both fields back to null.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.PagerSlidingTabStrip;

public class RankofGoodAcivity$$ViewInjector<T extends RankofGoodAcivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Clears both references so the activity no longer holds the views after reset.
   */
  @Override public void reset(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
