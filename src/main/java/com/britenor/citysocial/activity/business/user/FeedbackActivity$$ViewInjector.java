/*
 * Binds FeedbackActivity's text field by resource id and routes clicks on the action view to its
 * onClick. findRequiredView fails with an error if either id is missing. The click goes through a
 * DebouncingOnClickListener, which ignores a click that comes right after another. reset only
 * nulls feedbackEd, since the action view is not kept in a field.
 */
package com.britenor.citysocial.activity.business.user;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class FeedbackActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.user.FeedbackActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.feedbackEd, "field 'feedbackEd'");
        target.feedbackEd = finder.castView(view, R.id.feedbackEd, "field 'feedbackEd'");
        view = finder.findRequiredView(source, R.id.action, "method 'onClick'");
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
        target.feedbackEd = null;
    }
}
