/*
 * Screen that transfers money out of either the balance or the deposit to an account the user
 * picks. A static launcher puts a type code in the bundle, onGetBundle reduces it to mType, and
 * init starts three parallel requests that fill balance, sysConfDto and minWithdrawalMoney. The
 * text watcher shows the fee as the amount is typed, and onClick handles the SMS code, the arrival
 * rows, account picking and submission. Submit checks the loaded values and the inputs, stores the
 * amount in tempAmount and opens the password dialog. The dialog's callback then sends the
 * withdrawal, using the code kept in vcode.
 */
package com.britenor.citysocial.activity.business.main.settlement;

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
import com.britenor.citysocial.dialog.PayDialog;
import com.britenor.citysocial.dto.AccountDto;
import com.britenor.citysocial.dto.business.SettlementDetailDto;
import com.britenor.citysocial.dto.business.SysConfDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.Des3Util;
import com.britenor.citysocial.utils.GetBtnCodeUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.math.BigDecimal;

/**
 * 转出
 */
public class TurnOutActivity extends BasicActivity {

    /**
     * Request code for account picking; onActivityResult matches returned results against it.
     */
    public static final int ACCOUNT_REQUEST = 3000;

    /**
     * Launcher codes passed under the "type" bundle key. onGetBundle maps the two balance codes to
     * mType 0 and the two guarantee codes to mType 1.
     */
    public static final int TYPE_PUBLIC_BALANCE = 51;
    public static final int TYPE_PRIVATE_BALANCE = 68;
    public static final int TYPE_PUBLIC_GUARANTEE = 17;
    public static final int TYPE_PRIVATE_GUARANTEE = 34;
    private GetBtnCodeUtil mBtnCodeUtil;

    /**
     * 余额（公账、私账） ： 0
     * 担保金（公账、私账） ： 1
     */
    private int mType = -1;

