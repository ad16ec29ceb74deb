/*
 * Binds SplashActivity's welcome image field to the view with id iv_welcome, failing if the layout
 * lacks it, and sets the field back to null on reset.
 */
package com.britenor.citysocial.activity.auth;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class SplashActivity$$ViewInjector<T extends com.britenor.citysocial.activity.auth.SplashActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_welcome, "field 'iv_welcome'");
    target.iv_welcome = (ImageView) finder.castView(view, R.id.iv_welcome, "field 'iv_welcome'");
  }

  @Override public void reset(T target) {
    target.iv_welcome = null;
  }
}
