/*
 * Connects AssistantManageVerifyingFragment to its layout. inject looks up four required views by
 * id, casts each into its field, and wires tv_search to the fragment's onClick.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class AssistantManageVerifyingFragment$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.AssistantManageVerifyingFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.lv_assistant_verify, "field 'lv_assistant_verify'");
        target.lv_assistant_verify = finder.castView(view, R.id.lv_assistant_verify, "field 'lv_assistant_verify'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
        // tv_search has no field; its view is used only to attach the click listener.
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until a posted re-enable runs, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
            });
    }

    /**
     * The click listener set in inject stays on the view; only the four field references are
     * cleared.
     */
    @Override public void reset(T target) {
        target.refresh = null;
        target.lv_assistant_verify = null;
        target.et_name = null;
        target.emptyView = null;
    }
}
