/*
 * Binds the seckill list screen's layout views to the activity's fields and routes its clicks into
 * one handler. inject runs a look-up-then-cast step per view id, stores views that have a field on
 * the target, and gives the clickable ones a listener that forwards to target.onClick. Three views
 * (add, instruction, search) get only a listener and no field. reset later clears the stored view
 * fields, but the click listeners stay on the views.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class SecKillActivity$$ViewInjector<T extends SecKillActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // inflated layout, so every id here must exist in the layout the activity uses; castView
        // then checks the view against the field's declared type.
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.lv_seckill, "field 'lv_seckill'");
        target.lv_seckill = (ListView) finder.castView(view, R.id.lv_seckill, "field 'lv_seckill'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.tv_condition, "field 'tv_condition'");
        target.tv_condition = (TextView) finder.castView(view, R.id.tv_condition, "field 'tv_condition'");
        view = finder.findRequiredView(source, R.id.iv_condition, "field 'iv_condition'");
        target.iv_condition = (ImageView) finder.castView(view, R.id.iv_condition, "field 'iv_condition'");
        // The description names both the field and the method because this one view is stored on
        // the target and also wired to onClick.
        view = finder.findRequiredView(source, R.id.ll_condition, "field 'll_condition' and method 'onClick'");
        target.ll_condition = (LinearLayout) finder.castView(view, R.id.ll_condition, "field 'll_condition'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so one
        // tap reaches onClick once; the activity tells the views apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = (RefreshLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
        // The add, instruction and search views are looked up only to attach click listeners, so
        // the target keeps no reference to them.
        view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_instruction, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the seven view fields set in inject are nulled; the three listener-only views never
        // had a field to clear.
        target.refresh = null;
        target.lv_seckill = null;
        target.et_name = null;
        target.tv_condition = null;
        target.iv_condition = null;
        target.ll_condition = null;
        target.emptyView = null;
    }
}
