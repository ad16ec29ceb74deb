/*
 * Binds the refund form's four views, namely the reason row, reason text, details field and image
 * layout, onto an ApplyRefundActivity and clears them again. inject finds each by id as a required
 * view and casts it to its field's type; reset nulls the same fields.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.ProductImageLayout;

public class ApplyRefundActivity$$ViewInjector<T extends ApplyRefundActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing id fails the whole binding, naming the field in the message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_reason, "field 'mRefundReason'");
    target.mRefundReason = finder.castView(view, R.id.refund_reason, "field 'mRefundReason'");
    view = finder.findRequiredView(source, R.id.reason, "field 'mReason'");
    target.mReason = finder.castView(view, R.id.reason, "field 'mReason'");
    view = finder.findRequiredView(source, R.id.refund_details, "field 'mRefundDetails'");
    target.mRefundDetails = finder.castView(view, R.id.refund_details, "field 'mRefundDetails'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'mImageLayout'");
    target.mImageLayout = finder.castView(view, R.id.image_layout, "field 'mImageLayout'");
  }

  /**
   * Clears the fields assigned by inject.
   */
  @Override public void reset(T target) {
    target.mRefundReason = null;
    target.mReason = null;
    target.mRefundDetails = null;
    target.mImageLayout = null;
  }
}
