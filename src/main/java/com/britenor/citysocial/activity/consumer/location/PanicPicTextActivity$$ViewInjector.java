/*
 * Looks up the progress web view by its id in the source and assigns it to the picture-text
 * screen's field, casting it to ProgressWebView; reset nulls the field so the view is no longer
 * held.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.ProgressWebView;

public class PanicPicTextActivity$$ViewInjector<T extends PanicPicTextActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_web_view, "field 'progressWebView'");
    target.progressWebView = (ProgressWebView) finder.castView(view, R.id.progress_web_view, "field 'progressWebView'");
  }

  @Override public void reset(T target) {
    target.progressWebView = null;
  }
}
