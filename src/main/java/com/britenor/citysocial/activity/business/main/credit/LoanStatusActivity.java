/*
 * Displays one loan at one stage of its lifecycle and lets the user confirm or cancel it. Each
 * static starter serializes the loan as JSON and tags it with a stage code; onGetBundle parses
 * them back, and init fills in the title, amounts and account and toggles the step sections for
 * that stage. Taps on the confirm and cancel buttons go through a shared yes/no dialog to LoanApi
 * calls. A confirmed loan redraws the screen in the confirmed stage and posts a repayment-refresh
 * event, while a cancelled loan posts a finish event and closes this screen.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.LoanApi;
import com.britenor.citysocial.dialog.CommitDialog;
import com.britenor.citysocial.dto.business.LoanDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:贷款状态信息页
 */
public class LoanStatusActivity extends BasicActivity {
    /**
     * Stage codes are only compared with each other and with the bundled "mType", so only their
     * distinctness matters.
     */
    private static final int APPLYING = 0x11;
    private static final int IDENTIFIED = 0x22;
    private static final int REFUSE = 0x33;
    private static final int CONFIRM = 0x44;
    private static final int CANCEL = 0x55;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.loan_money)
    TextView loanMoney;
    @InjectView(R.id.loan_account)
    TextView loanAccount;
    @InjectView(R.id.contract_loan_money)
    TextView contractLoanMoney;
    @InjectView(R.id.contract_loan_account)
    TextView contractLoanAccount;
    @InjectView(R.id.contract_content)
    LinearLayout contractContent;
    @InjectView(R.id.detail)
    Button detail;
    @InjectView(R.id.step_three)
    LinearLayout stepThree;
    @InjectView(R.id.step_three_title)
    TextView stepThreeTitle;
    @InjectView(R.id.step_three_content)
    TextView stepThreeContent;
    @InjectView(R.id.contract_button_layout)
    LinearLayout contractButtonLayout;
    @InjectView(R.id.step_two_title)
    TextView stepTwoTitle;
    @InjectView(R.id.confirm_loan)
    Button confirmLoan;
    @InjectView(R.id.cancel_loan)
    Button cancelLoan;
    @InjectView(R.id.step_two)
    LinearLayout stepTwo;
    @InjectView(R.id.confirm_image)
    ImageView confirmImage;
    @InjectView(R.id.success_image)
    ImageView successImage;

    private LoanDto loanDto;
    /**
     * Defaults to APPLYING, the same stage used when the bundle lacks "mType".
     */
    private int mType = APPLYING;
    private CommitDialog commitDialog;

    /**
     * Each starter's loanDto argument is the loan's JSON text, not an object; onGetBundle parses
     * it with JsonUtil, so it must match LoanDto's shape.
     */
    public static void applying(BasicActivity context, String loanDto) {
        Bundle bundle = new Bundle();
        bundle.putString("LoanDto", loanDto);
        bundle.putInt("mType", APPLYING);
        context.startActivity(bundle, LoanStatusActivity.class);
    }

    public static void identified(BasicActivity context, String loanDto) {
        Bundle bundle = new Bundle();
        bundle.putString("LoanDto", loanDto);
        bundle.putInt("mType", IDENTIFIED);
        context.startActivity(bundle, LoanStatusActivity.class);
    }

    public static void refuse(BasicActivity context, String loanDto) {
        Bundle bundle = new Bundle();
        bundle.putString("LoanDto", loanDto);
        bundle.putInt("mType", REFUSE);
        context.startActivity(bundle, LoanStatusActivity.class);
    }

    public static void confirm(BasicActivity context, String loanDto) {
        Bundle bundle = new Bundle();
        bundle.putString("LoanDto", loanDto);
        bundle.putInt("mType", CONFIRM);
        context.startActivity(bundle, LoanStatusActivity.class);
    }

    public static void cancel(BasicActivity context, String loanDto) {
        Bundle bundle = new Bundle();
        bundle.putString("LoanDto", loanDto);
        bundle.putInt("mType", CANCEL);
        context.startActivity(bundle, LoanStatusActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            loanDto = JsonUtil.fromJson(bundle.getString("LoanDto"), LoanDto.class);
            // A missing "mType" key falls back to APPLYING rather than 0, which matches no branch
            // in init and would leave only the dialog set up.
            mType = bundle.getInt("mType", APPLYING);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bss_loan_status;
    }

    @Override
    protected void init() {
        // init can run again after a confirm, so the dialog is recreated each time, which also
        // drops the cancel colour set by an earlier cancel tap.
        commitDialog = new CommitDialog(context);
        commitDialog.setTitle("提示");

        // Branches only change views away from the layout's initial state and never undo another
        // branch's changes; after a confirm, init runs again on the same views, so the CONFIRM
        // branch hides detail and both buttons itself and shows steps two and three.
        if (mType == APPLYING) {
            title.setText("申请中");
            loanMoney.setText(StringUtil.toString("贷款金额" + StringUtil.to2Double(loanDto.getApplyAmount().doubleValue()) + "元"));
            loanAccount.setText(StringUtil.toString("收款账号" + loanDto.getAccountDesc()));


        } else if (mType == IDENTIFIED) {
            title.setText("待确认");
            loanMoney.setText(StringUtil.toString("贷款金额" + StringUtil.to2Double(loanDto.getApplyAmount().doubleValue()) + "元"));
            loanAccount.setText(StringUtil.toString("收款账号" + loanDto.getAccountDesc()));

            //合同信息
            contractLoanMoney.setText(StringUtil.toString("贷款金额" + StringUtil.to2Double(loanDto.getApplyAmount().doubleValue()) + "元"));
            contractLoanAccount.setText(StringUtil.toString("收款账号" + loanDto.getAccountDesc()));

            detail.setVisibility(View.GONE);
            stepTwo.setVisibility(View.VISIBLE);
            stepTwoTitle.setText("待确认贷款");


        } else if (mType == REFUSE) {
            title.setText("已拒绝");
            loanMoney.setText(StringUtil.toString("贷款金额" + StringUtil.to2Double(loanDto.getApplyAmount().doubleValue()) + "元"));
            loanAccount.setText(StringUtil.toString("收款账号" + loanDto.getAccountDesc()));


        } else if (mType == CONFIRM) {
            // The confirmed stage is reached either from a starter or after loanConfirm succeeds;
            // its contract block shows getAmount where the identified stage shows getApplyAmount.
            title.setText("确认贷款");
            loanMoney.setText(StringUtil.toString("贷款金额" + StringUtil.to2Double(loanDto.getApplyAmount().doubleValue()) + "元"));
            loanAccount.setText(StringUtil.toString("收款账号" + loanDto.getAccountDesc()));

            //合同信息
            contractLoanMoney.setText(StringUtil.toString("贷款金额" + StringUtil.to2Double(loanDto.getAmount().doubleValue()) + "元"));
            contractLoanAccount.setText(StringUtil.toString("收款账号" + loanDto.getAccountDesc()));

            detail.setVisibility(View.GONE);
            stepTwo.setVisibility(View.VISIBLE);
            stepThree.setVisibility(View.VISIBLE);
            confirmLoan.setVisibility(View.GONE);
            cancelLoan.setVisibility(View.GONE);


        } else if (mType == CANCEL) {
            title.setText("取消贷款");
            loanMoney.setText(StringUtil.toString("贷款金额" + StringUtil.to2Double(loanDto.getApplyAmount().doubleValue()) + "元"));
            loanAccount.setText(StringUtil.toString("收款账号" + loanDto.getAccountDesc()));

            // A cancelled loan hides the contract block but reuses step two with a cancel title.
            contractContent.setVisibility(View.GONE);
            stepTwo.setVisibility(View.VISIBLE);
            stepTwoTitle.setText("取消贷款");

        }
    }

    @OnClick({R.id.detail, R.id.contract_detail, R.id.confirm_loan, R.id.cancel_loan})
    public void onClick(View view) {
        // detail and contract_detail both reserialize the loan for LoanActivity, opening its
        // detail and confirm modes respectively.
        switch (view.getId()) {
            case R.id.detail://详情
                LoanActivity.detail(context, JsonUtil.toJson(loanDto));
                break;
            case R.id.contract_detail://详情
                LoanActivity.confirm(context, JsonUtil.toJson(loanDto));
                break;
            case R.id.confirm_loan://确认贷款
                // The dialog is shared, so each tap replaces its callback; commit sends the
                // request for whichever button was tapped last, and cancel does nothing.
                commitDialog.setCallback(new CommitDialog.Callback() {
                    @Override
                    public void commit() {
                        // The contract id is read from loanDto when commit fires, not when the
                        // button is tapped.
                        loanConfirm(loanDto.getContractId());
                    }

                    @Override
                    public void cancel() {
                    }
                });
                commitDialog.setContent("是否确认贷款？");
                commitDialog.show();
                break;
            case R.id.cancel_loan://取消贷款
                // The cancel colour is set only on this path and stays on the shared dialog for
                // later confirm taps until init makes a new dialog.
                commitDialog.setCancelColor(getResources().getColor(R.color.colormain));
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
        }
    }

    /**
     * The loading dialog is shown before enqueueing and dismissed in both the success and fail
     * handlers.
     */
    private void loanConfirm(Long contractId) {
        showLoadingDialog();
        Http.http.createApi(LoanApi.class).loanConfirm(contractId).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                // Setting mType before init makes the rerun take the CONFIRM branch, redrawing
                // this screen in place instead of starting a new one.
                mType = CONFIRM;
                init();
                showMessage("已确认贷款");
                // Notifies EventBus subscribers of BSS_REPAYMENT_REFRESH while this screen stays
                // open.
                EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BSS_REPAYMENT_REFRESH));
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // The failure code goes to ToastUtils; mType and the views are left unchanged, so
                // the user can try again.
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void loanCancel(Long contractId) {
        showLoadingDialog();
        Http.http.createApi(LoanApi.class).loanCancel(contractId).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                showMessage("已取消贷款");
                // BSS_ACTIVITY_FINISH is posted to EventBus subscribers, then this screen closes
                // itself; unlike a confirm, nothing is redrawn.
                EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BSS_ACTIVITY_FINISH));
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
