/*
 * Binds the credit-loan screen's amount, remaining-principal and repayment-date text views to the
 * activity by id. It routes taps on the contract, plan and repay-now views to one onClick, and
 * reset clears the three fields.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class CityCreditLoanActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.credit.CityCreditLoanActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView rejects a missing view, so each id must exist in the layout.
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.surplus_principal, "field 'surplusPrincipal'");
        target.surplusPrincipal = finder.castView(view, R.id.surplus_principal, "field 'surplusPrincipal'");
        view = finder.findRequiredView(source, R.id.repayment_date, "field 'repaymentDate'");
        target.repaymentDate = finder.castView(view, R.id.repayment_date, "field 'repaymentDate'");
        // The contract, plan and repay-now views are looked up only for their click listeners, and
        // none of them is kept in a field.
        view = finder.findRequiredView(source, R.id.see_contract, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            final android.view.View p0
          ) {
            // All three listeners call the same onClick with the tapped view, which switches on
            // its id.
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.repayment_plan_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            final android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.repayment_now, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            final android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    }

    /**
     * Only the text-view fields are cleared. The three listeners stay attached.
     */
    @Override public void reset(final T target) {
        target.money = null;
        target.surplusPrincipal = null;
        target.repaymentDate = null;
    }
}
