/*
 * Binds the views of the level-one clerk registration layout to the matching fields of a
 * BecOneClerkActivity and wires the protocol text to its OnClick handler. inject runs once the
 * layout exists, and reset clears the view fields afterwards.
 */
package com.britenor.citysocial.activity.business.main.clerk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class BecOneClerkActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.clerk.BecOneClerkActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops injection with an error naming the
   * field in the quoted text. castView then casts the found view to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.phone_et, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mGetCode'");
    target.mGetCode = finder.castView(view, R.id.btn_getcode, "field 'mGetCode'");
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'mProtocolRadio'");
    target.mProtocolRadio = finder.castView(view, R.id.iv_choose, "field 'mProtocolRadio'");
    view = finder.findRequiredView(source, R.id.clerk_name_et, "field 'mClerkName'");
    target.mClerkName = finder.castView(view, R.id.clerk_name_et, "field 'mClerkName'");
    view = finder.findRequiredView(source, R.id.psw_et, "field 'mPassWorld'");
    target.mPassWorld = finder.castView(view, R.id.psw_et, "field 'mPassWorld'");
    view = finder.findRequiredView(source, R.id.percentage_et, "field 'mPercentage'");
    target.mPercentage = finder.castView(view, R.id.percentage_et, "field 'mPercentage'");
    view = finder.findRequiredView(source, R.id.discout_et, "field 'mDiscount'");
    target.mDiscount = finder.castView(view, R.id.discout_et, "field 'mDiscount'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mGetCodeTv'");
    target.mGetCodeTv = finder.castView(view, R.id.tv_getcode, "field 'mGetCodeTv'");
    // The protocol text gets a listener but is not stored in a field, so reset below has nothing
    // to clear for it. The debouncing listener drops rapid repeated taps before it forwards to
    // OnClick.
    view = finder.findRequiredView(source, R.id.protocol_tv, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Nulls all eight view fields that inject set.
   */
  @Override public void reset(T target) {
    target.mPhoneEt = null;
    target.mGetCode = null;
    target.mProtocolRadio = null;
    target.mClerkName = null;
    target.mPassWorld = null;
    target.mPercentage = null;
    target.mDiscount = null;
    target.mGetCodeTv = null;
  }
}
