/*
 * Binds the RecyclerView with id list into PhoneInfoActivity's mList field when inject runs, and
 * clears that field again in reset.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class PhoneInfoActivity$$ViewInjector<T extends PhoneInfoActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the layout has no view with this id, so a missing list fails
        // here rather than later as a null field.
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
    }

    @Override
    public void reset(T target) {
        target.mList = null;
    }
}
