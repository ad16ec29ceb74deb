/*
 * Binds RefundDetailActivity's refund detail views from the given source: inject looks up each
 * required id in turn, casts the view to the field's declared type and stores it on the activity.
 * It also gives the three proof image views click listeners that all forward to the activity's one
 * onClick, which maps the clicked id to an image index. reset sets every bound field back to null,
 * covering the same sixteen fields that inject fills.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class RefundDetailActivity$$ViewInjector<T extends RefundDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted description if the layout lacks that id, so
    // binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.refund_address, "field 'mRefundAddress'");
    // castView casts to the target field's type, so the layout view must be of that type, e.g. a
    // TextView for refund_address.
    target.mRefundAddress = finder.castView(view, R.id.refund_address, "field 'mRefundAddress'");
    view = finder.findRequiredView(source, R.id.refund_address_info, "field 'mRefundAddressInfo'");
    target.mRefundAddressInfo = finder.castView(view, R.id.refund_address_info, "field 'mRefundAddressInfo'");
    view = finder.findRequiredView(source, R.id.result, "field 'mResult'");
    target.mResult = finder.castView(view, R.id.result, "field 'mResult'");
    view = finder.findRequiredView(source, R.id.refund_money, "field 'mRefundMoney'");
    target.mRefundMoney = finder.castView(view, R.id.refund_money, "field 'mRefundMoney'");
    view = finder.findRequiredView(source, R.id.refund_time, "field 'mRefundTime'");
    target.mRefundTime = finder.castView(view, R.id.refund_time, "field 'mRefundTime'");
    view = finder.findRequiredView(source, R.id.refund_result, "field 'mRefundResult'");
    target.mRefundResult = finder.castView(view, R.id.refund_result, "field 'mRefundResult'");
    view = finder.findRequiredView(source, R.id.refund_reason, "field 'mRefundReason'");
    target.mRefundReason = finder.castView(view, R.id.refund_reason, "field 'mRefundReason'");
    view = finder.findRequiredView(source, R.id.refund_explain, "field 'mRefundExplain'");
    target.mRefundExplain = finder.castView(view, R.id.refund_explain, "field 'mRefundExplain'");
    view = finder.findRequiredView(source, R.id.refund_number, "field 'mRefundNumber'");
    target.mRefundNumber = finder.castView(view, R.id.refund_number, "field 'mRefundNumber'");
    view = finder.findRequiredView(source, R.id.apply_time, "field 'mApplyTime'");
    target.mApplyTime = finder.castView(view, R.id.apply_time, "field 'mApplyTime'");
    view = finder.findRequiredView(source, R.id.status_image, "field 'statusImage'");
    target.statusImage = finder.castView(view, R.id.status_image, "field 'statusImage'");
    view = finder.findRequiredView(source, R.id.refuse_reason, "field 'mRefuseReason'");
    target.mRefuseReason = finder.castView(view, R.id.refuse_reason, "field 'mRefuseReason'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'mImageLayout'");
    target.mImageLayout = finder.castView(view, R.id.image_layout, "field 'mImageLayout'");
    // The three image views are the only views here given click handling;
    // DebouncingOnClickListener debounces rapid repeated taps before calling doClick.
    view = finder.findRequiredView(source, R.id.image_one, "field 'mImageOne' and method 'onClick'");
    target.mImageOne = finder.castView(view, R.id.image_one, "field 'mImageOne'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All three listeners call the same method; the activity tells them apart by view id,
          // not by listener.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_two, "field 'mImageTwo' and method 'onClick'");
    target.mImageTwo = finder.castView(view, R.id.image_two, "field 'mImageTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // image_three maps to index 2 in the activity's onClick, so it opens the third entry of the
    // image list.
    view = finder.findRequiredView(source, R.id.image_three, "field 'mImageThree' and method 'onClick'");
    target.mImageThree = finder.castView(view, R.id.image_three, "field 'mImageThree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Releases the view references so the activity no longer holds them after unbinding.
   */
  @Override public void reset(T target) {
    target.mRefundAddress = null;
    target.mRefundAddressInfo = null;
    target.mResult = null;
    target.mRefundMoney = null;
    target.mRefundTime = null;
    target.mRefundResult = null;
    target.mRefundReason = null;
    target.mRefundExplain = null;
    target.mRefundNumber = null;
    target.mApplyTime = null;
    target.statusImage = null;
    target.mRefuseReason = null;
    target.mImageLayout = null;
    target.mImageOne = null;
    target.mImageTwo = null;
    target.mImageThree = null;
  }
}
