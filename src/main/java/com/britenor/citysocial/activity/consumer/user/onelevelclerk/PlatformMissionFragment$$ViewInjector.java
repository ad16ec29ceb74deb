/*
 * Binds the mission fragment's six fields by looking up each required view by id and casting it
 * into the target. It also attaches two listeners: taps on lv_mission rows call onItemClick with
 * the row position, and taps on ll_condition go through a debouncing listener to click. reset only
 * nulls the six fields and leaves the listeners on the views.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class PlatformMissionFragment$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.onelevelclerk.PlatformMissionFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        // One lookup serves both the field and the item listener, so the cast below requires
        // lv_mission to be an AdapterView.
        view = finder.findRequiredView(source, R.id.lv_mission, "field 'lv_mission' and method 'onItemClick'");
        target.lv_mission = finder.castView(view, R.id.lv_mission, "field 'lv_mission'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // Only the position is forwarded; the parent, row view and row id are
                        // dropped.
                        target.onItemClick(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_condition, "field 'tv_condition'");
        target.tv_condition = finder.castView(view, R.id.tv_condition, "field 'tv_condition'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
        view = finder.findRequiredView(source, R.id.ll_condition, "field 'll_condition' and method 'click'");
        target.ll_condition = finder.castView(view, R.id.ll_condition, "field 'll_condition'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap opens the popup once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.click(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
        target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
    }

    @Override public void reset(T target) {
        target.refresh = null;
        target.lv_mission = null;
        target.tv_condition = null;
        target.et_search = null;
        target.ll_condition = null;
        target.ll_no_data = null;
    }
}
