/*
 * Binds the eight annotated view fields of AccountActivity to views from its layout and later
 * clears them, following Butter Knife's injector contract. inject looks up each view by resource
 * id and casts it to the field's type, and reset nulls the same fields again.
 */
package com.britenor.citysocial.activity.consumer.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

// Generated code from Butter Knife. Do not modify!
public class AccountActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.auth.AccountActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view must first exist under source and is then cast to the field's declared type. The
   * string passed with each lookup names the field, so a missing view or a wrong type is reported
   * against that field. No step depends on another.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.protocol_radio, "field 'mProtocolRadio'");
    target.mProtocolRadio = (ImageView) finder.castView(view, R.id.protocol_radio, "field 'mProtocolRadio'");
    view = finder.findRequiredView(source, R.id.get_code_tv, "field 'mGetCodeText'");
    target.mGetCodeText = (TextView) finder.castView(view, R.id.get_code_tv, "field 'mGetCodeText'");
    view = finder.findRequiredView(source, R.id.activity_title, "field 'mActivityTitle'");
    target.mActivityTitle = (TextView) finder.castView(view, R.id.activity_title, "field 'mActivityTitle'");
    view = finder.findRequiredView(source, R.id.protocol_layout, "field 'mProtocolLayout'");
    target.mProtocolLayout = (LinearLayout) finder.castView(view, R.id.protocol_layout, "field 'mProtocolLayout'");
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn'");
    target.mOkBtn = (Button) finder.castView(view, R.id.ok_btn, "field 'mOkBtn'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = (EditText) finder.castView(view, R.id.phone_et, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = (EditText) finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'mCodeEt'");
    target.mCodeEt = (EditText) finder.castView(view, R.id.code_et, "field 'mCodeEt'");
  }

  /**
   * Sets every field that inject assigned back to null, so the target stops holding references to
   * its views.
   */
  @Override public void reset(T target) {
    target.mProtocolRadio = null;
    target.mGetCodeText = null;
    target.mActivityTitle = null;
    target.mProtocolLayout = null;
    target.mOkBtn = null;
    target.mPhoneEt = null;
    target.mPasswordEt = null;
    target.mCodeEt = null;
  }
}
