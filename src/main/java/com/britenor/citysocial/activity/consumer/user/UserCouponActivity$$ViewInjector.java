/*
 * Binds the coupon screen's tab strip and list. inject looks up each required view by id, casts it
 * and stores it in the activity's field, and reset clears both fields again.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class UserCouponActivity$$ViewInjector<T extends UserCouponActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name labels the error raised when the view is missing or has the wrong
        // type.
        view = finder.findRequiredView(source, R.id.type_layout, "field 'mTypeLayout'");
        target.mTypeLayout = (TabLayout) finder.castView(view, R.id.type_layout, "field 'mTypeLayout'");
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (RecyclerView) finder.castView(view, R.id.list, "field 'mList'");
    }

    @Override public void reset(T target) {
        target.mTypeLayout = null;
        target.mList = null;
    }
}
