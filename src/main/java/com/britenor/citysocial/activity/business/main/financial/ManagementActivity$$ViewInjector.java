/*
 * Binds the management screen's tab strip and view pager from the layout into the activity's
 * fields, and clears them again on reset.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.PagerSlidingTabStrip;

public class ManagementActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.financial.ManagementActivity>
		implements butterknife.ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
		target.tabLayout = (PagerSlidingTabStrip) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
		view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
		target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
	}

	@Override
	public void reset(T target) {
		target.tabLayout = null;
		target.viewPager = null;
	}
}
