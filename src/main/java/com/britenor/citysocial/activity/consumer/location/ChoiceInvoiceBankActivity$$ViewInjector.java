/*
 * Wires the ChoiceInvoiceBankActivity list field to its layout view through ButterKnife's finder
 * and clears that field again on reset.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class ChoiceInvoiceBankActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.location.ChoiceInvoiceBankActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the layout has no R.id.list
        // view.
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
    }

    @Override public void reset(T target) {
        // After reset the field is null until inject runs again.
        target.mList = null;
    }
}
