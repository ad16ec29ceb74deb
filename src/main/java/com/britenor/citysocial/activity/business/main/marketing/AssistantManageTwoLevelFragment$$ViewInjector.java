/*
 * Binds the three layout views of AssistantManageTwoLevelFragment to its fields. inject looks up
 * each id in source, fails if the view is missing, and casts it to the field's declared type.
 * reset nulls the same three fields.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class AssistantManageTwoLevelFragment$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.AssistantManageTwoLevelFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.lv_two_level, "field 'lv_two_level'");
        target.lv_two_level = finder.castView(view, R.id.lv_two_level, "field 'lv_two_level'");
        // emptyView is found under id empty_view even though the field name differs. The quoted
        // string only labels error messages.
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    @Override public void reset(T target) {
        target.refresh = null;
        target.lv_two_level = null;
        target.emptyView = null;
    }
}
