/*
 * Binds the red-packet list screen's views into its fields and sends two taps to its onClick
 * handler. inject looks up each id in source through the finder's required lookup, casts the view
 * and stores it on target. The add and search views get listeners that pass the tapped view to the
 * same onClick, which tells them apart by id. reset clears only the five view fields.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class StoreRedPacketActivity$$ViewInjector<T extends StoreRedPacketActivity> implements ButterKnife.Injector<T>{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.lv_store_red_packet, "field 'lv_store_red_packet'");
        target.lv_store_red_packet = finder.castView(view, R.id.lv_store_red_packet, "field 'lv_store_red_packet'");
        view = finder.findRequiredView(source, R.id.et_prefix, "field 'et_prefix'");
        target.et_prefix = finder.castView(view, R.id.et_prefix, "field 'et_prefix'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
        // The description names the method instead of a field, and the finder uses it when this
        // view is missing. Both listeners ignore repeated quick taps and pass the tapped view on.
        view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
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

    /**
     * Only fields are cleared here. The click listeners set in inject stay attached to their
     * views.
     */
    @Override
    public void reset(T target) {
        target.refresh = null;
        target.lv_store_red_packet = null;
        target.et_prefix = null;
        target.et_name = null;
        target.emptyView = null;

    }
}
