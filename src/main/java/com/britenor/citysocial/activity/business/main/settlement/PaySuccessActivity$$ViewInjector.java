/*
 * Binds the single payMoney text view of the payment-success screen on inject and clears it on
 * reset. No click listeners are attached.
 */
package com.britenor.citysocial.activity.business.main.settlement;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class PaySuccessActivity$$ViewInjector<T extends PaySuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.pay_money, "field 'payMoney'");
  }

  @Override public void reset(T target) {
    target.payMoney = null;
  }
}
