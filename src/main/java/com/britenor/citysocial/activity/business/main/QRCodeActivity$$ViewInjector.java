/*
 * Binds QRCodeActivity's title text and QR image view by id; it sets no click handlers, and reset
 * clears both fields.
 */
package com.britenor.citysocial.activity.business.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class QRCodeActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.QRCodeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.qr_code, "field 'qrCode'");
    target.qrCode = finder.castView(view, R.id.qr_code, "field 'qrCode'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.qrCode = null;
  }
}
