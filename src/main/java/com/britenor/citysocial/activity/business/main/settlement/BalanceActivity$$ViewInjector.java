/*
 * Binds the balance screen's totalMoney text view and connects the balance_out and balance_in
 * views to the target's onClick through debounced listeners. reset clears only totalMoney, because
 * the two buttons are not stored in fields.
 */
package com.britenor.citysocial.activity.business.main.settlement;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class BalanceActivity$$ViewInjector<T extends BalanceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    // This view is found only to attach a listener, so no field is assigned.
    view = finder.findRequiredView(source, R.id.balance_out, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.balance_in, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.totalMoney = null;
  }
}
