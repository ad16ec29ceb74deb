/*
 * Binds the coupon screen's views for ButterKnife: inject looks up each required view by id in
 * source, casts it and stores it in the target's fields, then routes taps on the add button to the
 * target's onClick through a debouncing listener; reset nulls the three fields so the target no
 * longer holds the views.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class CouponActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.CouponActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lv_coupon'");
        target.lv_coupon = (ListView) finder.castView(view, R.id.lv_coupon, "field 'lv_coupon'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = (RefreshLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
        // The add button is looked up only to attach the listener; no field keeps it, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
    }

    @Override public void reset(T target) {
        target.refresh = null;
        target.lv_coupon = null;
        target.emptyView = null;
    }
}
