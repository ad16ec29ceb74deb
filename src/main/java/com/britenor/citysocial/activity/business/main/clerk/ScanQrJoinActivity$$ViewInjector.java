/*
 * Binds the choose-clerk row, the shop-name text and the QR image of the invite screen to a
 * ScanQrJoinActivity. No listeners are set here, because the activity attaches its own click
 * handler in init. reset clears all three fields.
 */
package com.britenor.citysocial.activity.business.main.clerk;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class ScanQrJoinActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.clerk.ScanQrJoinActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choice_one_clerk, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.choice_one_clerk, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.scan_join_shopname, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.scan_join_shopname, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.iv_qrcode, "field 'mImage'");
  }

  @Override public void reset(T target) {
    target.mLayout = null;
    target.mTitle = null;
    target.mImage = null;
  }
}
