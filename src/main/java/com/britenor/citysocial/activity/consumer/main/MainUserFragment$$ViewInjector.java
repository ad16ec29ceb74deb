/*
 * Binds the views of MainUserFragment's inflated layout to the fragment's fields and click
 * handlers through ButterKnife's Injector contract. inject looks up each id in source through the
 * Finder and casts the result into the matching field. It also hooks seven views to fragment
 * methods through debouncing click listeners, and reset later nulls the thirteen view fields. The
 * fields and methods it touches are reached directly on the fragment, so they must stay visible to
 * this package and keep these names and types, or this class stops compiling.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class MainUserFragment$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.main.MainUserFragment> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required: if source has no view with the id, findRequiredView throws, and
     * the quoted text names the field or method in that error. One local is reused for each
     * lookup, so each listener is set on the view found just before it.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
        target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
        // The region button is both a field and a click target: the same found view is cast into
        // mRegionSelectBtn and then given the listener.
        view = finder.findRequiredView(source, R.id.region_select_btn, "field 'mRegionSelectBtn' and method 'onRegionSelect'");
        target.mRegionSelectBtn = finder.castView(view, R.id.region_select_btn, "field 'mRegionSelectBtn'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onRegionSelect once; doClick receives the clicked view.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onRegionSelect(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.seckill_view, "field 'mSeckillView'");
        target.mSeckillView = finder.castView(view, R.id.seckill_view, "field 'mSeckillView'");
        view = finder.findRequiredView(source, R.id.hot_view, "field 'mHotView'");
        target.mHotView = finder.castView(view, R.id.hot_view, "field 'mHotView'");
        view = finder.findRequiredView(source, R.id.self_view, "field 'mSelfView'");
        target.mSelfView = finder.castView(view, R.id.self_view, "field 'mSelfView'");
        view = finder.findRequiredView(source, R.id.shop_item_view, "field 'mShopItemView'");
        target.mShopItemView = finder.castView(view, R.id.shop_item_view, "field 'mShopItemView'");
        view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
        target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
        view = finder.findRequiredView(source, R.id.image11, "field 'mImage11'");
        target.mImage11 = finder.castView(view, R.id.image11, "field 'mImage11'");
        view = finder.findRequiredView(source, R.id.image12, "field 'mImage12'");
        target.mImage12 = finder.castView(view, R.id.image12, "field 'mImage12'");
        view = finder.findRequiredView(source, R.id.image21, "field 'mImage21'");
        target.mImage21 = finder.castView(view, R.id.image21, "field 'mImage21'");
        view = finder.findRequiredView(source, R.id.image22, "field 'mImage22'");
        target.mImage22 = finder.castView(view, R.id.image22, "field 'mImage22'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.message_tips, "field 'messageTips'");
        target.messageTips = finder.castView(view, R.id.message_tips, "field 'messageTips'");
        // search_goods_layout has no field; it is looked up only to attach the click that calls
        // onSearchGoods.
        view = finder.findRequiredView(source, R.id.search_goods_layout, "method 'onSearchGoods'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onSearchGoods(p0);
                    }
                });
        // All four panic-buying tiles route to the one onPanicBuyingClick, which tells them apart
        // by the id of the view passed as p0.
        view = finder.findRequiredView(source, R.id.panic_buying_1, "method 'onPanicBuyingClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onPanicBuyingClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.panic_buying_2, "method 'onPanicBuyingClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onPanicBuyingClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.panic_buying_3, "method 'onPanicBuyingClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onPanicBuyingClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.panic_buying_4, "method 'onPanicBuyingClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onPanicBuyingClick(p0);
                    }
                });
        // The message view likewise gets only a listener, which calls messageCenter.
        view = finder.findRequiredView(source, R.id.message, "method 'messageCenter'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.messageCenter(p0);
                    }
                });
    }

    /**
     * Nulls only the thirteen fields set in inject; the click listeners stay attached to their
     * views and still hold references to target.
     */
    @Override public void reset(T target) {
        target.mTopBar = null;
        target.mRegionSelectBtn = null;
        target.mSeckillView = null;
        target.mHotView = null;
        target.mSelfView = null;
        target.mShopItemView = null;
        target.mBanner = null;
        target.mImage11 = null;
        target.mImage12 = null;
        target.mImage21 = null;
        target.mImage22 = null;
        target.refresh = null;
        target.messageTips = null;
    }
}
