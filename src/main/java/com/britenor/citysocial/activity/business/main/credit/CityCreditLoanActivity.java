/*
 * Shows one loan's amount, remaining principal and repayment cycle, and opens its plan, its
 * contract or the early-repayment screen. The loan arrives as JSON under the "LoanDto" key and is
 * parsed in onGetBundle. init and every click read the parsed loanDto.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.LoanDto;
import com.britenor.citysocial.http.JsonUtil;

/**
 * 城市信用贷款
 */
public class CityCreditLoanActivity extends BasicActivity {


    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.surplus_principal)
    TextView surplusPrincipal;
    @InjectView(R.id.repayment_date)
    TextView repaymentDate;
    private LoanDto loanDto;

    /**
     * Uses the same "LoanDto" key that onGetBundle reads.
     */
    public static void open(BasicActivity context, String loanDto) {
        Bundle bundle = new Bundle();
        bundle.putString("LoanDto", loanDto);
        context.startActivity(bundle, CityCreditLoanActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing bundle leaves loanDto null, and init and onClick both dereference it.
        if (bundle != null) {
            loanDto = JsonUtil.fromJson(bundle.getString("LoanDto"), LoanDto.class);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_city_credit_loan;
    }

    @Override
    protected void init() {
        // Amount and remaining principal are converted to doubles and shown through to2Decimal.
        // The cycle is shown as received.
        money.setText(StringUtil.to2Decimal(StringUtil.toDouble(loanDto.getAmount())));
        surplusPrincipal.setText(StringUtil.to2Decimal(StringUtil.toDouble(loanDto.getRepayment())));//剩余本金
        repaymentDate.setText(loanDto.getCycle());
    }

    @OnClick({R.id.repayment_plan_layout, R.id.repayment_now, R.id.see_contract})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.repayment_plan_layout:
                // The plan screen receives the loan's total repayment, its interest as a double
                // and its contract id.
                LoanPlanActivity.planByContract(context, loanDto.getTotalRepayment(), loanDto.getInterest().doubleValue(), loanDto.getContractId());
                break;
            case R.id.repayment_now:
                // The loan is serialized back to JSON so the early-repayment screen can parse the
                // same loan from its own bundle.
                AdvanceRepaymentActivity.open(context, JsonUtil.toJson(loanDto));
                break;
            case R.id.see_contract:
                // The contract screen is opened by the loan's template id.
                ContractActivity.open(context, loanDto.getTmplId());
                break;
        }
    }

}
