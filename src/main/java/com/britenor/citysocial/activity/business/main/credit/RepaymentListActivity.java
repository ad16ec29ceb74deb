/*
 * Lists the user's loans in two swipeable tabs, recent repayments and the loan record, each backed
 * by a RepaymentListFragment. It also listens on the event bus and closes itself when the finish
 * event arrives.
 */
package com.britenor.citysocial.activity.business.main.credit;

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

/**
 * 我的借款
 */
public class RepaymentListActivity extends BasicActivity {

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
        return R.layout.activity_repayment_list;
    }

    @Override
    protected void init() {
        fragments = new ArrayList<>();
        fragments.add(RepaymentListFragment.getRecentList());
        fragments.add(RepaymentListFragment.getRecordList());
        ViewPagerAdapter fragmentAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // Titles are added in the same order as the fragments, so tab 0 shows recent repayments
        // and tab 1 shows the loan record.
        fragmentAdapter.addTitle(getString(R.string.recent_repayment));
        fragmentAdapter.addTitle(getString(R.string.loan_record));
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // Every event still reaches the base handler first. Only the finish code closes this list.
        if(event.getEventCode()==EventBusConstants.BSS_ACTIVITY_FINISH){
            finish();
        }
    }
}
