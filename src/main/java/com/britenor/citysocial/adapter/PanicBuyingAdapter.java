/*
 * Supplies a three-tab pager of panic-buying lists: ongoing, soon to be announced, and announced.
 * Each tab is a PBListFragment built for its type, and all three share the category id passed at
 * construction. getItem and getPageTitle must keep the same index order so that each title sits
 * over its own list.
 */
package com.britenor.citysocial.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.britenor.citysocial.activity.consumer.main.PBListFragment;

public class PanicBuyingAdapter extends FragmentPagerAdapter {
    /**
     * Holds -1 only until the constructor assigns the caller's id, which every page fragment then
     * receives.
     */
    private long goCategoryId=-1;
    public PanicBuyingAdapter(FragmentManager fm,long goCategoryId) {
        super(fm);
        this.goCategoryId=goCategoryId;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment f = null;
        switch (i) {
            case 0:
                f = PBListFragment.getInstance(PBListFragment.TYPE_ONGOING,goCategoryId);
                break;
            case 1:
                f = PBListFragment.getInstance(PBListFragment.TYPE_SOON,goCategoryId);
                break;
            case 2:
                f = PBListFragment.getInstance(PBListFragment.TYPE_ENDED,goCategoryId);
                break;
        }
        // An index outside 0 to 2 gives null; getCount keeps the pager inside that range.
        return f;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "null";
        switch (position) {
            case 0:
                title = "进行中";
                break;
            case 1:
                title = "即将揭晓";
                break;
            case 2:
                title = "已揭晓";
                break;
        }
        return title;
    }
}
