/*
 * Lets the user pay one loan repayment by wallet balance, Alipay, WeChat Pay or UnionPay, and
 * closes the screen once payment is reported as successful. Start-up runs from the static loanPay,
 * which puts the id and amount in a Bundle, through onGetBundle reading them back, to init
 * fetching the wallet balance through SettlementApi. Row taps store the chosen method in payType
 * and tick one check box; confirm validates the choice against the fetched balance and calls
 * LoanApi.loanPay. The server reply either finishes directly for the wallet or passes its bizNo to
 * PayUtils, and later results arrive through alipayListener, an event or onActivityResult, each
 * ending in paySuccessAction.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.LoanApi;
import com.britenor.citysocial.api.business.SettlementApi;
import com.britenor.citysocial.dto.RepayDto;
import com.britenor.citysocial.dto.RepayWechatDto;
import com.britenor.citysocial.dto.business.SettlementDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.pay.PayUtils;
import com.britenor.citysocial.pay.alipay.AlipayListener;
import com.britenor.citysocial.pay.alipay.AlipayModel;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 还款支付
 */
public class RepaymentPayActivity extends BasicActivity {

    /**
     * These codes are sent unchanged as the pay-type argument of LoanApi.loanPay and also select
     * how its reply is handled.
     */
    private static final int PAY_WALLET = 0;//钱包
    private static final int PAY_ALIPAY = 1;//支付宝
    private static final int PAY_WEHCAT = 2;//微信
    private static final int PAY_UNION = 3;//银联

    @InjectView(R.id.repayment_money)
    TextView repaymentMoney;//还款金额
    @InjectView(R.id.balance)
    TextView balanceTv;//钱包余额

    @InjectView(R.id.balance_check)
    CheckBox balanceCheck;
    @InjectView(R.id.alipay_check)
    CheckBox alipayCheck;
    @InjectView(R.id.wechat_check)
    CheckBox wechatCheck;
    @InjectView(R.id.bank_card_check)
    CheckBox bankCardCheck;

    /**
     * -1 marks a missing id; init closes the screen when the bundle did not supply one.
     */
    private long repaymentId = -1;//还款Id
    /**
     * Stays -1 until a row is tapped, which confirm uses to demand a choice.
     */
    private int payType = -1;//支付方式
    private BigDecimal amount;//还款金额
    /**
     * Null until assetsDetail succeeds; confirm refuses to pay while it is null, so a failed
     * balance fetch blocks every payment method, not just the wallet.
     */
    private BigDecimal balance;//钱包余额

