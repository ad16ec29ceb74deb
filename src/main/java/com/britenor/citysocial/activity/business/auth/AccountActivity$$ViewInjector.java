/*
 * Binds AccountActivity's views by resource id onto its package-visible fields and wires up its
 * click handling. inject looks up each required view in source through the Finder, casts it to the
 * field's declared type and stores it on target. The code-request text and the confirm button also
 * get a click listener that forwards to target.onClick, where the view id selects the action.
 * reset sets every bound field back to null so the views can be released.
 */
package com.britenor.citysocial.activity.business.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class AccountActivity$$ViewInjector<T extends AccountActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listeners below can capture it. findRequiredView fails with
   * the given description string when an id is absent from source, so a layout missing any of
   * these ten ids fails here at binding time rather than later with a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.activity_title, "field 'mActivityTitle'");
    target.mActivityTitle = (TextView) finder.castView(view, R.id.activity_title, "field 'mActivityTitle'");
    view = (View) finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = (EditText) finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) finder.castView(view, R.id.password, "field 'password'");
    view = (View) finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = (EditText) finder.castView(view, R.id.code_et, "field 'codeEt'");
    view = (View) finder.findRequiredView(source, R.id.get_code_tv, "field 'mGetCodeText' and method 'onClick'");
    target.mGetCodeText = (TextView) finder.castView(view, R.id.get_code_tv, "field 'mGetCodeText'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous click has
    // been reset, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onClick'");
    target.mOkBtn = (Button) finder.castView(view, R.id.ok_btn, "field 'mOkBtn'");
    // Same forwarding as the listener above. Both listeners share target.onClick, which switches
    // on view.getId() to tell them apart.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.protocol_radio, "field 'mProtocolRadio'");
    target.mProtocolRadio = (ImageView) finder.castView(view, R.id.protocol_radio, "field 'mProtocolRadio'");
    view = (View) finder.findRequiredView(source, R.id.protocol_layout, "field 'mProtocolLayout'");
    target.mProtocolLayout = (LinearLayout) finder.castView(view, R.id.protocol_layout, "field 'mProtocolLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_recommend, "field 'mRecommend'");
    target.mRecommend = (LinearLayout) finder.castView(view, R.id.ll_recommend, "field 'mRecommend'");
    view = (View) finder.findRequiredView(source, R.id.recommender, "field 'mRecommendTv'");
    target.mRecommendTv = (EditText) finder.castView(view, R.id.recommender, "field 'mRecommendTv'");
  }

  /**
   * Nulls exactly the ten fields assigned in inject. The click listeners set on the views stay in
   * place.
   */
  @Override public void reset(T target) {
    target.mActivityTitle = null;
    target.phoneNumber = null;
    target.password = null;
    target.codeEt = null;
    target.mGetCodeText = null;
    target.mOkBtn = null;
    target.mProtocolRadio = null;
    target.mProtocolLayout = null;
    target.mRecommend = null;
    target.mRecommendTv = null;
  }
}
