/*
 * Binds the advance-repayment screen's amount box and its four fee and total text views to the
 * activity by id. It wires the confirm view to the activity's no-argument onClick, and reset
 * clears the fields again.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class AdvanceRepaymentActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.credit.AdvanceRepaymentActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView rejects a missing view, so each of these ids must be present in the
        // layout.
        view = finder.findRequiredView(source, R.id.repayment_money, "field 'repaymentMoney'");
        target.repaymentMoney = finder.castView(view, R.id.repayment_money, "field 'repaymentMoney'");
        view = finder.findRequiredView(source, R.id.counter_fee, "field 'counterFee'");
        target.counterFee = finder.castView(view, R.id.counter_fee, "field 'counterFee'");
        view = finder.findRequiredView(source, R.id.interest, "field 'interest'");
        target.interest = finder.castView(view, R.id.interest, "field 'interest'");
        view = finder.findRequiredView(source, R.id.service_charge, "field 'serviceCharge'");
        target.serviceCharge = finder.castView(view, R.id.service_charge, "field 'serviceCharge'");
        view = finder.findRequiredView(source, R.id.total_repayment, "field 'totalRepayment'");
        target.totalRepayment = finder.castView(view, R.id.total_repayment, "field 'totalRepayment'");
        // The confirm view gets a listener only and is not kept in a field.
        view = finder.findRequiredView(source, R.id.ensure_repayment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            final android.view.View p0
          ) {
            // The tapped view p0 is dropped because the target onClick takes no argument.
            target.onClick();
          }
        });
    }

    /**
     * Only the five fields are cleared. The confirm view's listener is left attached.
     */
    @Override public void reset(final T target) {
        target.repaymentMoney = null;
        target.counterFee = null;
        target.interest = null;
        target.serviceCharge = null;
        target.totalRepayment = null;
    }
}
