/*
 * Binds the detail activity's web_view: inject looks up the required view with id web_view in
 * source and casts it into the target's field. reset sets that field back to null.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class NewNoticeDetailActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.onelevelclerk.NewNoticeDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
        target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
    }

    @Override public void reset(T target) {
        target.web_view = null;
    }
}