    /**
     * Packs the id and amount under the keys onGetBundle reads, so both places must change
     * together; amount is stored as a Serializable BigDecimal, keeping its exact value.
     */
    public static void loanPay(BasicActivity context, long repaymentId, BigDecimal amount) {
        Bundle bundle = new Bundle();
        bundle.putLong("repaymentId", repaymentId);
        bundle.putSerializable("amount", amount);
        context.startActivity(bundle, RepaymentPayActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // The default -1 matches the value init checks for.
            repaymentId = bundle.getLong("repaymentId", -1);
            amount = (BigDecimal) bundle.getSerializable("amount");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_repayment_pay;
    }

    @Override
    protected void init() {
        // An absent id makes init close the screen immediately, before any network call.
        if (repaymentId == -1) {
            showMessage("无效订单");
            finish();
        } else {
            assetsDetail();
        }

    }

    @OnClick({R.id.balance_layout, R.id.alipay_layout, R.id.wechat_layout, R.id.bank_card_layout, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.balance_layout:
                // The index given to setCheckStatus equals the pay-type constant set next, 0 to 3,
                // so the two stay in step.
                setCheckStatus(0);
                payType = PAY_WALLET;
                break;
            case R.id.alipay_layout:
                setCheckStatus(1);
                payType = PAY_ALIPAY;
                break;
            case R.id.wechat_layout:
                setCheckStatus(2);
                payType = PAY_WEHCAT;
                break;
            case R.id.bank_card_layout:
                setCheckStatus(3);
                payType = PAY_UNION;
                break;
            case R.id.confirm:
                if (payType == -1) {
                    showMessage("请选择支付方式");
                } else if (balance == null) {
                    showMessage("网络错误，请稍后重试");
                } else if (payType == PAY_WALLET && amount.doubleValue() > balance.doubleValue()) {
                    showMessage("您的余额不足，请选择其它支付方式");
                } else {
                    loanPay(repaymentId, payType);
                }
                break;
        }
    }

    /**
     * 设置选中状态
     *
     * @param position 点到的位置
     */
    private void setCheckStatus(int position) {
        // All four boxes are cleared first so at most one stays ticked; a position outside 0 to 3
        // leaves none ticked.
        balanceCheck.setChecked(false);
        alipayCheck.setChecked(false);
        wechatCheck.setChecked(false);
        bankCardCheck.setChecked(false);
        if (position == 0) {
            balanceCheck.setChecked(true);
        } else if (position == 1) {
            alipayCheck.setChecked(true);
        } else if (position == 2) {
            wechatCheck.setChecked(true);
        } else if (position == 3) {
            bankCardCheck.setChecked(true);
        }
    }

    /**
     * 获取资产详情
     */
    private void assetsDetail() {
        showLoadingDialog();
        Http.http.createApi(SettlementApi.class).assetsDetail().enqueue(new CallBack<SettlementDetailDto>() {
            @Override
            public void success(SettlementDetailDto response) {
                dismissLoadingDialog();
                // The raw BigDecimal is kept for the check on confirm, while the text view shows
                // the value after StringUtil's double conversions.
                balance = response.getBalance();
                balanceTv.setText(StringUtil.toString(StringUtil.to2Double(StringUtil.toDouble(response.getBalance()))));
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // On failure balance stays null, and since assetsDetail runs only from init,
                // confirm keeps showing the network error until the activity is opened again.
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * 还款支付接口
     *
     * @param payType 支付类型
     */
    private void loanPay(long repaymentId, final int payType) {
        showLoadingDialog();
        Http.http.createApi(LoanApi.class).loanPay(repaymentId, payType).enqueue(new CallBack<RepayDto>() {
            @Override
            public void success(RepayDto response) {
                dismissLoadingDialog();
                // For the wallet no external step follows: a successful reply closes the screen at
                // once.
                if (payType == PAY_WALLET) {
                    showMessage("支付成功");
                    paySuccessAction();
                } else if (payType == PAY_ALIPAY) {
                    // For Alipay the reply's bizNo goes to PayUtils.aliPay, and the outcome comes
                    // back through alipayListener.
                    PayUtils.aliPay(context, response.getBizNo(), alipayListener);
                } else if (payType == PAY_WEHCAT) {
                    // For WeChat the bizNo holds JSON parsed into the parameters for
                    // PayUtils.wechatPay; a null parse result stops with an error message.
                    // Completion is handled when WECHAT_PAY_SUCCESS reaches onEventComing.
                    RepayWechatDto wechatDto = JsonUtil.fromJson(response.getBizNo(), RepayWechatDto.class);
                    if (wechatDto == null) {
                        showMessage("支付失败，请稍后在试");
                    } else {
                        PayUtils.wechatPay(context, wechatDto.getPrepayid(), wechatDto.getPartnerid(),
                                wechatDto.getNoncestr(), wechatDto.getTimestamp(), wechatDto.getSign());
                    }
                } else if (payType == PAY_UNION) {
                    // For UnionPay the bizNo is passed to PayUtils.uppay.
                    PayUtils.uppay(context, response.getBizNo());
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Opts in to event delivery through BasicActivity, so onEventComing can receive
        // WECHAT_PAY_SUCCESS.
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        // The base handler runs first; only WECHAT_PAY_SUCCESS is acted on here, and other codes
        // are ignored.
        super.onEventComing(event);
        switch (event.getEventCode()) {
            case EventBusConstants.WECHAT_PAY_SUCCESS:
                paySuccessAction();
                break;
        }
    }

    /**
     * 支付宝回调接口
     */
    private AlipayListener alipayListener = new AlipayListener() {
        @Override
        public void onPayCallback(int type, AlipayModel model) {
            // Only PAY_SUCCESS closes the screen; any other type leaves it open without a message.
            if (type == AlipayListener.PAY_SUCCESS) {
                //支付成功
                paySuccessAction();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent is ignored. pay_result is matched case-insensitively: success, fail and
        // cancel each give their own message, a null code counts as failure, and any other value
        // shows nothing.
        if (data != null) {
            String respCode = data.getExtras().getString("pay_result");
            if (respCode == null) {
                showMessage("支付失败！");
            } else if (respCode.equalsIgnoreCase("success")) {
                // When result_data is present it must parse as JSON with string fields sign and
                // data; a parse error or a missing field throws JSONException and is reported as
                // failure.
                if (data.hasExtra("result_data")) {
                    String result = data.getExtras().getString("result_data");
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        resultJson.getString("sign");
                        resultJson.getString("data");
                        boolean ret = true;
                        //签名未校验，结果视为通过
                        if (ret) {
                            showMessage("支付成功！");
                            paySuccessAction();
                        } else {
                            showMessage("支付失败！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showMessage("支付失败！");
                    }
                } else {
                    // Without result_data, a success code alone is taken as success.
                    showMessage("支付成功！");
                    paySuccessAction();
                }
            } else if (respCode.equalsIgnoreCase("fail")) {
                showMessage("支付失败！");
            } else if (respCode.equalsIgnoreCase("cancel")) {
                showMessage("用户取消了支付");
            }
        }
    }

    /**
     * 支付成功操作
     */
    private void paySuccessAction() {
        // Closing the activity is the only action taken on success, shared by the wallet, Alipay,
        // WeChat and activity-result paths.
        this.finish();
    }

}
