/*
 * Lets a user top up the wallet. The user picks one of three payment channels and enters an
 * amount, and the server creates a recharge order whose biz number is handed to the matching
 * payment SDK. The chosen channel is kept in payType and payRadio, and the amount is kept in
 * amountMoney once the server answers. Success arrives by three routes: the Alipay listener, an
 * event bus message, or an activity result carrying a pay_result extra. Each route ends in
 * paySuccessAction, which opens the success screen and closes this one.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.KeyBoardUtils;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.WalletApi;
import com.britenor.citysocial.dto.RepayDto;
import com.britenor.citysocial.dto.RepayWechatDto;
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

public class BalanceInActivity extends BasicActivity {

    /**
     * Channel codes sent to the server with the amount and used again to pick the SDK once the
     * order returns.
     */
    private static final int PAY_ALIPAY = 1;
    private static final int PAY_WEHCAT = 2;
    private static final int PAY_UNION = 3;
    @InjectView(R.id.money_in) EditText mMoneyIn;

    @InjectView(R.id.alipay_radio) ImageView mAlipayRadio;
    @InjectView(R.id.wechat_radio) ImageView mWechatRadio;
    @InjectView(R.id.union_pay_radio) ImageView mUnionPayRadio;

    /**
     * Set only when a recharge order succeeds; paySuccessAction skips the success screen while it
     * is still null.
     */
    private BigDecimal amountMoney = null;
    /**
     * -1 means no channel chosen yet; toInClick refuses to submit until onPayWayClick sets one.
     */
    private int payType = -1;
    private ImageView payRadio = null;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_balance_in;
    }

    @Override
    protected void init() {

    }

    /**
     * Resets the previously selected indicator before marking the new one, so only one radio shows
     * as selected at a time.
     */
    public void onPayWayClick(View v){
        if(payRadio != null){
            payRadio.setImageResource(R.drawable.radio_box_normal);
        }
        switch (v.getId()){
            case R.id.alipay_btn:
                payRadio = mAlipayRadio;
                payType = PAY_ALIPAY;
                break;
            case R.id.wechat_btn:
                payRadio = mWechatRadio;
                payType = PAY_WEHCAT;
                break;
            case R.id.union_pay_btn:
                payRadio = mUnionPayRadio;
                payType = PAY_UNION;
                break;
        }
        payRadio.setImageResource(R.drawable.radio_box_selected);
    }

    public void openKeyBord(View v){
        KeyBoardUtils.openKeybord(context,mMoneyIn);
    }

    /**
     * Checks run in order: channel, then empty amount, then amount format. Only the first failing
     * check shows a message.
     */
    public void toInClick(View v){
        String money = mMoneyIn.getText().toString().trim();
        if(payType == -1){
            showMessage("请选择支付方式");
        }else if(CheckUtil.isNull(money)){
            showMessage("请输入转入金额");
        }else if(!CheckUtil.checkIsGoal(money)){
            showMessage("请输入正确的金额");
        }else{
            // new BigDecimal keeps the typed digits exactly, e.g. "12.50" stays 12.50 rather than
            // becoming a binary double.
            walletRecharge(new BigDecimal(money),payType);
        }
    }

    /**
     * Shows a loading dialog that both callbacks dismiss. The reply's biz number carries the
     * channel-specific payment data.
     */
    private void walletRecharge(BigDecimal amount,int payType){
        showLoadingDialog();
        Http.http.createApi(WalletApi.class).walletRecharge(amount,payType).enqueue(new CallBack<RepayDto>() {
            @Override
            public void success(RepayDto response) {
                dismissLoadingDialog();
                // Recorded only here, so a success signal without a created order closes the
                // screen without opening the success screen.
                amountMoney = amount;
                if(payType == PAY_ALIPAY){
                    PayUtils.aliPay(context,response.getBizNo(),alipayListener);
                }else if(payType == PAY_WEHCAT){
                    // For WeChat the biz number is a JSON string holding the fields the WeChat SDK
                    // needs; a null parse shows an error instead of starting payment.
                    RepayWechatDto wechatDto = JsonUtil.fromJson(response.getBizNo(),RepayWechatDto.class);
                    if(wechatDto == null){
                        showMessage("支付失败，请稍后在试");
                    }else
                    PayUtils.wechatPay(context,wechatDto.getPrepayid(),wechatDto.getPartnerid(),wechatDto.getNoncestr(),wechatDto.getTimestamp(),wechatDto.getSign());
                }else if(payType == PAY_UNION){
                    PayUtils.uppay(context,response.getBizNo());
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // Maps the numeric error code to a toast message.
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Only PAY_SUCCESS leads to paySuccessAction; other result codes are ignored here.
     */
    private AlipayListener alipayListener = new AlipayListener() {
        @Override
        public void onPayCallback(int code, AlipayModel orderInfo) {
            if(code == AlipayListener.PAY_SUCCESS){
                paySuccessAction();
            }
        }
    };

    /**
     * Registers for event bus messages so a WECHAT_PAY_SUCCESS event reaches onEventComing.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        if(event.getEventCode() == EventBusConstants.WECHAT_PAY_SUCCESS){
            paySuccessAction();
        }
    }

    /**
     * Reads pay_result from the returned extras. Null reports failure; "success" leads to
     * paySuccessAction; "fail" and "cancel" show messages; any other value does nothing. When
     * result_data is present it must parse as JSON with sign and data keys, otherwise the
     * JSONException is reported as a failure.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data != null){
            String payResult = data.getExtras().getString("pay_result");
            if (payResult == null) {
                showMessage("支付失败！");
            } else {
                if (payResult.equalsIgnoreCase("success")) {
                    if (data.hasExtra("result_data")) {
                        String result = data.getExtras().getString(
                                "result_data");
                        try {
                            JSONObject resultJson = new JSONObject(result);
                            resultJson.getString("sign");
                            resultJson.getString("data");
                            boolean ret = true;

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
                        showMessage("支付成功！");
                        paySuccessAction();
                    }
                } else if (payResult.equalsIgnoreCase("fail")) {
                    showMessage("支付失败！");
                } else if (payResult.equalsIgnoreCase("cancel")) {
                    showMessage("用户取消了支付");
                }
            }
        }
    }

    /**
     * Shared end point for every channel. The activity finishes whether or not the success screen
     * was opened.
     */
    private void paySuccessAction(){
        if(amountMoney != null){
            PaySuccessActivity.open(context,amountMoney,"");
        }
        finishSimple();
    }

}
