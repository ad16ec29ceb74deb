/*
 * Binds the payment screen's views to the activity's fields and wires its red-packet button.
 * inject looks up each view by resource id in the given source through the Finder, casts it to the
 * field's declared type and stores it on the target, then attaches a click listener that forwards
 * to toBriberyMoneyClick. reset nulls the same twenty fields so the target no longer holds those
 * views, but it leaves the click listener on the button. inject must run before the activity reads
 * any of these fields.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

/**
 * Assigns the target's fields directly, so those fields cannot be private in the activity.
 */
public class PayPanicOrderActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.location.PayPanicOrderActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each pair of lines looks up a view and then
        // assigns it.
        View view;
        // findRequiredView fails with an error naming the description string when the id is absent
        // from the source, so every view listed here must exist in the layout.
        view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
        // castView casts to the field's type and puts the same id and description in its error if
        // the cast fails.
        target.mGoodsImg = finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
        view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
        target.mGoodsName = finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
        view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
        target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
        view = finder.findRequiredView(source, R.id.choice_address, "field 'mChoiceAddress'");
        target.mChoiceAddress = finder.castView(view, R.id.choice_address, "field 'mChoiceAddress'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.address_data, "field 'mAddressData'");
        target.mAddressData = finder.castView(view, R.id.address_data, "field 'mAddressData'");
        view = finder.findRequiredView(source, R.id.balance_text, "field 'mBalanceText'");
        target.mBalanceText = finder.castView(view, R.id.balance_text, "field 'mBalanceText'");
        view = finder.findRequiredView(source, R.id.balance_img, "field 'mBalanceImg'");
        target.mBalanceImg = finder.castView(view, R.id.balance_img, "field 'mBalanceImg'");
        view = finder.findRequiredView(source, R.id.alipay_img, "field 'mAlipayImg'");
        target.mAlipayImg = finder.castView(view, R.id.alipay_img, "field 'mAlipayImg'");
        view = finder.findRequiredView(source, R.id.wechat_img, "field 'mWechatImg'");
        target.mWechatImg = finder.castView(view, R.id.wechat_img, "field 'mWechatImg'");
        view = finder.findRequiredView(source, R.id.union_img, "field 'mUnionImg'");
        target.mUnionImg = finder.castView(view, R.id.union_img, "field 'mUnionImg'");
        view = finder.findRequiredView(source, R.id.choice_number, "field 'mChoiceNumber'");
        target.mChoiceNumber = finder.castView(view, R.id.choice_number, "field 'mChoiceNumber'");
        view = finder.findRequiredView(source, R.id.join_number, "field 'mJoinNumber'");
        target.mJoinNumber = finder.castView(view, R.id.join_number, "field 'mJoinNumber'");
        view = finder.findRequiredView(source, R.id.need_number, "field 'mNeedNumber'");
        target.mNeedNumber = finder.castView(view, R.id.need_number, "field 'mNeedNumber'");
        view = finder.findRequiredView(source, R.id.surplus_number, "field 'mSurplusNumber'");
        target.mSurplusNumber = finder.castView(view, R.id.surplus_number, "field 'mSurplusNumber'");
        view = finder.findRequiredView(source, R.id.enough_balance, "field 'mEnoughBalance'");
        target.mEnoughBalance = finder.castView(view, R.id.enough_balance, "field 'mEnoughBalance'");
        view = finder.findRequiredView(source, R.id.bribery_money_state, "field 'mBriberyMoneyState'");
        target.mBriberyMoneyState = finder.castView(view, R.id.bribery_money_state, "field 'mBriberyMoneyState'");
        view = finder.findRequiredView(source, R.id.tv_pay_way_money, "field 'tv_pay_way_money'");
        target.tv_pay_way_money = finder.castView(view, R.id.tv_pay_way_money, "field 'tv_pay_way_money'");
        // The button is only used to attach the listener and is never stored on the target, so
        // reset has nothing of its own to clear for it.
        view = finder.findRequiredView(source, R.id.bribery_money_btn, "method 'toBriberyMoneyClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // target is final so that this anonymous listener can reach it when the
                        // click happens later.
                        target.toBriberyMoneyClick(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        // Nulling every injected field releases the views, so the target does not keep the old
        // view hierarchy alive after reset.
        target.mGoodsImg = null;
        target.mGoodsName = null;
        target.mProgress = null;
        target.mChoiceAddress = null;
        target.mName = null;
        target.mPhone = null;
        target.mAddress = null;
        target.mAddressData = null;
        target.mBalanceText = null;
        target.mBalanceImg = null;
        target.mAlipayImg = null;
        target.mWechatImg = null;
        target.mUnionImg = null;
        target.mChoiceNumber = null;
        target.mJoinNumber = null;
        target.mNeedNumber = null;
        target.mSurplusNumber = null;
        target.mEnoughBalance = null;
        target.mBriberyMoneyState = null;
        target.tv_pay_way_money = null;
    }
}
