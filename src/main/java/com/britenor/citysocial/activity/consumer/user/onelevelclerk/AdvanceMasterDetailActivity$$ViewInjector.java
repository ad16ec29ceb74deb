/*
 * Binds the layout's required web_view to the activity's field during ButterKnife injection, and
 * reset() nulls that field so the activity stops holding the view.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class AdvanceMasterDetailActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.onelevelclerk.AdvanceMasterDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the layout has no R.id.web_view, and the
    // description string names the field in that error.
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
  }

  @Override public void reset(T target) {
    target.web_view = null;
  }
}
