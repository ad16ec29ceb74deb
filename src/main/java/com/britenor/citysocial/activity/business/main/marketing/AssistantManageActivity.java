/*
 * Shows four assistant-management fragments in a swipeable pager under a tab strip, and opens
 * AddAssistantActivity from the add button. init builds the fragment list, gives the adapter
 * titles in the same order as the fragments, attaches the adapter to the pager and then links the
 * strip to the pager.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.adapter.ViewPagerAdapter;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class AssistantManageActivity extends BasicActivity {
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
        return R.layout.activity_business_assistant_manage;
    }

    @Override
    protected void init() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new AssistantManageOneLevelFragment());//一级人员
        fragments.add(new AssistantManageTwoLevelFragment());//二级人员
        fragments.add(new AssistantManageVerifyingFragment());//审核中人员
        fragments.add(new AssistantManagePercentageFragment());//提成设置
        ViewPagerAdapter fragmentAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // Titles are added in the same order as the fragments above, so a new fragment needs its
        // title at the matching position.
        fragmentAdapter.addTitle("店内营业员");
        fragmentAdapter.addTitle("营业员工号");
        fragmentAdapter.addTitle(getString(R.string.verifying));
        fragmentAdapter.addTitle(getString(R.string.percentage));
        viewPager.setAdapter(fragmentAdapter);
        // Linked after setAdapter, so the pager the strip reads already has its adapter.
        tabLayout.setViewPager(viewPager);

    }

    @OnClick({R.id.iv_add})
    public void click(View view) {
        // Only iv_add is handled; it opens AddAssistantActivity, with null passed as
        // startActivity's first argument.
        switch (view.getId()) {
            case R.id.iv_add:
                  startActivity(null,AddAssistantActivity.class);
                break;
        }
    }

}
