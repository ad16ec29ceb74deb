/*
 * Shows repayment figures for one loan and lets the user confirm payment. open puts the loan, as
 * JSON, into a bundle, and onGetBundle turns it back into loanDto. init then fills interest and
 * total from that loan and asks the server for the fee settings, which fill the counter-fee and
 * service-charge views when they arrive. Confirming hands the contract id and total repayment on
 * to the payment screen.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.LoanApi;
import com.britenor.citysocial.dto.business.LoanConfDto;
import com.britenor.citysocial.dto.business.LoanDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;

public class AdvanceRepaymentActivity extends BasicActivity {


    @InjectView(R.id.repayment_money)
    EditText repaymentMoney;
    @InjectView(R.id.counter_fee)
    TextView counterFee;
    @InjectView(R.id.interest)
    TextView interest;
    @InjectView(R.id.service_charge)
    TextView serviceCharge;
    @InjectView(R.id.total_repayment)
    TextView totalRepayment;
    private LoanDto loanDto;

    /**
     * Writes under the "LoanDto" key that onGetBundle reads. The two keys must stay equal.
     */
    public static void open(BasicActivity context, String loanDto) {
        Bundle bundle = new Bundle();
        bundle.putString("LoanDto", loanDto);
        context.startActivity(bundle, AdvanceRepaymentActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // With no bundle, loanDto stays null, and init dereferences it.
        if (bundle != null) {
            loanDto = JsonUtil.fromJson(bundle.getString("LoanDto"), LoanDto.class);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_advance_repayment;
    }

    @Override
    protected void init() {
        // Interest and total come from the passed loan right away. The two fee views wait for
        // loanGetConf.
        interest.setText(StringUtil.toString(StringUtil.to2Double(loanDto.getInterest().doubleValue())));
        totalRepayment.setText(StringUtil.toString(StringUtil.to2Double(loanDto.getTotalRepayment().doubleValue())));
        loanGetConf();
    }


    @OnClick(R.id.ensure_repayment)
    public void onClick() {
        // The amount passed on is the loan's total repayment.
        RepaymentPayActivity.loanPay(context, loanDto.getContractId(), loanDto.getTotalRepayment());
    }

    private void loanGetConf() {
        showLoadingDialog();
        // If the call fails, the counter-fee and service-charge views keep whatever text the
        // layout gave them.
        Http.http.createApi(LoanApi.class).loanGetConf().enqueue(new CallBack<LoanConfDto>() {
            @Override
            public void success(LoanConfDto response) {
                dismissLoadingDialog();
                counterFee.setText(StringUtil.toString(StringUtil.to2Double(response.getLoanPoundage())));
                serviceCharge.setText(StringUtil.toString(StringUtil.to2Double(response.getLoanServiceFee())));
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

}
