/*
 * Wires the loan-status screen's views and clicks: inject finds each required view by id in the
 * source and casts it into the matching field of the target. For the detail, confirm_loan,
 * cancel_loan and contract_detail views it also installs a debouncing click listener that forwards
 * to the target's single onClick method. reset clears the seventeen bound fields so the target no
 * longer holds the views. contract_detail gets only a listener and no field, so reset has nothing
 * to clear for it.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class LoanStatusActivity$$ViewInjector<T extends LoanStatusActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.loan_money, "field 'loanMoney'");
        target.loanMoney = finder.castView(view, R.id.loan_money, "field 'loanMoney'");
        view = finder.findRequiredView(source, R.id.loan_account, "field 'loanAccount'");
        target.loanAccount = finder.castView(view, R.id.loan_account, "field 'loanAccount'");
        view = finder.findRequiredView(source, R.id.contract_loan_money, "field 'contractLoanMoney'");
        target.contractLoanMoney = finder.castView(view, R.id.contract_loan_money, "field 'contractLoanMoney'");
        view = finder.findRequiredView(source, R.id.contract_loan_account, "field 'contractLoanAccount'");
        target.contractLoanAccount = finder.castView(view, R.id.contract_loan_account, "field 'contractLoanAccount'");
        view = finder.findRequiredView(source, R.id.contract_content, "field 'contractContent'");
        target.contractContent = finder.castView(view, R.id.contract_content, "field 'contractContent'");
        // The description mentions both the field and the method because this one view serves both
        // bindings; the listener below is set on the same view object before the variable is
        // reused.
        view = finder.findRequiredView(source, R.id.detail, "field 'detail' and method 'onClick'");
        target.detail = finder.castView(view, R.id.detail, "field 'detail'");
        // DebouncingOnClickListener collapses rapid repeat taps into one doClick, so the target's
        // onClick, which opens dialogs and screens, isn't run twice for one double tap.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // target is final so the anonymous listener can keep a reference to it
                        // after inject returns.
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.confirm_image, "field 'confirmImage'");
        target.confirmImage = finder.castView(view, R.id.confirm_image, "field 'confirmImage'");
        view = finder.findRequiredView(source, R.id.success_image, "field 'successImage'");
        target.successImage = finder.castView(view, R.id.success_image, "field 'successImage'");
        view = finder.findRequiredView(source, R.id.step_two, "field 'stepTwo'");
        target.stepTwo = finder.castView(view, R.id.step_two, "field 'stepTwo'");
        view = finder.findRequiredView(source, R.id.step_three, "field 'stepThree'");
        target.stepThree = finder.castView(view, R.id.step_three, "field 'stepThree'");
        view = finder.findRequiredView(source, R.id.step_three_title, "field 'stepThreeTitle'");
        target.stepThreeTitle = finder.castView(view, R.id.step_three_title, "field 'stepThreeTitle'");
        view = finder.findRequiredView(source, R.id.step_three_content, "field 'stepThreeContent'");
        target.stepThreeContent = finder.castView(view, R.id.step_three_content, "field 'stepThreeContent'");
        view = finder.findRequiredView(source, R.id.contract_button_layout, "field 'contractButtonLayout'");
        target.contractButtonLayout = finder.castView(view, R.id.contract_button_layout, "field 'contractButtonLayout'");
        view = finder.findRequiredView(source, R.id.step_two_title, "field 'stepTwoTitle'");
        target.stepTwoTitle = finder.castView(view, R.id.step_two_title, "field 'stepTwoTitle'");
        // confirm_loan and cancel_loan are bound and given listeners even when the target later
        // hides them; hidden buttons simply receive no taps.
        view = finder.findRequiredView(source, R.id.confirm_loan, "field 'confirmLoan' and method 'onClick'");
        target.confirmLoan = finder.castView(view, R.id.confirm_loan, "field 'confirmLoan'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.cancel_loan, "field 'cancelLoan' and method 'onClick'");
        target.cancelLoan = finder.castView(view, R.id.cancel_loan, "field 'cancelLoan'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        // contract_detail has no field on the target, so it is looked up only to attach the click
        // forwarder.
        view = finder.findRequiredView(source, R.id.contract_detail, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.title = null;
        target.loanMoney = null;
        target.loanAccount = null;
        target.contractLoanMoney = null;
        target.contractLoanAccount = null;
        target.contractContent = null;
        target.detail = null;
        target.confirmImage = null;
        target.successImage = null;
        target.stepTwo = null;
        target.stepThree = null;
        target.stepThreeTitle = null;
        target.stepThreeContent = null;
        target.contractButtonLayout = null;
        target.stepTwoTitle = null;
        target.confirmLoan = null;
        target.cancelLoan = null;
    }
}
