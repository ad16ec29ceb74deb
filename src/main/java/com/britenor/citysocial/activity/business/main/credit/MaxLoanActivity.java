/*
 * Shows the user's loan quota and loan terms, refreshes them from the server each time the screen
 * resumes, and opens either the loan records or the loan application. onResume fires two
 * independent asynchronous requests through the LoanApi created in init. One request stores the
 * credit info that the apply button needs. The other fills the term and rate texts. Each request
 * shows and dismisses the loading dialog on its own.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.BigDecimalUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.LoanApi;
import com.britenor.citysocial.dto.business.CreditInfoDto;
import com.britenor.citysocial.dto.business.LoanConfDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * 我要贷款
 */
public class MaxLoanActivity extends BasicActivity {

    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.loan_content)
    TextView loanContent;
    @InjectView(R.id.loan_interest_rate)
    TextView loanInterestRate;
    @InjectView(R.id.loan_term)
    TextView loanTerm;

    private LoanApi api;
    /**
     * Stays null until the first getCreditInfo succeeds, and the apply button does nothing until
     * then.
     */
    private CreditInfoDto creditInfoDto;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_max_loan;
    }

    @Override
    protected void init() {
        api = Http.http.createApi(LoanApi.class);
    }

    @OnClick({R.id.action, R.id.to_loan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action:
                //贷款记录
                startActivity(null, RepaymentListActivity.class);
                break;
            case R.id.to_loan:
                // A tap is ignored while no credit info has loaded yet.
                if (creditInfoDto != null) {
                    // The quota string is parsed exactly as a BigDecimal here, whereas the
                    // displayed quota goes through a double.
                    LoanActivity.apply(context, new BigDecimal(creditInfoDto.getLoanQuota()));
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the loan or repayment screens shows the
        // current quota and terms.
        getCreditInfo();
        loanGetConf();
    }

    private void getCreditInfo() {
        showLoadingDialog();
        api.getCreditInfo().enqueue(new CallBack<CreditInfoDto>() {
            @Override
            public void success(CreditInfoDto response) {
                dismissLoadingDialog();
                creditInfoDto = response;
                money.setText(StringUtil.to2Decimal(StringUtil.toDouble(response.getLoanQuota())));
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void loanGetConf() {
        showLoadingDialog();
        api.loanGetConf().enqueue(new CallBack<LoanConfDto>() {
            @Override
            public void success(LoanConfDto response) {
                dismissLoadingDialog();
                String loanTermStr = StringUtil.toString(response.getLoanTerm());
                loanTerm.setText(loanTermStr);
                // The rate is multiplied by 100 to show it as a percentage; for example, 0.0005 ×
                // 100 gives 0.05.
                String loanInterestRateStr = StringUtil.toString(BigDecimalUtil.mul(response.getLoanInterestRate(), 100.0));
                loanInterestRate.setText(loanInterestRateStr);

                // The summary reuses the already formatted strings, giving a term in months and a
                // daily rate in percent, e.g. 期限12个月，日利率0.05%.
                loanContent.setText(StringUtil.toString("期限" + loanTermStr + "个月，日利率" + loanInterestRateStr + "%"));
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
