/*
 * Binds AuditingActivity's title, content, button and image views by id onto its fields. Clicks on
 * the re-authentication button go through a debounced listener to target.reAuthentication. reset
 * sets those four fields back to null.
 */
package com.britenor.citysocial.activity.business.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class AuditingActivity$$ViewInjector<T extends AuditingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
    // The button is both stored and wired, so a layout without re_authentication fails at this
    // lookup.
    view = (View) finder.findRequiredView(source, R.id.re_authentication, "field 'reAuthentication' and method 'reAuthentication'");
    target.reAuthentication = (Button) finder.castView(view, R.id.re_authentication, "field 'reAuthentication'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.reAuthentication(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
  }

  /**
   * Clears the fields only; the click listener stays on the view.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.content = null;
    target.reAuthentication = null;
    target.image = null;
  }
}