    @InjectView(R.id.hours_check)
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
    @InjectView(R.id.user_phone)
    TextView user_phone;
    @InjectView(R.id.tv_getcode)
    EditText mGetCodeTv;
    @InjectView(R.id.btn_getcode)
    Button mGetCode;
    /**
     * phone and signature are filled just before the code request. vcode is read at submit and
     * read again later by walletWithdraw.
     */
    private String phone;
    private String signature;
    private String vcode;
    private AccountDto accountDto = null;
    private BigDecimal balance = null;
    /**
     * tempAmount and tempArrivalConf carry the checked submit values across the gap between
     * opening payDialog and its commit callback.
     */
    private BigDecimal tempAmount = null;
    private String tempArrivalConf;
    /**
     * These three stay null until their requests in init succeed; submit checks each one and
     * closes the screen if it is still null.
     */
    private SysConfDto sysConfDto = null;
    private Double minWithdrawalMoney = null;
    /**
     * 金额输入监听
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
            // Fee is amount times chargeRate, capped at maxChargeMoney. For example, with a rate
            // of 0.01, "250" gives 2.5, or 2 if the cap is 2. Until the config loads, or while the
            // text fails checkIsGoal, the fee shows as 0.
            String money = outEdit.getText().toString().trim();
            if (sysConfDto == null || !CheckUtil.checkIsGoal(money)) {
                fee.setText(StringUtil.toString("手续费" + StringUtil.to2Double(0.0) + "元"));
            } else {
                double charge = BigDecimalUtil.mul(StringUtil.toDouble(money), sysConfDto.getChargeRate());// 手续费 = 钱数*费率
                if (charge > sysConfDto.getMaxChargeMoney().doubleValue()) {// 如果手续费大于封顶手续费
                    charge = sysConfDto.getMaxChargeMoney().doubleValue();
                }
                fee.setText(StringUtil.toString("手续费" + StringUtil.to2Double(charge) + "元"));
            }
        }
    };

    private PayDialog payDialog;
    private PayDialog.Callback payCallback = new PayDialog.Callback() {
        @Override
        public void commit() {
            // The password must be non-empty and pass isAlphanumericRange with bounds 6 and 16.
            // Only then is the withdrawal sent with the values stored at submit. accountDto is
            // non-null here because submit checks it before showing the dialog.
            String password = payDialog.getPassword();
            if (CheckUtil.isNull(password)) {
                showMessage("请输入密码");
            } else if (!CheckUtil.isAlphanumericRange(password, 6, 16)) {
                showMessage("密码限制6到16位，不能包含特殊字符");
            } else {
                walletWithdraw(tempAmount, accountDto.getAccountId(), tempArrivalConf, mType, password);
            }
        }

        @Override
        public void cancel() {
        }
    };

    /**
     * The four launchers differ only in the type code they put under "type".
     */
    public static void publicGuarantee(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_PUBLIC_GUARANTEE);
        context.startActivity(bundle, TurnOutActivity.class);
    }

    public static void privateGuarantee(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_PRIVATE_GUARANTEE);
        context.startActivity(bundle, TurnOutActivity.class);
    }

    public static void publicBalance(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_PUBLIC_BALANCE);
        context.startActivity(bundle, TurnOutActivity.class);
    }

    public static void privateBalance(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_PRIVATE_BALANCE);
        context.startActivity(bundle, TurnOutActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A null bundle leaves mType at -1.
        if(bundle != null) {
            int type = bundle.getInt("type");
            if (type == TYPE_PUBLIC_BALANCE) {

                mType = 0;
            } else if (type == TYPE_PRIVATE_BALANCE) {

                mType = 0;
            } else if (type == TYPE_PUBLIC_GUARANTEE) {

                mType = 1;
            } else if (type == TYPE_PRIVATE_GUARANTEE) {

                mType = 1;
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_turn_out;
    }

    @Override
    protected void init() {
        // Countdown helper bound to the get-code button; it is started only after the code request
        // succeeds.
        mBtnCodeUtil =  new GetBtnCodeUtil(mGetCode, "#fa6e1a");
        user_phone.setText(Hawk.get("login_account", ""));
        outEdit.addTextChangedListener(textWatcher);
        payDialog = new PayDialog(context);
        payDialog.setCallback(payCallback);
        // Each of the three requests shows the loading dialog and dismisses it on both success and
        // failure.
        assetsDetail();
        getSysConf();
        minWithdrawalAmount();
    }

    @OnClick({R.id.commit, R.id.account_layout, R.id.day_layout, R.id.hours_layout, R.id.btn_getcode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getcode:
                // The displayed phone, taken from Hawk's "login_account", is sent with its
                // Des3Util encoding as the signature. If encoding throws, the stack trace is
                // printed and signature keeps its previous value.
                phone = user_phone.getText().toString();
                Integer msgType = 2;
                try {
                    signature = Des3Util.encode(phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Http.http.createApi(CommonApi.class)
                        .msg(phone, msgType, signature, 3)
                        .enqueue(new CallBack<String>() {
                            @Override
                            public void success(String response) {
                                // The countdown starts only on success; a failure just shows a
                                // toast for the returned code.
                                mBtnCodeUtil.start();
                            }
                            @Override
                            public void fail(int code) {
                                ToastUtils.showToast(context, code);
                            }
                        });
                break;
            case R.id.hours_layout:
                // The two rows behave as a radio pair: tapping one checks its box and unchecks the
                // other.
                dayCheck.setChecked(false);
                hoursCheck.setChecked(true);
                break;
            case R.id.day_layout:
                dayCheck.setChecked(true);
                hoursCheck.setChecked(false);
                break;
            case R.id.commit:
                // Checks run in order and stop at the first failure. Missing server data (balance,
                // fee config, minimum) or an unknown mType closes the screen, while input errors
                // only show a message. For example, with a minimum of 10 and a balance of 500, 5
                // is rejected as too low, 600 as too high, and 100 opens the password dialog.
                String money = outEdit.getText().toString().trim();
                vcode = mGetCodeTv.getText().toString().trim();
                if (accountDto == null) {
                    showMessage("请选择提现账号");
                } else if (balance == null) {
                    showMessage("获取余额失败，请重新提交信息");
                    finish();
                } else if (sysConfDto == null) {
                    showMessage("获取手续费失败，请重新提交信息");
                    finish();
                } else if (minWithdrawalMoney == null) {
                    showMessage("获取最低提现金额失败，请重新提交信息");
                    finish();
                } else if (CheckUtil.isNull(money)) {
                    showMessage("请输入转出金额");
                } else if (!CheckUtil.checkIsGoal(money)) {
                    showMessage("请输入正确的金额");
                } else if (!CheckUtil.isVerificationCode(vcode, 6)) {
                    showMessage("验证码格式错误");
                } else if (StringUtil.toDouble(money) < minWithdrawalMoney) {
                    showMessage("您的提现金额小于最低提现金额，请重新输入");
                } else if (StringUtil.toDouble(money) > balance.doubleValue()) {
                    showMessage("您的提现金额大于余额，请重新输入");
                } else if (mType == -1) {
                    showMessage("支付错误，请重新提交");
                    finish();
                } else {
                    String arrivalConf = "1";
                    if (dayCheck.isChecked()) {

                    } else if (hoursCheck.isChecked()) {

                    }
                    // new BigDecimal(money) keeps the typed digits exactly for the request, unlike
                    // the double comparisons above.
                    tempAmount = new BigDecimal(money);
                    tempArrivalConf = arrivalConf;
                    payDialog.show();
                }
                break;
            case R.id.account_layout:
                // The chosen account comes back through onActivityResult under ACCOUNT_REQUEST.
                AccountManageActivity.accountSelect(context, ACCOUNT_REQUEST);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ACCOUNT_REQUEST:
                // Only an OK result carrying data replaces accountDto. The JSON under "AccountDto"
                // is parsed, and its image, title and content are shown in place of the tip.
                if (resultCode == RESULT_OK && data != null) {
                    accountDto = JsonUtil.fromJson(data.getStringExtra("AccountDto"), AccountDto.class);

                    accountTip.setVisibility(View.GONE);
                    account.setVisibility(View.VISIBLE);
                    image.setImageResource(accountDto.getImageResource());
                    title.setText(accountDto.getAccountTitle());
                    content.setText(accountDto.getAccountContent());
                }
                break;
        }
    }

    /**
     * @param amount 转出金额
     * @param accountId 转出账目ID
     * @param arrivalConf 1：次日24时前到账
     * @param type 0：余额      1：担保金
     * @param password 支付密码
     */
    private void walletWithdraw(BigDecimal amount, Long accountId, String arrivalConf, int type, String password) {
        // vcode comes from the field set at the latest submit, not from a parameter. Success
        // closes the screen; failure dismisses the loading dialog and shows a toast, so the user
        // can submit again.
        showLoadingDialog();
        Http.http.createApi(SettlementApi.class).walletWithdraw(
                amount, accountId, arrivalConf, type, vcode, password
        ).enqueue(new CallBack<String>() {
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

    private void assetsDetail() {
        showLoadingDialog();
        Http.http.createApi(SettlementApi.class)
                .assetsDetail()
                .enqueue(new CallBack<SettlementDetailDto>() {
                    @Override
                    public void success(SettlementDetailDto response) {
                        dismissLoadingDialog();
                        // Deposit is used for mType 1 and balance for mType 0, and the chosen
                        // value is then shown as the maximum in the amount hint.
                        if (mType == 1) {
                            balance = response.getDeposit();
                        } else if (mType == 0) {
                            balance = response.getBalance();
                        }
                        outEdit.setHint(StringUtil.toString("本次最多转出" + StringUtil.to2Decimal(balance.doubleValue()) + "元"));
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    private void getSysConf() {
        showLoadingDialog();
        Http.http.createApi(CommonApi.class)
                .getSysConf()
                .enqueue(new CallBack<SysConfDto>() {
                    @Override
                    public void success(SysConfDto response) {
                        dismissLoadingDialog();
                        // The stored config is read by the text watcher and by submit.
                        sysConfDto = response;
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    private void minWithdrawalAmount() {
        showLoadingDialog();
        Http.http.createApi(CommonApi.class)
                .minWithdrawalAmount()
                .enqueue(new CallBack<Double>() {
                    @Override
                    public void success(Double response) {
                        dismissLoadingDialog();
                        // The minimum is compared against the typed amount at submit.
                        minWithdrawalMoney = response;
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(context, code);
                    }
                });
    }

}
