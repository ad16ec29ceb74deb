/*
 * Wires the payment screen's seven views, the balance text and icon, the three gateway radio
 * icons, the enough-balance text and the amount header, from the layout into the activity's
 * fields, casting each to its widget type. Each lookup is required, so a layout lacking any of
 * these ids stops injection with that field's description in the error. reset nulls all seven so
 * the views are not held after teardown.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class PayOrderActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.location.PayOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balance_text, "field 'mBalanceText'");
    target.mBalanceText = (TextView) finder.castView(view, R.id.balance_text, "field 'mBalanceText'");
    view = finder.findRequiredView(source, R.id.balance_img, "field 'mBalanceImg'");
    target.mBalanceImg = (ImageView) finder.castView(view, R.id.balance_img, "field 'mBalanceImg'");
    view = finder.findRequiredView(source, R.id.alipay_img, "field 'mAlipayImg'");
    target.mAlipayImg = (ImageView) finder.castView(view, R.id.alipay_img, "field 'mAlipayImg'");
    view = finder.findRequiredView(source, R.id.wechat_img, "field 'mWechatImg'");
    target.mWechatImg = (ImageView) finder.castView(view, R.id.wechat_img, "field 'mWechatImg'");
    view = finder.findRequiredView(source, R.id.union_img, "field 'mUnionImg'");
    target.mUnionImg = (ImageView) finder.castView(view, R.id.union_img, "field 'mUnionImg'");
    view = finder.findRequiredView(source, R.id.enough_balance, "field 'mEnoughBalance'");
    target.mEnoughBalance = (TextView) finder.castView(view, R.id.enough_balance, "field 'mEnoughBalance'");
    view = finder.findRequiredView(source, R.id.tv_pay_way_money, "field 'tv_pay_way_money'");
    target.tv_pay_way_money = (TextView) finder.castView(view, R.id.tv_pay_way_money, "field 'tv_pay_way_money'");
  }

  /**
   * Must clear the same fields inject sets; a field added to inject but left out here keeps its
   * view reference.
   */
  @Override public void reset(T target) {
    target.mBalanceText = null;
    target.mBalanceImg = null;
    target.mAlipayImg = null;
    target.mWechatImg = null;
    target.mUnionImg = null;
    target.mEnoughBalance = null;
    target.tv_pay_way_money = null;
  }
}
