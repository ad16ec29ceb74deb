/*
 * Fills the fields of a TurnInActivity with the views from its layout, using ButterKnife's Finder
 * to look up each view by id in the given source. inject runs after the layout exists and before
 * the activity reads those fields, and reset clears them again.
 */
package com.britenor.citysocial.activity.business.main.settlement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class TurnInActivity$$ViewInjector<T extends TurnInActivity> implements ButterKnife.Injector<T> {
    /**
     * Each of the eight views is found with findRequiredView, which throws if the id is missing
     * from source, and is then cast to the field's type with castView. The quoted field name is
     * the label ButterKnife puts in the error message, so a missing or wrongly typed view fails
     * here at injection rather than later as a null or cast error.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.money_in, "field 'mMoneyIn'");
      target.mMoneyIn = (EditText) finder.castView(view, R.id.money_in, "field 'mMoneyIn'");
      view = (View) finder.findRequiredView(source, R.id.alipay_radio, "field 'mAlipayRadio'");
      target.mAlipayRadio = (ImageView) finder.castView(view, R.id.alipay_radio, "field 'mAlipayRadio'");
      view = (View) finder.findRequiredView(source, R.id.wechat_radio, "field 'mWechatRadio'");
      target.mWechatRadio = (ImageView) finder.castView(view, R.id.wechat_radio, "field 'mWechatRadio'");
      view = (View) finder.findRequiredView(source, R.id.union_pay_radio, "field 'mUnionPayRadio'");
      target.mUnionPayRadio = (ImageView) finder.castView(view, R.id.union_pay_radio, "field 'mUnionPayRadio'");
      view = (View) finder.findRequiredView(source, R.id.balance_radio, "field 'mBalanceRadio'");
      target.mBalanceRadio = (ImageView) finder.castView(view, R.id.balance_radio, "field 'mBalanceRadio'");
      view = (View) finder.findRequiredView(source, R.id.balance_text, "field 'balanceText'");
      target.balanceText = (TextView) finder.castView(view, R.id.balance_text, "field 'balanceText'");
      view = (View) finder.findRequiredView(source, R.id.balance_layout, "field 'balanceLayout'");
      target.balanceLayout = (LinearLayout) finder.castView(view, R.id.balance_layout, "field 'balanceLayout'");
      view = (View) finder.findRequiredView(source, R.id.enough_balance, "field 'mEnoughBalance'");
      target.mEnoughBalance = (TextView) finder.castView(view, R.id.enough_balance, "field 'mEnoughBalance'");
    }

    /**
     * Sets every injected field back to null, which drops the activity's references to its views
     * once the binding is released.
     */
    @Override public void reset(T target) {
      target.mMoneyIn = null;
      target.mAlipayRadio = null;
      target.mWechatRadio = null;
      target.mUnionPayRadio = null;
      target.mBalanceRadio = null;
      target.balanceText = null;
      target.balanceLayout = null;
      target.mEnoughBalance = null;
    }
  }
