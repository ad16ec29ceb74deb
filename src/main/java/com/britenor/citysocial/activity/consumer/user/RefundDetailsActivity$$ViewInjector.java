/*
 * Binds the refund-details screen's views into a RefundDetailsActivity and later clears them.
 * inject looks up each required view by resource id in the source, casts it to the type of the
 * matching field and stores it on the target. The three image views also get a click listener that
 * forwards to target.onClick. reset nulls every field that inject set. inject has to run before
 * the activity touches any of these fields, and reset leaves the target without views until inject
 * runs again.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

/**
 * Injector for RefundDetailsActivity or a subclass; the fields it writes are package-private on
 * the activity, which is why this class shares its package.
 */
public class RefundDetailsActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.RefundDetailsActivity> implements ButterKnife.Injector<T> {

    /**
     * Each view follows the same two steps: findRequiredView fails on a missing id, with the
     * quoted description in the message, and castView then checks that the view fits the field
     * type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for every lookup, so each listener below attaches to the view
        // found just before it.
        view = finder.findRequiredView(source, R.id.refund_address, "field 'mRefundAddress'");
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
        view = finder.findRequiredView(source, R.id.logistics_btn, "field 'mLogisticsBtn'");
        target.mLogisticsBtn = finder.castView(view, R.id.logistics_btn, "field 'mLogisticsBtn'");
        view = finder.findRequiredView(source, R.id.status_image, "field 'statusImage'");
        target.statusImage = finder.castView(view, R.id.status_image, "field 'statusImage'");
        view = finder.findRequiredView(source, R.id.refuse_reason, "field 'mRefuseReason'");
        target.mRefuseReason = finder.castView(view, R.id.refuse_reason, "field 'mRefuseReason'");
        view = finder.findRequiredView(source, R.id.image_layout, "field 'mImageLayout'");
        target.mImageLayout = finder.castView(view, R.id.image_layout, "field 'mImageLayout'");
        // The description names both the field and the click method, because this view feeds two
        // bindings and an error message should point at both.
        view = finder.findRequiredView(source, R.id.image_one, "field 'mImageOne' and method 'onClick'");
        target.mImageOne = finder.castView(view, R.id.image_one, "field 'mImageOne'");
        // DebouncingOnClickListener drops a click that comes while an earlier debounced click is
        // still being handled, so a quick double tap opens the image viewer once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              // The clicked view is passed through, and onClick uses its id to pick the starting
              // image index.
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
     * Clears every view reference that inject assigned, so the activity keeps no views after
     * unbinding; any field read after this is null.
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
        target.mLogisticsBtn = null;
        target.statusImage = null;
        target.mRefuseReason = null;
        target.mImageLayout = null;
        target.mImageOne = null;
        target.mImageTwo = null;
        target.mImageThree = null;
    }
}
