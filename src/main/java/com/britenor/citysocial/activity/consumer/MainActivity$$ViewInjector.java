/*
 * Binds the activity's bytime_rb and mine_rb fields to the views with those ids in inject, and
 * clears both fields in reset.
 */
package com.britenor.citysocial.activity.consumer;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the view is absent, and the quoted field name is used in
        // that error.
        view = finder.findRequiredView(source, R.id.bytime_rb, "field 'bytime_rb'");
        target.bytime_rb = finder.castView(view, R.id.bytime_rb, "field 'bytime_rb'");
        view = finder.findRequiredView(source, R.id.mine_rb, "field 'mine_rb'");
        target.mine_rb = finder.castView(view, R.id.mine_rb, "field 'mine_rb'");
    }

    @Override public void reset(T target) {
        target.bytime_rb = null;
        target.mine_rb = null;
    }
}
