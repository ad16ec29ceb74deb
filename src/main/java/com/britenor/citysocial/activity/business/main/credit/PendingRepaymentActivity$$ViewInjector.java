/*
 * Binds PendingRepaymentActivity's five text fields from its layout. It also attaches a debounced
 * listener to the repay-now button that calls the target's no-argument onClick. Every view is
 * required, so a layout missing any of these ids fails during injection rather than later on first
 * use. reset nulls only the text fields.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class PendingRepaymentActivity$$ViewInjector<T extends PendingRepaymentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.principal, "field 'principal'");
    target.principal = finder.castView(view, R.id.principal, "field 'principal'");
    view = finder.findRequiredView(source, R.id.interest, "field 'interest'");
    target.interest = finder.castView(view, R.id.interest, "field 'interest'");
    view = finder.findRequiredView(source, R.id.repayment_date, "field 'repaymentDate'");
    target.repaymentDate = finder.castView(view, R.id.repayment_date, "field 'repaymentDate'");
    view = finder.findRequiredView(source, R.id.loan_date, "field 'loanDate'");
    target.loanDate = finder.castView(view, R.id.loan_date, "field 'loanDate'");
    // The clicked view is not forwarded because the target's onClick takes no parameter.
    // Debouncing collapses a quick double tap into one call.
    view = finder.findRequiredView(source, R.id.repayment_now, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.money = null;
    target.principal = null;
    target.interest = null;
    target.repaymentDate = null;
    target.loanDate = null;
  }
}
