/*
 * Binds the edit form's two labels and three input fields to the edit activity. A click on one
 * more view goes to its click method through a debouncing listener. reset nulls the five fields
 * but leaves that listener in place.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class AssistantTwoLevelEditActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.AssistantTwoLevelEditActivity>
        implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_one_level_name, "field 'tv_one_level_name'");
        target.tv_one_level_name = finder.castView(view, R.id.tv_one_level_name, "field 'tv_one_level_name'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
        target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        // The clicked view is not kept in a field; click reads its id to pick the action.
        view = finder.findRequiredView(source, 2131624207, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.click(p0
                        );
                    }
                });
    }

    /**
     * After this runs, initData or click would meet null fields.
     */
    public void reset(T target) {
        target.tv_one_level_name = null;
        target.tv_number = null;
        target.et_name = null;
        target.et_password = null;
        target.et_phone = null;
    }
}
