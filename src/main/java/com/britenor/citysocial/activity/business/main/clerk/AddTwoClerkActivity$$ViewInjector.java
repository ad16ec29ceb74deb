/*
 * Connects the clerk registration screen's layout to its activity through ButterKnife's Injector
 * contract. The inject method finds each required view by id in source, casts it to its field's
 * type and assigns it to the target. It also attaches debounced click listeners: ll_chose_one goes
 * to onClick, while protocol_tv and register_two_btn both go to OnClick. The reset method clears
 * the view fields again.
 */
package com.britenor.citysocial.activity.business.main.clerk;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class AddTwoClerkActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.clerk.AddTwoClerkActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error Finder raises when the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.tv_chose_name, "field 'mOneClerkName'");
    // castView fails here, again naming the field, if the view in the layout is not of the field's
    // declared type.
    target.mOneClerkName = finder.castView(view, R.id.tv_chose_name, "field 'mOneClerkName'");
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mGetCode'");
    target.mGetCode = finder.castView(view, R.id.btn_getcode, "field 'mGetCode'");
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'mProtocolRadio'");
    target.mProtocolRadio = finder.castView(view, R.id.iv_choose, "field 'mProtocolRadio'");
    view = finder.findRequiredView(source, R.id.clerk_name_et, "field 'mClerkName'");
    target.mClerkName = finder.castView(view, R.id.clerk_name_et, "field 'mClerkName'");
    view = finder.findRequiredView(source, R.id.psw_et, "field 'mPassWorld'");
    target.mPassWorld = finder.castView(view, R.id.psw_et, "field 'mPassWorld'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.phone_et, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mGetCodeTv'");
    target.mGetCodeTv = finder.castView(view, R.id.tv_getcode, "field 'mGetCodeTv'");
    // This view fills a field and also acts as a click source, so the description names both.
    view = finder.findRequiredView(source, R.id.ll_chose_one, "field 'mChoseLayout' and method 'onClick'");
    target.mChoseLayout = finder.castView(view, R.id.ll_chose_one, "field 'mChoseLayout'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open the chooser twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // protocol_tv has no field, only a listener; it and register_two_btn share OnClick, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.protocol_tv, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_two_btn, "method 'OnClick'");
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
   * Only the eight fields are nulled; the listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mOneClerkName = null;
    target.mGetCode = null;
    target.mProtocolRadio = null;
    target.mClerkName = null;
    target.mPassWorld = null;
    target.mPhoneEt = null;
    target.mGetCodeTv = null;
    target.mChoseLayout = null;
  }
}
