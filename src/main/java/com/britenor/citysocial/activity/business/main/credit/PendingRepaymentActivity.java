/*
 * Shows the details of the current loan awaiting repayment and starts its payment. The caller
 * passes the loan as a JSON string through open, and onGetBundle parses it back into a
 * RecentLoanDto. init then formats that DTO into the text fields, and onClick uses it for the
 * repayment id and amount.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.RecentLoanDto;
import com.britenor.citysocial.http.JsonUtil;

import java.math.BigDecimal;

/**
 * 当前待还款
 */
public class PendingRepaymentActivity extends BasicActivity {

    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.principal)
    TextView principal;
    @InjectView(R.id.interest)
    TextView interest;
    @InjectView(R.id.repayment_date)
    TextView repaymentDate;
    @InjectView(R.id.loan_date)
    TextView loanDate;

    private RecentLoanDto recentLoanDto;

    /**
     * The DTO travels as a JSON string under the key RecentLoanDto, which onGetBundle reads back
     * with the same key.
     */
    public static void open(BasicActivity context, String recentLoanDto) {
        Bundle bundle = new Bundle();
        bundle.putString("RecentLoanDto", recentLoanDto);
        context.startActivity(bundle, PendingRepaymentActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            recentLoanDto = JsonUtil.fromJson(bundle.getString("RecentLoanDto"), RecentLoanDto.class);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_pending_repayment;
    }

    /**
     * Depends on onGetBundle having set recentLoanDto before init runs. Amounts are shown to two
     * decimals, and dates are shown exactly as received.
     */
    @Override
    protected void init() {
        money.setText(StringUtil.to2Decimal(StringUtil.toDouble(recentLoanDto.getAmount())));
        principal.setText(StringUtil.to2Decimal(StringUtil.toDouble(recentLoanDto.getPayment())));
        interest.setText(StringUtil.to2Decimal(StringUtil.toDouble(recentLoanDto.getInterest())));
        repaymentDate.setText(recentLoanDto.getExpireTime());
        loanDate.setText(recentLoanDto.getCycle());
    }

    @OnClick(R.id.repayment_now)
    public void onClick() {
        // The amount paid is parsed exactly as a BigDecimal from the same string that is shown in
        // money.
        RepaymentPayActivity.loanPay(context, recentLoanDto.getRepaymentId(), new BigDecimal(recentLoanDto.getAmount()));
    }
}
