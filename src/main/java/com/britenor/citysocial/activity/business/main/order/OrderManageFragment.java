package com.britenor.citysocial.activity.business.main.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.library.activity.BasicFragment;
import com.library.adapter.ViewPagerAdapter;
import com.library.dto.MessageEvent;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.PagerSlidingTabStrip;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The order tab of the business MainActivity: the same three order lists as OrderManageActivity
 * (待处理, 已处理, 已完成) in a ViewPager under a tab strip. The pages live in the child fragment
 * manager, so they survive switching tabs of the main screen.
 */
public class OrderManageFragment extends BasicFragment {

    private PagerSlidingTabStrip tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;

    @Override
    protected int getViewId() {
        return R.layout.fragment_order_manage;
    }

    @Override
    protected void init() {
        tabLayout = (PagerSlidingTabStrip) getView().findViewById(R.id.tab_layout);
        viewPager = (ViewPager) getView().findViewById(R.id.view_pager);
        // As OrderManageActivity: showing the orders clears the new-order mark (100007).
        EventBus.getDefault().post(new MessageEvent<String>(EventBusConstants.BSS_NEW_ORDER_CLEAR));
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(OrderListFragment.getNotShippedInstance());
            fragments.add(OrderListFragment.getHasShippedInstance());
            fragments.add(OrderListFragment.getCompletedInstance());
        }
        ViewPagerAdapter fragmentAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        // Titles pair with fragments by position.
        fragmentAdapter.addTitle(getString(R.string.pending_treatment));
        fragmentAdapter.addTitle(getString(R.string.already_deal));
        fragmentAdapter.addTitle(getString(R.string.already_completed));
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewPager);
    }
}
