/*
 * Binds the red packet edit screen for ButterKnife: inject finds the description EditText by id,
 * casts it into the target's field, and hooks the confirm button to the target's onClick through a
 * debouncing listener; reset clears that one field.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class EditRedPacketActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.EditRedPacketActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_description, "field 'et_description'");
        target.et_description = (EditText) finder.castView(view, R.id.et_description, "field 'et_description'");
        // The confirm button is only given a listener and is not kept in a field.
        view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
    }

    @Override public void reset(T target) {
        target.et_description = null;
    }
}
