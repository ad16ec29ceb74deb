/*
 * Binds views from AlreadySettleTaskActivity's layout into its fields and connects their
 * listeners. inject finds each required view by id in source, casts it into the matching field,
 * and routes list item clicks to OnItemClick and clicks on the condition bar and search button to
 * onClick. reset nulls the same seven fields so the target stops holding those views.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class AlreadySettleTaskActivity$$ViewInjector<T extends AlreadySettleTaskActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the method, so a missing lv_taskschedule
        // fails with a message naming what needed it.
        view = finder.findRequiredView(source, R.id.lv_taskschedule, "field 'lv_taskschedule' and method 'OnItemClick'");
        target.lv_taskschedule = finder.castView(view, R.id.lv_taskschedule, "field 'lv_taskschedule'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.OnItemClick(p2);
            }
        });
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.tv_condition, "field 'tv_condition'");
        target.tv_condition = finder.castView(view, R.id.tv_condition, "field 'tv_condition'");
        view = finder.findRequiredView(source, R.id.iv_condition, "field 'iv_condition'");
        target.iv_condition = finder.castView(view, R.id.iv_condition, "field 'iv_condition'");
        view = finder.findRequiredView(source, R.id.ll_condition, "field 'll_condition' and method 'onClick'");
        target.ll_condition = finder.castView(view, R.id.ll_condition, "field 'll_condition'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap opens the
        // popup once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
        // tv_search is looked up only to attach a click listener; it has no field, which is why
        // reset has no line for it.
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls exactly the fields inject assigned; listeners stay on the views themselves.
     */
    @Override
    public void reset(T target) {
        target.lv_taskschedule = null;
        target.refresh = null;
        target.et_name = null;
        target.tv_condition = null;
        target.iv_condition = null;
        target.ll_condition = null;
        target.emptyView = null;
    }
}
