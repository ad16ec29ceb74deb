/*
 * Panic-buy order screen: a tab strip over a pager holding three PanicOrderListFragment pages, for
 * not shipped, shipped and return-goods orders. init first posts BSS_NEW_ORDER_CLEAR on the
 * default EventBus. It then builds the fragments and wraps them in a ViewPagerAdapter with one
 * title each. Finally it sets the adapter on the pager and links the strip to the pager. Both
 * injected views must already be bound when init runs, because it dereferences them.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.adapter.ViewPagerAdapter;
import com.library.dto.MessageEvent;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.PagerSlidingTabStrip;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PanicBuyOrderActivity extends BasicActivity {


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
        return R.layout.activity_order_panicbuy;
    }

    @Override
    protected void init() {
        EventBus.getDefault().post(new MessageEvent<String>(EventBusConstants.BSS_NEW_ORDER_CLEAR));
        fragments = new ArrayList<>();
        fragments.add(PanicOrderListFragment.getNotShippedInstance());
        fragments.add(PanicOrderListFragment.getHasShippedInstance());
        fragments.add(PanicOrderListFragment.getReturnGoodsInstance());
        ViewPagerAdapter fragmentAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // Titles are added in the same order as the fragments, so tab i labels page i.
        fragmentAdapter.addTitle(getString(R.string.pending_treatment));
        fragmentAdapter.addTitle(getString(R.string.already_deal));
        fragmentAdapter.addTitle(getString(R.string.already_completed));
        viewPager.setAdapter(fragmentAdapter);
        // Linked only after setAdapter, so the strip finds the pager with its three pages already
        // in place.
        tabLayout.setViewPager(viewPager);
    }

}
