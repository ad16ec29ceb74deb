/*
 * Binds FightPurchaseActivity's views by id from source. inject looks up each required view, casts
 * four of them into the activity's refresh, list, name-input and empty-view fields, and attaches
 * debounced click listeners to the add, instruction and search views. All three listeners forward
 * to the activity's single onClick. reset clears only the four view fields.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class FightPurchaseActivity$$ViewInjector<T extends FightPurchaseActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView takes a description naming the field or method, which appears in the error
     * raised when source lacks that id; castView then converts the found view to the field's
     * declared type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.lv_fight_purchase, "field 'lv_fight_purchase'");
        target.lv_fight_purchase = finder.castView(view, R.id.lv_fight_purchase, "field 'lv_fight_purchase'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
        // The three click targets share one handler and pass the clicked view along, so
        // target.onClick tells them apart by its id; DebouncingOnClickListener suppresses rapid
        // repeat taps.
        view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_instruction, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * The click listeners set in inject are not removed here and stay on their views.
     */
    @Override public void reset(T target) {
        target.refresh = null;
        target.lv_fight_purchase = null;
        target.et_name = null;
        target.emptyView = null;
    }
}
