/*
 * Connects a UserCenterFragment to its inflated layout. inject finds each view by resource id in
 * source through the Finder and casts it into the matching target field. For clickable views it
 * also attaches a DebouncingOnClickListener that passes the tapped view to a target method. reset
 * sets to null the same twenty fields that inject assigned. Views that are bound only to a method
 * have no field, so reset has nothing to clear for them. The fragment can read these fields only
 * after inject has run, and they are null after reset.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

/**
 * Implements ButterKnife.Injector for UserCenterFragment. T is bounded to that fragment, so every
 * field and handler named below must exist on it. Because inject writes the fields directly, they
 * must also be reachable from this package.
 */
public class UserCenterFragment$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.UserCenterFragment> implements ButterKnife.Injector<T> {
  /**
   * Each step pairs two calls. findRequiredView throws, naming the quoted description, when source
   * has no view with that id. castView then converts the View to the field's declared type, such
   * as TextView, Button or LinearLayout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener is called on the view found
    // just before it, so reassigning the local afterwards does not move a listener. The listeners
    // capture only target.
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    // A single lookup serves both the mHead field and its click handler, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.head, "field 'mHead' and method 'onModifyPersonalInfo'");
    target.mHead = finder.castView(view, R.id.head, "field 'mHead'");
    // DebouncingOnClickListener ignores a tap that comes before the previous debounced tap has
    // been handled. A quick double tap on the avatar therefore opens the profile editor once, not
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed through unchanged, so a target method that serves several
          // views can branch on its id.
          target.onModifyPersonalInfo(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goods_collection_text, "field 'mGoodsCollectionText'");
    target.mGoodsCollectionText = finder.castView(view, R.id.goods_collection_text, "field 'mGoodsCollectionText'");
    view = finder.findRequiredView(source, R.id.shop_collect_text, "field 'mShopCollectText'");
    target.mShopCollectText = finder.castView(view, R.id.shop_collect_text, "field 'mShopCollectText'");
    view = finder.findRequiredView(source, R.id.coupon_count_text, "field 'mCouponCountText'");
    target.mCouponCountText = finder.castView(view, R.id.coupon_count_text, "field 'mCouponCountText'");
    view = finder.findRequiredView(source, R.id.hongbao_count_text, "field 'mHongbaoCountText'");
    target.mHongbaoCountText = finder.castView(view, R.id.hongbao_count_text, "field 'mHongbaoCountText'");
    view = finder.findRequiredView(source, R.id.balance_text, "field 'mBalanceText'");
    target.mBalanceText = finder.castView(view, R.id.balance_text, "field 'mBalanceText'");
    // The login button is kept as a field so the fragment can show or hide it by login state. It
    // is also routed to toLogin.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'toLogin'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toLogin(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.to_pay_tips, "field 'mToPayTips'");
    target.mToPayTips = finder.castView(view, R.id.to_pay_tips, "field 'mToPayTips'");
    view = finder.findRequiredView(source, R.id.to_send_tips, "field 'mToSendTips'");
    target.mToSendTips = finder.castView(view, R.id.to_send_tips, "field 'mToSendTips'");
    view = finder.findRequiredView(source, R.id.to_confirm_tips, "field 'mToConfirmTips'");
    target.mToConfirmTips = finder.castView(view, R.id.to_confirm_tips, "field 'mToConfirmTips'");
    view = finder.findRequiredView(source, R.id.to_comment_tips, "field 'mToCommentTips'");
    target.mToCommentTips = finder.castView(view, R.id.to_comment_tips, "field 'mToCommentTips'");
    view = finder.findRequiredView(source, R.id.message_tips, "field 'messageTips'");
    target.messageTips = finder.castView(view, R.id.message_tips, "field 'messageTips'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'user_level'");
    target.user_level = finder.castView(view, R.id.user_level, "field 'user_level'");
    view = finder.findRequiredView(source, R.id.user_exp, "field 'user_exp'");
    target.user_exp = finder.castView(view, R.id.user_exp, "field 'user_exp'");
    view = finder.findRequiredView(source, R.id.income_text, "field 'income_text'");
    target.income_text = finder.castView(view, R.id.income_text, "field 'income_text'");
    // ll_job_number, ll_to_be_clerk, novice_raiders and advanced_master all call the same
    // target.onClick, which tells them apart by view id. Any new id sent there needs a matching
    // case in that switch, or the tap does nothing.
    view = finder.findRequiredView(source, R.id.ll_job_number, "field 'll_job_number' and method 'onClick'");
    target.ll_job_number = finder.castView(view, R.id.ll_job_number, "field 'll_job_number'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_to_be_clerk, "field 'll_to_be_clerk' and method 'onClick'");
    target.ll_to_be_clerk = finder.castView(view, R.id.ll_to_be_clerk, "field 'll_to_be_clerk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.novice_raiders, "field 'novice_raiders' and method 'onClick'");
    target.novice_raiders = finder.castView(view, R.id.novice_raiders, "field 'novice_raiders'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.advanced_master, "field 'advanced_master' and method 'onClick'");
    target.advanced_master = finder.castView(view, R.id.advanced_master, "field 'advanced_master'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on, views are bound to a handler only. No field is assigned, so reset has nothing
    // to clear, and the fragment reaches these views only through the click argument.
    view = finder.findRequiredView(source, R.id.scan_to_be_clerk, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // my_income also goes to the shared onClick, which keeps a case for R.id.my_income.
    view = finder.findRequiredView(source, R.id.my_income, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Each remaining binding pairs one id with one target method, the one named in its
    // description, rather than with the shared onClick.
    view = finder.findRequiredView(source, R.id.setting_btn, "method 'onSettingClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSettingClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.treasure_order, "method 'toTreasureOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toTreasureOrder(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_balance, "method 'toMyBalance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toMyBalance(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.message_btn, "method 'toMessageCenter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toMessageCenter(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.repair_order, "method 'toRepairOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toRepairOrder(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_collection_btn, "method 'toShopCollection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toShopCollection(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goods_collection_btn, "method 'toGoodsCollection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toGoodsCollection(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_apply_btn, "method 'toShopsApply'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toShopsApply(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.coupon_btn, "method 'toCoupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toCoupon(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bribery_money_btn, "method 'toBriberyMoney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toBriberyMoney(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pending_pay_btn, "method 'toPendingPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPendingPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pending_send_btn, "method 'toPendingSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPendingSend(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pending_recipient_btn, "method 'toPendingRecipient'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPendingRecipient(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pending_comment_btn, "method 'toPendingComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPendingComment(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pending_refund_btn, "method 'toPendingRefund'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toPendingRefund(p0);
        }
      });
    // all_order is the last binding. The order of lookups does not change the result, as long as
    // every id is present in source.
    view = finder.findRequiredView(source, R.id.all_order, "method 'toAllOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toAllOrder(p0);
        }
      });
  }

  /**
   * Nulls exactly the twenty fields that inject assigned. A field newly bound in inject needs a
   * matching line here, or the fragment keeps holding a view from a layout that is no longer in
   * use. Click listeners stay on the views and are not removed here.
   */
  @Override public void reset(T target) {
    target.mUserName = null;
    target.mHead = null;
    target.mGoodsCollectionText = null;
    target.mShopCollectText = null;
    target.mCouponCountText = null;
    target.mHongbaoCountText = null;
    target.mBalanceText = null;
    target.mLoginBtn = null;
    target.mToPayTips = null;
    target.mToSendTips = null;
    target.mToConfirmTips = null;
    target.mToCommentTips = null;
    target.messageTips = null;
    target.user_level = null;
    target.user_exp = null;
    target.income_text = null;
    target.ll_job_number = null;
    target.ll_to_be_clerk = null;
    target.novice_raiders = null;
    target.advanced_master = null;
  }
}
