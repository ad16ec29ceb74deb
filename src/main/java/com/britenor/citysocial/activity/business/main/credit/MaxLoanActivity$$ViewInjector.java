/*
 * Wires a MaxLoanActivity to its layout. Each required view is looked up in source and cast into
 * the matching target field. Both buttons get debounced click listeners that forward to
 * target.onClick with the clicked view. reset clears the four text fields but does not remove the
 * listeners.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class MaxLoanActivity$$ViewInjector<T extends MaxLoanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error Butter Knife raises when a required view is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.loan_content, "field 'loanContent'");
    target.loanContent = finder.castView(view, R.id.loan_content, "field 'loanContent'");
    view = finder.findRequiredView(source, R.id.loan_interest_rate, "field 'loanInterestRate'");
    target.loanInterestRate = finder.castView(view, R.id.loan_interest_rate, "field 'loanInterestRate'");
    view = finder.findRequiredView(source, R.id.loan_term, "field 'loanTerm'");
    target.loanTerm = finder.castView(view, R.id.loan_term, "field 'loanTerm'");
    // Both buttons share one onClick, which tells them apart by view id, so the clicked view p0
    // must be passed through unchanged.
    view = finder.findRequiredView(source, R.id.action, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.to_loan, "method 'onClick'");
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
    target.money = null;
    target.loanContent = null;
    target.loanInterestRate = null;
    target.loanTerm = null;
  }
}
