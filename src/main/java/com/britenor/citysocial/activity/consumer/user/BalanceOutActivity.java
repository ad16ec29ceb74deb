/*
 * Withdraws money from the wallet to an account the user picks on another screen, which returns it
 * through onActivityResult. toWithDraw checks the account, an amount no larger than the bundled
 * balance, and an arrival option. It stores the amount and option, then opens either the password
 * dialog or a prompt to set a password. Whether a pay password exists is fetched into hasPayPass
 * on every resume, with null meaning the check failed. The password dialog's commit sends the
 * stored values to the server.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.auth.AccountActivity;
import com.britenor.citysocial.api.consumer.WalletApi;
import com.britenor.citysocial.dialog.CommitDialog;
import com.britenor.citysocial.dialog.PayDialog;
import com.britenor.citysocial.dto.AccountDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * 钱包包转出 <br/>
 */
public class BalanceOutActivity extends BasicActivity {

    /**
     * Carries the current balance, which toWithDraw uses as the upper limit.
     */
    public static void open(BasicActivity context, BigDecimal balance){
        Bundle bundle = new Bundle();
        bundle.putSerializable("balance",balance);
        context.startActivity(bundle,BalanceOutActivity.class);
    }

    @InjectView(R.id.hours_check) CheckBox hoursCheck;
    @InjectView(R.id.day_check) CheckBox dayCheck;
    @InjectView(R.id.out_edit) EditText outEdit;

    @InjectView(R.id.account_logo) ImageView image;
    @InjectView(R.id.title) TextView title;
    @InjectView(R.id.content) TextView content;

    @InjectView(R.id.account_tip) TextView accountTip;
    @InjectView(R.id.account) FrameLayout account;
    /**
     * Request code matched in onActivityResult for the account picker.
     */
    private final int ACCOUNT_REQUEST = 1000;
    private AccountDto accountDto = null;
    /**
     * These two hold the validated amount and arrival option between toWithDraw and the password
     * dialog's commit.
     */
    private BigDecimal tempAmount = null;
    private String tempArrivalConf;



    private CommitDialog commitDialog;
    private PayDialog payDialog;

    private BigDecimal balance;

    /**
     * True or false comes from the server and null follows a failed check. It stays false until
     * the first passCheck answer arrives.
     */
    private Boolean hasPayPass = false;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if(bundle != null){
            balance = (BigDecimal) bundle.getSerializable("balance");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_balance_out;
    }

    @Override
    protected void init() {
        // Shows the limit with two decimals, e.g. a balance of 100 gives 本次最多转出100.00元.
        outEdit.setHint(StringUtil.toString("本次最多转出"+String.format("%.2f",balance)+"元"));
        payDialog = new PayDialog(context);
        payDialog.setCallback(payCallback);
        payDialog.setPasswordHint("请输入支付密码");

        commitDialog = new CommitDialog(context);
        commitDialog.setCallback(commitCallback);
        commitDialog.setTitle("提示");
        commitDialog.setContent("您尚未设置支付密码，现在要去设置吗？");
    }

    /**
     * Rechecks on every return to the screen, so a password set through the commit dialog is seen
     * when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        passCheck();
    }

    public void toSelectAccount(View v){
        startForResult(null,ACCOUNT_REQUEST, OutAccountActivity.class);
    }

    /**
     * These two handlers keep the check boxes mutually exclusive.
     */
    public void onHoursLayout(View v){
        dayCheck.setChecked(false);
        hoursCheck.setChecked(true);
    }
    public void onDayLayout(View v){
        dayCheck.setChecked(true);
        hoursCheck.setChecked(false);
    }

    public void toWithDraw(View v){
        String money = outEdit.getText().toString().trim();
        if(accountDto == null){
            showMessage("请选择提现账号");
        }
        else if(CheckUtil.isNull(money)){
            showMessage("请输入转出金额");
        }else if(!CheckUtil.checkIsGoal(money)){
            showMessage("请输入正确的金额");
        }else{
            // Compared as a double against the balance, so an amount equal to the balance is
            // allowed.
            double withdraw = StringUtil.toDouble(money);
            if(withdraw > balance.doubleValue()){
                showMessage("您的提现金额大于余额，请重新输入");
            }else{
                String arrivalConf = "0";
                // The option is "1" unless only the hours box is checked, so a state with neither
                // box checked also gives "1".
                if(dayCheck.isChecked() || !hoursCheck.isChecked()){
                    arrivalConf = "1";
                }
                tempAmount = new BigDecimal(money);
                tempArrivalConf = arrivalConf;
                // A failed password check shows a network message and retries the check; the user
                // must tap again after it answers.
                if(hasPayPass == null){
                    showMessage("网络异常，请稍后重试");
                    passCheck();
                }else if(!hasPayPass){
                    commitDialog.show();
                }else{
                    payDialog.show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful result with data is handled, so cancelling the picker keeps the
        // previous account.
        if(resultCode == RESULT_OK && intent != null){
            switch (requestCode){
                case ACCOUNT_REQUEST:
                    // The picker returns the account as JSON under "AccountDto"; showing it
                    // replaces the tip with the account card.
                    accountDto = JsonUtil.fromJson(intent.getStringExtra("AccountDto"),AccountDto.class);
                    accountTip.setVisibility(View.GONE);
                    account.setVisibility(View.VISIBLE);
                    image.setImageResource(accountDto.getImageResource());
                    title.setText(accountDto.getAccountTitle());
                    content.setText(accountDto.getAccountContent());
                    break;
            }
        }
    }

    private CommitDialog.Callback commitCallback = new CommitDialog.Callback() {
        @Override
        public void commit() {
            // Opens password setup; onResume then refreshes hasPayPass.
            AccountActivity.toModifyPayPassword(context);
        }

        @Override
        public void cancel() {

        }
    };

    private PayDialog.Callback payCallback = new PayDialog.Callback() {
        @Override
        public void commit() {
            // Sends the request only after the password passes the empty check and the
            // six-character code check.
            String password = payDialog.getPassword();
            if(CheckUtil.isNull(password)){
                showMessage("请输入密码");
            }else if(!CheckUtil.isVerificationCode(password,6)){
                showMessage("支付密码格式为6位数字");
            }else{
                walletWithdraw(tempAmount,accountDto.getAccountId(),tempArrivalConf,password);
            }
        }

        @Override
        public void cancel() {

        }
    };

    /**
     * On success the screen closes. On failure the code is toasted, and code E83005 also sends the
     * user to the pay password screen.
     */
    private void walletWithdraw(BigDecimal amount,Long accountId,String arrivalConf,String password){
        showLoadingDialog();
        Http.http.createApi(WalletApi.class).walletWithdraw(amount,accountId,arrivalConf,password).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                showMessage("提现成功，将会在次日24时前到账");
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context,code);
                if(code == ToastUtils.ToastEnum.E83005.getCode()){
                    AccountActivity.toModifyPayPassword(context);
                }
            }
        });
    }

    /**
     * Asynchronous: the answer lands in hasPayPass, and toWithDraw reads whatever value is current
     * at the time of the tap.
     */
    private void passCheck(){
        Http.http.createApi(WalletApi.class).passCheck().enqueue(new CallBack<Boolean>() {
            @Override
            public void success(Boolean response) {
                hasPayPass = response;
            }

            @Override
            public void fail(int code) {
                hasPayPass = null;
            }
        });
    }
}
