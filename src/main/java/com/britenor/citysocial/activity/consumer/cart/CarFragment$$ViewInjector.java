/*
 * Binds the cart fragment's layout views to its fields and routes their clicks to its handler
 * methods, then clears those fields again in reset. inject looks up each id in source through the
 * Finder, casts it into the matching CarFragment field, and attaches a listener that calls back
 * into the same target for each clickable id. reset nulls only the fields that inject assigned;
 * the click listeners stay on the views. The ids and names here must match the @InjectView and
 * @OnClick annotations in CarFragment, and each string names the field or method for lookup error
 * messages.
 */
package com.britenor.citysocial.activity.consumer.cart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

/**
 * The class is typed to T extends CarFragment and sits in the same package, so it can assign the
 * fragment's package-private view fields directly.
 */
public class CarFragment$$ViewInjector<T extends CarFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.car_layout, "field 'mCarLayout'");
        target.mCarLayout = finder.castView(view, R.id.car_layout, "field 'mCarLayout'");
        view = (View) finder.findRequiredView(source, R.id.all_select_btn, "field 'mAllSelectBtn' and method 'onSelectAllClick'");
        target.mAllSelectBtn = finder.castView(view, R.id.all_select_btn, "field 'mAllSelectBtn'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a rapid
        // double tap on select-all does not toggle the selection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectAllClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.all_operation_btn, "field 'mAllOperationBtn' and method 'onOperationClick'");
        target.mAllOperationBtn = finder.castView(view, R.id.all_operation_btn, "field 'mAllOperationBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOperationClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.settlement_layout, "field 'mSettlementLayout'");
        target.mSettlementLayout = finder.castView(view, R.id.settlement_layout, "field 'mSettlementLayout'");
        view = (View) finder.findRequiredView(source, R.id.all_edit_layout, "field 'mAllEditLyout'");
        target.mAllEditLyout = finder.castView(view, R.id.all_edit_layout, "field 'mAllEditLyout'");
        view = (View) finder.findRequiredView(source, R.id.settlement_total, "field 'settlementTotal'");
        target.settlementTotal = finder.castView(view, R.id.settlement_total, "field 'settlementTotal'");
        view = (View) finder.findRequiredView(source, R.id.settlement, "field 'settlement' and method 'settlement'");
        target.settlement = finder.castView(view, R.id.settlement, "field 'settlement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.settlement(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'");
        target.mCartLayout = finder.castView(view, R.id.cart_layout, "field 'mCartLayout'");
        view = (View) finder.findRequiredView(source, R.id.bottom_tool, "field 'mBottomTool'");
        target.mBottomTool = finder.castView(view, R.id.bottom_tool, "field 'mBottomTool'");
        view = (View) finder.findRequiredView(source, R.id.not_login_layout, "field 'mNotLoginLayout'");
        target.mNotLoginLayout = finder.castView(view, R.id.not_login_layout, "field 'mNotLoginLayout'");
        view = (View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rl_nodata'");
        target.rl_nodata = finder.castView(view, R.id.rl_nodata, "field 'rl_nodata'");
        view = (View) finder.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
        target.mBackBtn = finder.castView(view, R.id.back_btn, "field 'mBackBtn'");
        // delete_btn, move_to_collection and to_login_btn are looked up only for their click
        // handlers. The fragment keeps no field for them, so reset has nothing to clear for these
        // three.
        view = (View) finder.findRequiredView(source, R.id.delete_btn, "method 'onDeleteClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.move_to_collection, "method 'moveToCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveToCollection(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.to_login_btn, "method 'toLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toLogin(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.mCarLayout = null;
        target.mAllSelectBtn = null;
        target.mAllOperationBtn = null;
        target.mSettlementLayout = null;
        target.mAllEditLyout = null;
        target.settlementTotal = null;
        target.settlement = null;
        target.mCartLayout = null;
        target.mBottomTool = null;
        target.mNotLoginLayout = null;
        target.rl_nodata = null;
        target.mBackBtn = null;
    }
}
