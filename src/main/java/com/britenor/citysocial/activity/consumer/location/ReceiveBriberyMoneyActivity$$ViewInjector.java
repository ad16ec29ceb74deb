/*
 * Binds the nine views of ReceiveBriberyMoneyActivity by id when inject runs, and nulls the same
 * nine fields in reset. Each lookup goes through findRequiredView, so any id missing from the
 * inflated layout throws at bind time. Every field except mLine is also cast to its declared
 * widget type.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class ReceiveBriberyMoneyActivity$$ViewInjector<T extends ReceiveBriberyMoneyActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.phone_et, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.limit, "field 'mLimit'");
    target.mLimit = finder.castView(view, R.id.limit, "field 'mLimit'");
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    // No cast is needed, because mLine is declared as a plain View.
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.shop_use, "field 'mShopUse'");
    target.mShopUse = finder.castView(view, R.id.shop_use, "field 'mShopUse'");
    view = finder.findRequiredView(source, R.id.limit_time, "field 'mLimitTime'");
    target.mLimitTime = finder.castView(view, R.id.limit_time, "field 'mLimitTime'");
    view = finder.findRequiredView(source, R.id.bribery_layout, "field 'mBriberyLayout'");
    target.mBriberyLayout = finder.castView(view, R.id.bribery_layout, "field 'mBriberyLayout'");
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn'");
    target.mOkBtn = finder.castView(view, R.id.ok_btn, "field 'mOkBtn'");
  }

  @Override
  public void reset(T target) {
    target.mTitle = null;
    target.mPhoneEt = null;
    target.mMoney = null;
    target.mLimit = null;
    target.mLine = null;
    target.mShopUse = null;
    target.mLimitTime = null;
    target.mBriberyLayout = null;
    target.mOkBtn = null;
  }
}
