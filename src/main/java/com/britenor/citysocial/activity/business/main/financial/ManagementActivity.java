/*
 * Hosts a two-tab screen: init builds a sales-volume page and a browse-volume page, puts them in a
 * pager adapter with matching titles, and attaches the pager to the tab strip.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.adapter.ViewPagerAdapter;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 营业管理/财务管理
 */
public class ManagementActivity extends BasicActivity {

    @InjectView(R.id.tab_layout)
    PagerSlidingTabStrip tabLayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment> fragments;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_finance_management;
    }

    @Override
    protected void init() {
        fragments = new ArrayList<>();
        fragments.add(new SaleVolumetFragment());
        fragments.add(new BrowseVolumeFragment());
        ViewPagerAdapter fragmentAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // Titles are added in the same order as the fragments, so the first title labels the sales
        // page and the second labels the browse page.
        fragmentAdapter.addTitle(getString(R.string.sale_volume));
        fragmentAdapter.addTitle(getString(R.string.browse_volume));
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewPager);
    }

}
