/*
 * Connects OrderDetailsActivity's view fields and three click handlers to an inflated layout, and
 * later detaches the fields. ButterKnife calls inject with a Finder and a source object. Each view
 * is looked up by id, cast to its field's type and stored on the target. The delete, pay and shop
 * views also get listeners that forward clicks to the target's methods. reset sets the bound
 * fields back to null and leaves the listeners on the views.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

/**
 * The bound on T lets this class, which is in the same package, write the activity's
 * package-visible fields and call its handler methods directly, without reflection.
 */
public class OrderDetailsActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.OrderDetailsActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting the description string when the id is absent
    // from source, so every id here must exist in the activity's layout. castView reports the same
    // description if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.pay_limit_time, "field 'mPayLimitTime'");
    target.mPayLimitTime = finder.castView(view, R.id.pay_limit_time, "field 'mPayLimitTime'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'mShopName'");
    target.mShopName = finder.castView(view, R.id.shop_name, "field 'mShopName'");
    view = finder.findRequiredView(source, R.id.goods_layout, "field 'mGoodsLayout'");
    target.mGoodsLayout = finder.castView(view, R.id.goods_layout, "field 'mGoodsLayout'");
    view = finder.findRequiredView(source, R.id.order_id, "field 'mOrderId'");
    target.mOrderId = finder.castView(view, R.id.order_id, "field 'mOrderId'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'mCreateTime'");
    target.mCreateTime = finder.castView(view, R.id.create_time, "field 'mCreateTime'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'mPayTime'");
    target.mPayTime = finder.castView(view, R.id.pay_time, "field 'mPayTime'");
    view = finder.findRequiredView(source, R.id.send_time, "field 'mSendTime'");
    target.mSendTime = finder.castView(view, R.id.send_time, "field 'mSendTime'");
    view = finder.findRequiredView(source, R.id.send_refund, "field 'mSendRefund'");
    target.mSendRefund = finder.castView(view, R.id.send_refund, "field 'mSendRefund'");
    view = finder.findRequiredView(source, R.id.cancel_order, "field 'mCancelOrder'");
    target.mCancelOrder = finder.castView(view, R.id.cancel_order, "field 'mCancelOrder'");
    view = finder.findRequiredView(source, R.id.share_coupon, "field 'mShareCoupon'");
    target.mShareCoupon = finder.castView(view, R.id.share_coupon, "field 'mShareCoupon'");
    // The description names both the field and the method because this one view is both
    // mDeleteOrder and the toDeleteOrder click target.
    view = finder.findRequiredView(source, R.id.delete_order, "field 'mDeleteOrder' and method 'toDeleteOrder'");
    target.mDeleteOrder = finder.castView(view, R.id.delete_order, "field 'mDeleteOrder'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap does not start two delete requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toDeleteOrder(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.notice_send, "field 'mNoticeSend'");
    target.mNoticeSend = finder.castView(view, R.id.notice_send, "field 'mNoticeSend'");
    // Pay has the same field-plus-listener shape; its listener calls toPayOrder, which opens
    // payment only once an order has loaded.
    view = finder.findRequiredView(source, R.id.pay, "field 'mPay' and method 'toPayOrder'");
    target.mPay = finder.castView(view, R.id.pay, "field 'mPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPayOrder(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.evaluate, "field 'mEvaluate'");
    target.mEvaluate = finder.castView(view, R.id.evaluate, "field 'mEvaluate'");
    view = finder.findRequiredView(source, R.id.refund_details, "field 'mRefundDetails'");
    target.mRefundDetails = finder.castView(view, R.id.refund_details, "field 'mRefundDetails'");
    view = finder.findRequiredView(source, R.id.post_fee, "field 'mPostFee'");
    target.mPostFee = finder.castView(view, R.id.post_fee, "field 'mPostFee'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'mTotalMoney'");
    target.mTotalMoney = finder.castView(view, R.id.total_money, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.refund_order, "field 'mRefundOrder'");
    target.mRefundOrder = finder.castView(view, R.id.refund_order, "field 'mRefundOrder'");
    view = finder.findRequiredView(source, R.id.express_order, "field 'mExpressOrder'");
    target.mExpressOrder = finder.castView(view, R.id.express_order, "field 'mExpressOrder'");
    view = finder.findRequiredView(source, R.id.confirm_order, "field 'mConfirmOrder'");
    target.mConfirmOrder = finder.castView(view, R.id.confirm_order, "field 'mConfirmOrder'");
    // shop_layout is bound only for its click, so it has no field and no line in reset. Its
    // handler reads currentOrder, which the activity fills in only after its load request returns.
    view = finder.findRequiredView(source, R.id.shop_layout, "method 'toShopDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toShopDetail(p0);
        }
      });
  }

  /**
   * Nulls the fields in the same order inject set them. Listeners attached in inject stay on the
   * views, and shop_layout has nothing to clear.
   */
  @Override public void reset(T target) {
    target.mPayLimitTime = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mShopName = null;
    target.mGoodsLayout = null;
    target.mOrderId = null;
    target.mCreateTime = null;
    target.mPayTime = null;
    target.mSendTime = null;
    target.mSendRefund = null;
    target.mCancelOrder = null;
    target.mShareCoupon = null;
    target.mDeleteOrder = null;
    target.mNoticeSend = null;
    target.mPay = null;
    target.mEvaluate = null;
    target.mRefundDetails = null;
    target.mPostFee = null;
    target.mTotalMoney = null;
    target.mRefundOrder = null;
    target.mExpressOrder = null;
    target.mConfirmOrder = null;
  }
}
