/*
 * Binds LoginActivity's view fields to the views in its layout for ButterKnife, and clears them
 * again. inject looks up each of the thirteen ids through the Finder on the given source, casts
 * the view to the type of the matching field and stores it on the target. reset sets the same
 * thirteen fields back to null, so the activity keeps no view references after a reset.
 */
package com.britenor.citysocial.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.CircleImageView;
import com.britenor.citysocial.R;

public class LoginActivity$$ViewInjector<T extends com.britenor.citysocial.activity.auth.LoginActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: an id missing from the source makes findRequiredView fail with the
   * quoted description naming the field, so each id here must exist in the layout being bound. The
   * one view variable is reused for each lookup and its cast.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.phone_et, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.or, "field 'mOr'");
    target.mOr = finder.castView(view, R.id.or, "field 'mOr'");
    view = finder.findRequiredView(source, R.id.three_login_layout, "field 'mThreeLoginLayout'");
    target.mThreeLoginLayout = finder.castView(view, R.id.three_login_layout, "field 'mThreeLoginLayout'");
    view = finder.findRequiredView(source, R.id.login_type, "field 'mLoginType'");
    target.mLoginType = finder.castView(view, R.id.login_type, "field 'mLoginType'");
    view = finder.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
    target.mCloseBtn = finder.castView(view, R.id.close_btn, "field 'mCloseBtn'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.ll_clerk_login, "field 'mClerkLayout'");
    target.mClerkLayout = finder.castView(view, R.id.ll_clerk_login, "field 'mClerkLayout'");
    // The id is modify_password_btn but the field is a TextView. castView takes its target type
    // from the field, so the view in the layout must be a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.modify_password_btn, "field 'mModify_password_tv'");
    target.mModify_password_tv = finder.castView(view, R.id.modify_password_btn, "field 'mModify_password_tv'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'register_btn'");
    target.register_btn = finder.castView(view, R.id.register_btn, "field 'register_btn'");
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logo_img'");
    target.logo_img = finder.castView(view, R.id.logo_img, "field 'logo_img'");
    view = finder.findRequiredView(source, R.id.tv_open_wechat, "field 'tv_open_wechat'");
    target.tv_open_wechat = finder.castView(view, R.id.tv_open_wechat, "field 'tv_open_wechat'");
    view = finder.findRequiredView(source, R.id.tv_open_qq, "field 'tv_open_qq'");
    target.tv_open_qq = finder.castView(view, R.id.tv_open_qq, "field 'tv_open_qq'");
  }

  /**
   * Nulls exactly the thirteen fields that inject assigned, so none of them still points at a view
   * afterwards.
   */
  @Override public void reset(T target) {
    target.mPhoneEt = null;
    target.mPasswordEt = null;
    target.mOr = null;
    target.mThreeLoginLayout = null;
    target.mLoginType = null;
    target.mCloseBtn = null;
    target.loginBtn = null;
    target.mClerkLayout = null;
    target.mModify_password_tv = null;
    target.register_btn = null;
    target.logo_img = null;
    target.tv_open_wechat = null;
    target.tv_open_qq = null;
  }
}
