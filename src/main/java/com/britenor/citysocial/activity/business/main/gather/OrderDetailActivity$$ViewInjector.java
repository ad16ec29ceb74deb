/*
 * Connects OrderDetailActivity's annotated view fields and click handler to the inflated layout.
 * inject runs once against the activity's view hierarchy. It finds each required view by id, casts
 * it, and stores it in the matching field on target. Three clickable views get a debouncing
 * listener that forwards to target.onClick, so that method tells them apart by view id. reset only
 * nulls the stored fields and leaves the click listeners on the views. The activity may use these
 * fields only after inject has run.
 */
package com.britenor.citysocial.activity.business.main.gather;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class OrderDetailActivity$$ViewInjector<T extends OrderDetailActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Butter Knife's findRequiredView fails when the id is absent, and the description string
        // names the field in that error; castView fails the same way when the view is not the
        // field's type.
        View view = (View)finder.findRequiredView(source, R.id.refresh, "field \'refresh\'");
        target.refresh = (RefreshLayout)finder.castView(view, R.id.refresh, "field \'refresh\'");
        view = (View)finder.findRequiredView(source, R.id.lv_order, "field \'lv_order\'");
        target.lv_order = (ListView)finder.castView(view, R.id.lv_order, "field \'lv_order\'");
        view = (View)finder.findRequiredView(source, R.id.tv_edit_done, "field \'tv_edit_done\'");
        target.tv_edit_done = (TextView)finder.castView(view, R.id.tv_edit_done, "field \'tv_edit_done\'");
        view = (View)finder.findRequiredView(source, R.id.tv_order_number, "field \'tv_order_number\'");
        target.tv_order_number = (TextView)finder.castView(view, R.id.tv_order_number, "field \'tv_order_number\'");
        view = (View)finder.findRequiredView(source, R.id.et_assistant_number, "field \'et_assistant_number\'");
        target.et_assistant_number = (EditText)finder.castView(view, R.id.et_assistant_number, "field \'et_assistant_number\'");
        view = (View)finder.findRequiredView(source, R.id.tv_order_total_money, "field \'tv_order_total_money\'");
        target.tv_order_total_money = (TextView)finder.castView(view, R.id.tv_order_total_money, "field \'tv_order_total_money\'");
        view = (View)finder.findRequiredView(source, R.id.tv_order_adjust_money, "field \'tv_order_adjust_money\'");
        target.tv_order_adjust_money = (TextView)finder.castView(view, R.id.tv_order_adjust_money, "field \'tv_order_adjust_money\'");
        view = (View)finder.findRequiredView(source, R.id.tv_goods_count, "field \'tv_goods_count\'");
        target.tv_goods_count = (TextView)finder.castView(view, R.id.tv_goods_count, "field \'tv_goods_count\'");
        // These views are not kept in fields. Each is looked up only so it can be given a
        // listener. DebouncingOnClickListener drops clicks that arrive too quickly after one it
        // has just handled.
        view = (View)finder.findRequiredView(source, R.id.rl_edit_done, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_apply_adjust_price, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_pay_money, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared here; listeners already set on the views stay
        // attached.
        target.refresh = null;
        target.lv_order = null;
        target.tv_edit_done = null;
        target.tv_order_number = null;
        target.et_assistant_number = null;
        target.tv_order_total_money = null;
        target.tv_order_adjust_money = null;
        target.tv_goods_count = null;
    }
}
