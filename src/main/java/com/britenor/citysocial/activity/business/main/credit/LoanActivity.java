/*
 * Runs one loan screen in three modes set by the launcher: applying up to a quota, viewing a
 * loan's details, or confirming or cancelling an offered loan. onGetBundle reads the mode and its
 * data, and init shapes the views for that mode before fetching the loan configuration. The
 * configured rate feeds both the percentage label and the interest total. In applying mode a text
 * watcher recomputes that total as the amount changes; in the other modes it is computed once when
 * the configuration arrives.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.BigDecimalUtil;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.LoanApi;
import com.britenor.citysocial.dialog.CommitDialog;
import com.britenor.citysocial.dto.business.LoanConfDto;
import com.britenor.citysocial.dto.business.LoanDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class LoanActivity extends BasicActivity {

    /**
     * The quota goes in as a Serializable BigDecimal, and the mode key tells onGetBundle to read
     * loanQuota rather than a loan.
     */
    public static void apply(BasicActivity context, BigDecimal loanQuota) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("loanQuota", loanQuota);
        bundle.putInt("mType", APPLYING);
        context.startActivity(bundle, LoanActivity.class);
    }

    /**
     * detail and confirm both pass the loan as JSON under "LoanDto" and differ only in the mode
     * value.
     */
    public static void detail(BasicActivity context, String loanDto) {
        Bundle bundle = new Bundle();
        bundle.putString("LoanDto", loanDto);
        bundle.putInt("mType", DETAIL);
        context.startActivity(bundle, LoanActivity.class);
    }

    public static void confirm(BasicActivity context, String loanDto) {
        Bundle bundle = new Bundle();
        bundle.putString("LoanDto", loanDto);
        bundle.putInt("mType", CONFIRM);
        context.startActivity(bundle, LoanActivity.class);
    }

    /**
     * The three mode values only need to differ from one another, since onGetBundle and init
     * compare against them. mType starts at APPLYING.
     */
    private static final int APPLYING = 0x11;
    private static final int DETAIL = 0x22;
    private static final int CONFIRM = 0x33;
    private int mType = APPLYING;
    @InjectView(R.id.loan_money_number)
    EditText loanMoneyNumber;
    @InjectView(R.id.account)
    EditText account;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.commit_use)
    Button commitUse;
    @InjectView(R.id.button_layout)
    LinearLayout buttonLayout;
    @InjectView(R.id.loan_term)
    TextView loanTerm;
    @InjectView(R.id.loan_interest_rate)
    TextView loanInterestRate;
    @InjectView(R.id.protocol_layout)
    LinearLayout protocolLayout;
    /**
     * Set only in APPLYING mode, while loanDto is set only in DETAIL and CONFIRM; the other one
     * stays null.
     */
    private BigDecimal loanQuota;
    private LoanApi api;
    private CommitDialog commitDialog;
    /**
     * Annual rate from the configuration response; it stays 0 until loanGetConf succeeds.
     */
    private double loanInterestRateDouble;
    /**
     * Interest total last computed, either by the watcher or by loanGetConf. The repayment plan
     * button passes it on, and it stays 0 until a valid amount has been seen.
     */
    private double rateDouble;
    private LoanDto loanDto;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (null != bundle) {
            // A missing mode key falls back to APPLYING; a value matching no mode leaves both
            // loanQuota and loanDto null.
            mType = bundle.getInt("mType", APPLYING);
            if (mType == APPLYING) {
                loanQuota = (BigDecimal) bundle.getSerializable("loanQuota");
            } else if (mType == DETAIL || mType == CONFIRM) {
                loanDto = JsonUtil.fromJson(bundle.getString("LoanDto"), LoanDto.class);
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_loan;
    }

    @Override
    protected void init() {
        // The API and the dialog are created before any branch, because the click handlers and
        // loanGetConf use them in every mode.
        api = Http.http.createApi(LoanApi.class);
        commitDialog = new CommitDialog(context);
        commitDialog.setTitle("提示");
        if (mType == APPLYING) {
            // Only APPLYING leaves the fields editable and attaches the watcher; the hint shows
            // the quota through to2Decimal.
            loanMoneyNumber.setHint(StringUtil.toString("本次最多借款" + StringUtil.to2Decimal(loanQuota.doubleValue()) + "元"));
            loanMoneyNumber.addTextChangedListener(textWatcher);
        } else if (mType == DETAIL) {
            // DETAIL shows the applied amount and hides the submit button. protocolLayout is made
            // INVISIBLE rather than GONE, so its space is kept.
            loanMoneyNumber.setFocusable(false);
            account.setFocusable(false);
            title.setText("贷款详情");
            loanMoneyNumber.setText(StringUtil.toString(StringUtil.to2Double(loanDto.getApplyAmount().doubleValue())));
            account.setText(loanDto.getAccountDesc());
            commitUse.setVisibility(View.GONE);
            protocolLayout.setVisibility(View.INVISIBLE);
        } else if (mType == CONFIRM) {
            // CONFIRM shows the granted amount from getAmount instead of getApplyAmount, and
            // reveals buttonLayout in place of the submit button.
            loanMoneyNumber.setFocusable(false);
            account.setFocusable(false);
            loanMoneyNumber.setText(StringUtil.toString(StringUtil.to2Double(loanDto.getAmount().doubleValue())));
            account.setText(loanDto.getAccountDesc());
            commitUse.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.VISIBLE);
        }

        // Called last in every mode. Its success handler reads loanDto in DETAIL and CONFIRM, so
        // onGetBundle must have filled it.
        loanGetConf();
    }

    @OnClick({R.id.repayment_plan_layout, R.id.protocol_look, R.id.cancel_loan, R.id.confirm_loan, R.id.commit_use})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.repayment_plan_layout://贷款计划
                String loanStr = loanMoneyNumber.getText().toString().trim();
                // In DETAIL and CONFIRM the text comes from the loan, so it is not validated again
                // before parsing, and the plan is the contract's.
                if (mType == DETAIL || mType == CONFIRM) {
                    LoanPlanActivity.planByContract(context, new BigDecimal(loanStr), rateDouble, loanDto.getContractId());
                } else {
                    // Checked first because new BigDecimal throws NumberFormatException on text it
                    // cannot parse.
                    if (!CheckUtil.checkIsGoal(loanStr)) {
                        showMessage("请输入正确的金额");
                        return;
                    }
                    // rateDouble here is whatever the watcher last computed from a valid amount.
                    LoanPlanActivity.loanPlan(context, new BigDecimal(loanStr), rateDouble);
                }
                break;
            case R.id.protocol_look://查看协议
                ContractActivity.open(context, 1);
                break;
            case R.id.cancel_loan://取消贷款
                commitDialog.setCancelColor(getResources().getColor(R.color.colormain));
                // The shared dialog keeps just one callback, so each button replaces it and the
                // dialog's commit runs the action of the button pressed last.
                commitDialog.setCallback(new CommitDialog.Callback() {
                    @Override
                    public void commit() {
                        loanCancel(loanDto.getContractId());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                commitDialog.setContent("是否确认取消贷款？");
                commitDialog.show();
                break;
            case R.id.confirm_loan://确认贷款
                commitDialog.setCallback(new CommitDialog.Callback() {
                    @Override
                    public void commit() {
                        loanConfirm(loanDto.getContractId());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                commitDialog.setContent("是否确认贷款？");
                commitDialog.show();

                break;
            case R.id.commit_use://提交申请
                // The amount is validated before the account, so an invalid amount is reported
                // even when the account is also empty; both are trimmed first.
                String loanMoneyNumberStr = loanMoneyNumber.getText().toString().trim();
                String accountStr = account.getText().toString().trim();
                if (!CheckUtil.checkIsGoal(loanMoneyNumberStr)) {
                    showMessage("请输入正确的金额");
                    return;
                }
                if (CheckUtil.isNull(accountStr)) {
                    showMessage("请输入借款账号");
                    return;
                }
                loanApply(new BigDecimal(loanMoneyNumberStr), accountStr);
                break;
        }
    }

    /**
     * Rebuilds the rate label after every edit, always showing the percentage and adding the
     * interest total when the text passes checkIsGoal. For example, with a rate of 0.06 and the
     * text 3000, rateDouble becomes the to2Double of mul(3000, 0.06), and about 180 is appended.
     * Invalid text leaves rateDouble at its previous value.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String appendStr = "";
            String loanStr = loanMoneyNumber.getText().toString().trim();
            if (CheckUtil.checkIsGoal(loanStr)) {
                // If the configuration has not arrived yet, the rate is still 0. When it does
                // arrive, the label is rewritten without the total, so the total reappears only on
                // the next edit.
                rateDouble = StringUtil.to2Double(BigDecimalUtil.mul(new BigDecimal(loanStr).doubleValue(), loanInterestRateDouble));
                String rate = StringUtil.toString(rateDouble);
                appendStr = " 年息总额约" + rate + "元";
            }
            String content = StringUtil.toString(BigDecimalUtil.mul(loanInterestRateDouble, 100) + "%" + appendStr);
            loanInterestRate.setText(content);
        }
    };


    private void loanApply(BigDecimal amount, String account) {
        showLoadingDialog();
        // On success the screen closes; on failure the form stays open for another try.
        api.loanApply(amount, account).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                showMessage("已提交贷款申请，请留意审核结果");
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void loanConfirm(Long contractId) {
        showLoadingDialog();
        api.loanConfirm(contractId).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                showMessage("已确认贷款");
                // The screen stays open after confirming, and the posted refresh event lets other
                // subscribers reload.
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BSS_REPAYMENT_REFRESH));
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void loanCancel(Long contractId) {
        showLoadingDialog();
        api.loanCancel(contractId).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                showMessage("已取消贷款");
                // Cancelling posts a finish event for other subscribers and also closes this
                // screen.
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BSS_ACTIVITY_FINISH));
                finish();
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
                loanTerm.setText(StringUtil.toString(loanTermStr + "个月（实际期限以合同为准）"));
                loanInterestRateDouble = response.getLoanInterestRate();
                loanInterestRate.setText(StringUtil.toString(BigDecimalUtil.mul(response.getLoanInterestRate(), 100) + "%"));
                // DETAIL and CONFIRM have no watcher, so the interest total is computed here from
                // the amount shown (applyAmount, or amount in CONFIRM). Example: 5000 at 0.1 gives
                // 500.00.
                if (mType == DETAIL || mType == CONFIRM) {
                    rateDouble = StringUtil.to2Double(BigDecimalUtil.mul((mType == DETAIL ? loanDto.getApplyAmount() : loanDto.getAmount()).doubleValue(), loanInterestRateDouble));
                    String rate = StringUtil.toString(rateDouble);
                    String appendStr = " 年息总额约" + rate + "元";
                    String content = StringUtil.toString(BigDecimalUtil.mul(loanInterestRateDouble, 100) + "%" + appendStr);
                    loanInterestRate.setText(content);
                }
            }

            @Override
            public void fail(int code) {
                // A failed configuration leaves the rate at 0 and the term and rate labels as laid
                // out.
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
