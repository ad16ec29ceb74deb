/*
 * Hosts the goods-ranking screen as two tabs: init() builds an online and an off-shelf
 * ProductRankFragment, gives them to a pager adapter with one title each, and links the tab strip
 * to the pager.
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
 * 商品排行
 */
public class RankofGoodAcivity extends BasicActivity {
    @InjectView(R.id.tab_layout)
    PagerSlidingTabStrip tabLayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragments;

    /**
     * Reads nothing from the launching bundle; each tab takes its mode from its own factory
     * arguments.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_rank_good;
    }

    @Override
    protected void init() {
        fragments = new ArrayList<>();
        fragments.add(ProductRankFragment.getOnLineInstance());
        fragments.add(ProductRankFragment.getOffShelfInstance());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // Titles are added in fragment order, so the online tab gets browse_rank and the off-shelf
        // tab gets sale_rank.
        adapter.addTitle(getString(R.string.browse_rank));
        adapter.addTitle(getString(R.string.sale_rank));
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }
}
