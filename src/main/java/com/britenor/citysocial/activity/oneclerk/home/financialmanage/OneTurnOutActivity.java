/*
 * Screen for moving money out of an account: the user picks a destination account, enters an
 * amount, chooses an arrival speed, requests an SMS code and submits. onGetBundle reads the
 * available balance and the stored clerk info. init wires up the amount watcher and starts loading
 * the fee config, and onActivityResult fills in the chosen account. The commit click checks these
 * pieces in order and hands the saved amount, arrival choice and code to withdraw, which calls the
 * server and closes the screen on success.
 */
package com.britenor.citysocial.activity.oneclerk.home.financialmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.BigDecimalUtil;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.api.business.SettlementApi;
import com.britenor.citysocial.api.oneclerk.FinancialApi;
import com.britenor.citysocial.dialog.PayDialog;
import com.britenor.citysocial.dto.business.SysConfDto;
import com.britenor.citysocial.dto.oneclerk.AccountOneDto;
import com.britenor.citysocial.dto.oneclerk.OneClerkInfoDto;
import com.britenor.citysocial.enums.GHTBankCodeType;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.Des3Util;
import com.britenor.citysocial.utils.GetBtnCodeUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.math.BigDecimal;

public class OneTurnOutActivity extends BasicActivity {
    @InjectView(R.id.hour_check)
    CheckBox hoursCheck;
    @InjectView(R.id.day_check)
    CheckBox dayCheck;
    @InjectView(R.id.out_edit)
    EditText outEdit;
    @InjectView(R.id.account_logo)
    ImageView image;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.account_tip)
    TextView accountTip;
    @InjectView(R.id.account)
    FrameLayout account;
    @InjectView(R.id.fee)
    TextView fee;
    public final static int TYPE_PRIVATE_GUARANTEE = 0X0022;// 对私提现保证金账户
    public final static int TYPE_PUBLIC_GUARANTEE = 0X0011;// 对公提现保证金账户
    public final static int TYPE_PRIVATE_BALANCE = 0X0044;// 对私提现余额账户
    public final static int TYPE_PUBLIC_BALANCE = 0X0033;// 对公提现余额账户

    private int mType = -1;
    private AccountOneDto accountDto = null;
    /**
     * Upper limit for a withdrawal. It stays zero when no bundle arrives, and then commit rejects
     * every positive amount.
     */
    private BigDecimal balance = new BigDecimal("0");
    /**
     * Commit copies the checked input here, and into tempArrivalConf and vcode, so the async
     * request and its success message use the values from the moment of submission.
     */
    private BigDecimal tempAmount = new BigDecimal("0");
    private String tempArrivalConf;
    private String vcode;
    /**
     * Fee config from getSysConf. It is null until that request succeeds; while it is null the fee
     * line reads zero and commit closes the screen.
     */
    private SysConfDto sysConfDto = null;
    private OneClerkInfoDto mInfo;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            String turnoutMoney = bundle.getString("turnout_money_one");
            // The balance arrives as a string and is parsed exactly into a BigDecimal; a
            // non-numeric string makes the constructor throw.
            balance = new BigDecimal(turnoutMoney);
        }
        // Clerk info is read from Hawk storage. init reads its mobile number and withdraw reads
        // its user account, both without a null check.
        mInfo = Hawk.get("one_clerk_info");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_turn_out_one;
    }

    @Override
    protected void init() {
        // The watcher is attached before the fee config loads. Edits made before getSysConf
        // succeeds show a zero fee, and the fee only refreshes on the next edit after the config
        // arrives.
        outEdit.addTextChangedListener(textWatcher);
        payDialog = new PayDialog(context);
        payDialog.setCallback(payCallback);
        hoursCheck.setChecked(false);
        UserPhone.setText(mInfo.getMobile());
        // This helper runs the countdown on the get-code button, and it is started only after a
        // code request succeeds.
        mBtnCodeUtil = new GetBtnCodeUtil(mGetCode, "#fa6e1a");
        getSysConf();
    }

    @OnClick({R.id.commit, R.id.hour_layout, R.id.day_layout, R.id.account_layout, R.id.btn_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // The code goes to the number shown in UserPhone, with the Des3Util-encoded number
                // sent as the signature.
                phone = UserPhone.getText().toString();
                Integer type = 2;
                try {
                    signature = Des3Util.encode(phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Http.http.createApi(CommonApi.class).msg(phone, type, signature, 3).enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        // The countdown starts only on success, so a failed request leaves the
                        // button usable at once.
                        mBtnCodeUtil.start();
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(context, code);
                    }
                });
                break;
            case R.id.hour_layout:
                hoursCheck.setChecked(!hoursCheck.isChecked());
                break;
            case R.id.day_layout:
                // The hour and day boxes toggle independently, so both can be checked at the same
                // time; commit then decides which one counts.
                if (dayCheck.isChecked()) {
                    dayCheck.setChecked(false);
                } else {
                    dayCheck.setChecked(true);
                }
                break;
            case R.id.commit:
                String money = outEdit.getText().toString().trim();
                // Checks run in a fixed order: account chosen, fee config present, amount not
                // empty, amount well-formed, amount within balance. The first failure shows a
                // message and stops, and a missing config closes the screen.
                if (accountDto == null) {
                    showMessage("请选择提现账号");
                    return;
                }

                if (sysConfDto == null) {
                    showMessage("获取手续费失败，请重新提交信息");
                    finish();
                    return;
                }

                if (CheckUtil.isNull(money)) {
                    showMessage("请输入转出金额");
                    return;
                }
                if (!CheckUtil.checkIsGoal(money)) {
                    showMessage("请输入正确的金额");
                    return;
                }
                double withdraw = StringUtil.toDouble(money);

                // The comparison uses doubles and is strict, so an amount equal to the balance
                // passes. With a balance of 100.00, 100 is accepted and 100.01 is rejected.
                if (withdraw > balance.doubleValue()) {
                    showMessage("您的提现金额大于余额，请重新输入");
                    return;
                }
                // Day wins when both boxes are checked ("1"), and hour alone gives "0". With
                // neither box checked the value stays empty, and the success handler then shows no
                // message before closing.
                String arrivalConf = "";
                if (dayCheck.isChecked()) {
                    arrivalConf = "1";
                } else if (hoursCheck.isChecked()) {
                    arrivalConf = "0";
                }
                // The trimmed text is parsed again as a BigDecimal, so the request carries the
                // exact decimal the user typed, not the double used for the balance check.
                tempAmount = new BigDecimal(money);
                tempArrivalConf = arrivalConf;
                vcode = mGetCodeTv.getText().toString().trim();
                withdraw();

                break;
            case R.id.account_layout:
                AccountManageOneActivity.accountSelect(context, ACCOUNT_REQUEST);
                break;
        }
    }


    private void withdraw() {
        showLoadingDialog();
        // Sends the selected account id, the clerk's user account, the amount, the SMS code and
        // the arrival choice. The loading dialog is dismissed on both outcomes.
        Http.http.createApi(FinancialApi.class).withdrawOfOne(accountDto.getId(), mInfo.getUserAccount(), tempAmount, vcode, tempArrivalConf).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                if (tempArrivalConf.equals("0")) {
                    showMessage("提现成功，将会在2时内到账");
                } else if (tempArrivalConf.equals("1")) {
                    showMessage("提现成功，将会在次日24时前到账");
                }
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    public static final int ACCOUNT_REQUEST = 3000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or empty results are ignored, which leaves any earlier selection in place.
        if (resultCode == RESULT_OK && null != intent) {
            switch (requestCode) {
                case ACCOUNT_REQUEST:
                    // The chosen account comes back as JSON in the "AccountDto" extra and replaces
                    // accountDto, which commit requires.
                    accountDto = JsonUtil.fromJson(intent.getStringExtra("AccountDto"), AccountOneDto.class);
                    // Hides the prompt tip and shows the account card, which the lines below fill
                    // in.
                    accountTip.setVisibility(View.GONE);
                    account.setVisibility(View.VISIBLE);
                    for (GHTBankCodeType type : GHTBankCodeType.values()) {
                        // cardType is read as a number, 0 when it is missing. If no bank type
                        // matches, the logo and title keep their previous values.
                        if (StringUtil.toInt(accountDto.getCardType()) == type.getCode()) {
                            image.setImageResource(type.getRes());
                            title.setText(type.getAlias());
                        }
                    }
                    content.setText(accountDto.getCardNo());
                    break;
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String money = outEdit.getText().toString().trim();
            // The same checkIsGoal test used at commit decides whether a fee is shown. An invalid
            // amount or a missing config shows a zero fee formatted to two decimals.
            if (!CheckUtil.checkIsGoal(money) || sysConfDto == null) {
                fee.setText(StringUtil.toString("手续费" + StringUtil.to2Double(0) + "元"));
                return;
            }
            // The fee is the amount times chargeRate, capped at maxChargeMoney. For example, a
            // rate of 0.006 on 1000 gives 6, and a cap of 5 lowers it to 5.
            double charge = BigDecimalUtil.mul(StringUtil.toDouble(money), sysConfDto.getChargeRate());
            if (charge > sysConfDto.getMaxChargeMoney().doubleValue()) {
                charge = sysConfDto.getMaxChargeMoney().doubleValue();
            }
            fee.setText(StringUtil.toString("手续费" + StringUtil.to2Double(charge) + "元"));
        }
    };

    private PayDialog payDialog;

    private PayDialog.Callback payCallback = new PayDialog.Callback() {
        @Override
        public void commit() {
            // Reads the password from the dialog and shows a message when it is empty or not 6 to
            // 16 alphanumeric characters.
            String password = payDialog.getPassword();
            if (CheckUtil.isNull(password)) {
                showMessage("请输入密码");
            } else if (!CheckUtil.isAlphanumericRange(password, 6, 16)) {
                showMessage("密码限制6到16位，不能包含特殊字符");
            }
        }

        @Override
        public void cancel() {

        }
    };

    /**
     * 钱包提现
     */
    private void walletWithdraw(BigDecimal amount, Long accountId, String arrivalConf, int type, String password) {
        // Posts the withdrawal to the settlement API with the stored vcode and the given password.
        // On success it shows the next-day arrival message and closes the screen.
        showLoadingDialog();
        Http.http.createApi(SettlementApi.class).walletWithdraw(amount, accountId, arrivalConf, type, vcode, password).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                showMessage("提现成功，将会在次日24时前到账");
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * 获取系统配置（手续费率等）
     */
    private void getSysConf() {
        showLoadingDialog();
        Http.http.createApi(CommonApi.class).getSysConf().enqueue(new CallBack<SysConfDto>() {
            @Override
            public void success(SysConfDto response) {
                dismissLoadingDialog();
                // Only stores the config. The fee line updates on the next amount edit, and from
                // now on commit can pass its config check.
                sysConfDto = response;
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    @InjectView(R.id.user_phone)
    TextView UserPhone;
    @InjectView(R.id.tv_getcode)
    EditText mGetCodeTv;
    @InjectView(R.id.btn_getcode)
    Button mGetCode;
    private GetBtnCodeUtil mBtnCodeUtil;
    private String phone, signature;
}
