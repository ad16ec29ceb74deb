/*
 * Wires the loan screen's eight view fields by id and sends clicks from five views (commit_use,
 * repayment_plan_layout, protocol_look, cancel_loan and confirm_loan) to the single
 * LoanActivity.onClick(View), which tells them apart by id. Every lookup is required, so the
 * layout must hold all these ids in each mode, including the views that init hides.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class LoanActivity$$ViewInjector<T extends LoanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loan_money_number, "field 'loanMoneyNumber'");
    target.loanMoneyNumber = finder.castView(view, R.id.loan_money_number, "field 'loanMoneyNumber'");
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // commit_use is both a field and a click source, so the same looked-up view is cast into
    // commitUse and then given the listener.
    view = finder.findRequiredView(source, R.id.commit_use, "field 'commitUse' and method 'onClick'");
    target.commitUse = finder.castView(view, R.id.commit_use, "field 'commitUse'");
    // Each listener passes the clicked view through so onClick can switch on its id; debouncing
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.button_layout, "field 'buttonLayout'");
    target.buttonLayout = finder.castView(view, R.id.button_layout, "field 'buttonLayout'");
    view = finder.findRequiredView(source, R.id.loan_term, "field 'loanTerm'");
    target.loanTerm = finder.castView(view, R.id.loan_term, "field 'loanTerm'");
    view = finder.findRequiredView(source, R.id.loan_interest_rate, "field 'loanInterestRate'");
    target.loanInterestRate = finder.castView(view, R.id.loan_interest_rate, "field 'loanInterestRate'");
    view = finder.findRequiredView(source, R.id.protocol_layout, "field 'protocolLayout'");
    target.protocolLayout = finder.castView(view, R.id.protocol_layout, "field 'protocolLayout'");
    // These four views are looked up only to attach listeners; no field keeps them, which is why
    // reset does not touch them.
    view = finder.findRequiredView(source, R.id.repayment_plan_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.protocol_look, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_loan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_loan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the eight field references are cleared; the listeners set in inject stay attached to
   * their views.
   */
  @Override public void reset(T target) {
    target.loanMoneyNumber = null;
    target.account = null;
    target.title = null;
    target.commitUse = null;
    target.buttonLayout = null;
    target.loanTerm = null;
    target.loanInterestRate = null;
    target.protocolLayout = null;
  }
}
