/*
 * Shows a settled loan. The caller passes the loan as a JSON string, onGetBundle turns it back
 * into a LoanDto, and init writes its repayment, total repayment and cycle into the three bound
 * views. The contract button passes the loan's template id on to ContractActivity.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.LoanDto;
import com.britenor.citysocial.http.JsonUtil;

/**
 * 已结清页面
 */

public class CompleteRepaymentActivity extends BasicActivity {
    /**
     * The loan travels as JSON under the key "LoanDto", which is the same key onGetBundle reads.
     */
    public static void open(BasicActivity context, String loanDto) {
        Bundle bundle = new Bundle();
        bundle.putString("LoanDto", loanDto);
        context.startActivity(bundle, CompleteRepaymentActivity.class);
    }

    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.surplus_principal)
    TextView surplusPrincipal;
    @InjectView(R.id.repayment_date)
    TextView repaymentDate;
    private LoanDto loanDto;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (null != bundle) {
            loanDto = JsonUtil.fromJson(bundle.getString("LoanDto"), LoanDto.class);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_complete_repayment;
    }

    @Override
    protected void init() {
        // Both amounts pass through to2Double before toString. init depends on loanDto having been
        // parsed, and a null from getRepayment or getTotalRepayment would throw here.
        money.setText(StringUtil.toString(StringUtil.to2Double(loanDto.getRepayment().doubleValue())));
        surplusPrincipal.setText(StringUtil.toString(StringUtil.to2Double(loanDto.getTotalRepayment().doubleValue())));
        repaymentDate.setText(loanDto.getCycle());
    }

    @OnClick(R.id.see_contract)
    public void onClick() {
        ContractActivity.open(context, loanDto.getTmplId());
    }
}
