/*
 * Binds the views of ProductManageActivity's layout to its fields and sends their clicks to it.
 * inject looks up each id in source through the Finder and casts the view into the matching field
 * on the target. For six of the ids it also attaches a listener that forwards to the target's
 * single onClick(View). reset later nulls the same ten fields, and the activity cannot use any of
 * them until inject has run.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.PagerSlidingTabStrip;

/**
 * The type is bounded to ProductManageActivity, so the activity's package-level fields can be
 * assigned directly from this class in the same package.
 */
public class ProductManageActivity$$ViewInjector<T extends ProductManageActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView, which in ButterKnife throws instead of returning null
     * when the id is absent. A layout missing any of these ten ids therefore fails here rather
     * than at first use. The description string only feeds that error message.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view1;
        view1 = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view1, R.id.toolbar, "field 'toolbar'");
        view1 = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view1, R.id.tab_layout, "field 'tabLayout'");
        view1 = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view1, R.id.view_pager, "field 'viewPager'");
        // nav_add is both stored in a field and made clickable. The same view reference is reused
        // for the listener, so the field and the click target are one object.
        view1 = finder.findRequiredView(source, R.id.nav_add, "field 'mTvAdd' and method 'onClick'");
        target.mTvAdd = finder.castView(view1, R.id.nav_add, "field 'mTvAdd'");
        // DebouncingOnClickListener drops rapid repeat clicks, then calls doClick. doClick hands
        // the clicked view to onClick so the activity can switch on its id.
        view1.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view1 = finder.findRequiredView(source, R.id.img_nav_add, "field 'mImgAdd' and method 'onClick'");
        target.mImgAdd = finder.castView(view1, R.id.img_nav_add, "field 'mImgAdd'");
        view1.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // bottom_tool is bound as a field only and gets no listener.
        view1 = finder.findRequiredView(source, R.id.bottom_tool, "field 'mBottom'");
        target.mBottom = finder.castView(view1, R.id.bottom_tool, "field 'mBottom'");
        view1 = finder.findRequiredView(source, R.id.all_select_img, "field 'mAllSelImg' and method 'onClick'");
        target.mAllSelImg = finder.castView(view1, R.id.all_select_img, "field 'mAllSelImg'");
        view1.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view1 = finder.findRequiredView(source, R.id.all_select_btn, "field 'mAllSelBtn' and method 'onClick'");
        target.mAllSelBtn = finder.castView(view1, R.id.all_select_btn, "field 'mAllSelBtn'");
        view1.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view1 = finder.findRequiredView(source, R.id.many_the_shelf, "field 'mManyOffShelf' and method 'onClick'");
        target.mManyOffShelf = finder.castView(view1, R.id.many_the_shelf, "field 'mManyOffShelf'");
        view1.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view1 = finder.findRequiredView(source, R.id.many_delete, "field 'mManyDelete' and method 'onClick'");
        target.mManyDelete = finder.castView(view1, R.id.many_delete, "field 'mManyDelete'");
        view1.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears every field that inject set, dropping the view references. The activity must not
     * touch these fields again until inject runs.
     */
    @Override public void reset(T target) {
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.mTvAdd = null;
        target.mImgAdd = null;
        target.mBottom = null;
        target.mAllSelImg = null;
        target.mAllSelBtn = null;
        target.mManyOffShelf = null;
        target.mManyDelete = null;
    }
}
