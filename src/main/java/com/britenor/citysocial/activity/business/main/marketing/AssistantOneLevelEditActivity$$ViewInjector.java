/*
 * Binds the edit screen's views to its fields and wires up the confirm button, looking up each
 * view by id in the given source and casting it to the field's type. Every lookup is a required
 * one, so inject fails at once when an id is absent from the layout. The description string names
 * the field or method in that error. reset clears the six view fields again but leaves the click
 * listener on the button.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class AssistantOneLevelEditActivity$$ViewInjector<T extends AssistantOneLevelEditActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
        target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_discount_money, "field 'et_discount_money'");
        target.et_discount_money = finder.castView(view, R.id.et_discount_money, "field 'et_discount_money'");
        view = finder.findRequiredView(source, R.id.et_percentage_money, "field 'et_percentage_money'");
        target.et_percentage_money = finder.castView(view, R.id.et_percentage_money, "field 'et_percentage_money'");
        // The confirm tap goes through a debouncing listener, so a burst of taps is handled as one
        // and does not start several saves. The tapped view is passed on so that click can switch
        // on its id.
        view = finder.findRequiredView(source, R.id.tv_confirm, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.tv_number = null;
        target.et_name = null;
        target.et_password = null;
        target.et_phone = null;
        target.et_discount_money = null;
        target.et_percentage_money = null;
    }
}
