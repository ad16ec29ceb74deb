/*
 * Binds four views of a UserAccountDetailActiviy by id and connects the search button to the
 * activity's onClick. Each lookup is required, so a missing id or a view of the wrong type fails
 * during inject. reset nulls the four view fields but leaves the listener on the search button in
 * place.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class UserAccountDetailActiviy$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.financial.UserAccountDetailActiviy> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
        view = (View) finder.findRequiredView(source, R.id.lv_user_account_detail, "field 'lv_user_account_detail'");
        target.lv_user_account_detail = (ListView) finder.castView(view, R.id.lv_user_account_detail, "field 'lv_user_account_detail'");
        view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = (RefreshLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
        view = (View) finder.findRequiredView(source, R.id.et_order_id, "field 'et_order_id'");
        target.et_order_id = (EditText) finder.castView(view, R.id.et_order_id, "field 'et_order_id'");
        // The search button is not stored in any field. It is looked up only to attach the
        // listener. Clicks pass through ButterKnife's debouncing listener and are forwarded to
        // target.onClick with the clicked view.
        view = (View) finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
    }

    /**
     * Only the four fields assigned in inject are cleared here, because the click listener was
     * never stored on the target.
     */
    @Override public void reset(T target) {
        target.refresh = null;
        target.lv_user_account_detail = null;
        target.emptyView = null;
        target.et_order_id = null;
    }
}
