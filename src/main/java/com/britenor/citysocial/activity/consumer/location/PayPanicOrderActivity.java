/*
 * Shows the ordered item and lets the user choose a quantity, a delivery address, an optional red
 * packet and a payment method before placing the prepay order. init creates the API clients and
 * dialogs and starts three requests: item details, which set the remaining stock and the quantity
 * cap; the wallet balance; and the default address. onResume refreshes whether a pay password
 * exists. onWaySelectedClick sets payType and the ticked radio image, onOkClick sends balance
 * payments through the password dialogs and other methods straight to toPay, and toPay posts the
 * order and hands the reply to the matching payment SDK. The success paths from the balance reply,
 * the Alipay listener, onActivityResult and the WeChat bus event all end in paySuccessAction.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.AppManager;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.library.utils.LogUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.consumer.auth.AccountActivity;
import com.britenor.citysocial.activity.consumer.user.BriberyMoneyActivity;
import com.britenor.citysocial.api.consumer.PanicApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.api.consumer.WalletApi;
import com.britenor.citysocial.base.AppApplication;
import com.britenor.citysocial.dialog.CommitDialog;
import com.britenor.citysocial.dialog.PayDialog;
import com.britenor.citysocial.dto.RepayDto;
import com.britenor.citysocial.dto.RepayWechatDto;
import com.britenor.citysocial.dto.consumer.AddressDto;
import com.britenor.citysocial.dto.consumer.PanicDetailsDto;
import com.britenor.citysocial.dto.consumer.UserDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.pay.PayUtils;
import com.britenor.citysocial.pay.alipay.AlipayListener;
import com.britenor.citysocial.pay.alipay.AlipayModel;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.ChoiceNumberView;
import com.britenor.citysocial.utils.EventBusConstants;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付趣拼
 */
public class PayPanicOrderActivity extends BasicActivity {

    /**
     * Bundle key for the item id; open writes it and onGetBundle reads it back.
     */
    private static final String KEY_ID = "key_id";

    /**
     * Request code for the address picker; onActivityResult treats every other request code as a
     * payment SDK result.
     */
    private static final int REQUEST_CHOICE_ADDRESS = 0x11;
    /**
     * payType values sent to the server by goPrepay; -1 means no method has been chosen.
     */
    private static final int WAY_BALANCE = 0;
    private static final int WAY_ALIPAY = 1;
    private static final int WAY_WECHAT = 2;
    private static final int WAY_UNION = 3;

    @InjectView(R.id.goods_img)
    ImageView mGoodsImg;
    @InjectView(R.id.goods_name)
    TextView mGoodsName;
    @InjectView(R.id.progress)
    ProgressBar mProgress;
    @InjectView(R.id.choice_address)
    LinearLayout mChoiceAddress;
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.phone)
    TextView mPhone;
    @InjectView(R.id.address)
    TextView mAddress;
    @InjectView(R.id.address_data)
    RelativeLayout mAddressData;
    @InjectView(R.id.balance_text)
    TextView mBalanceText;
    @InjectView(R.id.balance_img)
    ImageView mBalanceImg;
    @InjectView(R.id.alipay_img)
    ImageView mAlipayImg;
    @InjectView(R.id.wechat_img)
    ImageView mWechatImg;
    @InjectView(R.id.union_img)
    ImageView mUnionImg;
    @InjectView(R.id.choice_number)
    ChoiceNumberView mChoiceNumber;
    @InjectView(R.id.join_number)
    TextView mJoinNumber;
    @InjectView(R.id.need_number)
    TextView mNeedNumber;
    @InjectView(R.id.surplus_number)
    TextView mSurplusNumber;
    @InjectView(R.id.enough_balance)
    TextView mEnoughBalance;
    @InjectView(R.id.bribery_money_state)
    TextView mBriberyMoneyState;
    @InjectView(R.id.tv_pay_way_money)
    TextView tv_pay_way_money;

    /**
     * Radio image of the chosen method, or null; onOkClick refuses to continue while it is null.
     */
    private ImageView selected = null;
    private int payType = -1;

    /**
     * Remaining quantity, target minus joined, set once details load; toPay rejects larger counts.
     */
    private long store = 0;

    /**
     * Item id from the bundle; while it stays -1, toPay stops before sending anything.
     */
    private long id = -1;
    /**
     * Filled from the default address or from the picker's result; -1 blocks toPay.
     */
    private long addressId = -1;

    private PanicApi panicApi = null;
    private UserApi userApi = null;
    private WalletApi walletApi = null;

    private float balance = 0f;//钱包余额

    private PayDialog payDialog;
    /**
     * Holds three states: true or false from passCheck, or null when that check failed. It starts
     * as false, so a balance payment tried before the first reply opens the set-password prompt.
     */
    private Boolean hasPayPass = false;

    private CommitDialog commitDialog;

    private Long shopId = null;//商铺ID
    /**
     * Every comparison truncates this with an int cast, so a deduction of 2.5 counts as 2.
     */
    private double briberyMoneyReduce = 0D;//可用红包金额
    /**
     * Passed to goPrepay, and it stays null when no red packet was chosen.
     */
    private Long briberyMoneyId = null;//红包ID

    /**
     * Only a success result moves on; any other result is dropped here without a message.
     */
    private AlipayListener alipayListener = new AlipayListener() {
        @Override
        public void onPayCallback(int result, AlipayModel alipayModel) {
            if (result == AlipayListener.PAY_SUCCESS) {
                paySuccessAction();
            }
        }
    };

    private PayDialog.Callback payCallback = new PayDialog.Callback() {
        @Override
        public void commit() {
            // The password is checked locally for presence and a six-digit format before toPay
            // sends it with the order.
            String password = payDialog.getPassword();
            if (CheckUtil.isNull(password)) {
                showMessage("请输入密码");
            } else if (!CheckUtil.isVerificationCode(password, 6)) {
                showMessage("支付密码格式为6位数字");
            } else {
                toPay(password);
            }
        }

        @Override
        public void cancel() {
        }
    };

    private CommitDialog.Callback commitCallback = new CommitDialog.Callback() {
        @Override
        public void commit() {
            // Confirming opens the pay password screen; this screen stays open, and onResume
            // reruns passCheck when the user comes back.
            AccountActivity.toModifyPayPassword(context);
        }

        @Override
        public void cancel() {
        }
    };

    private ChoiceNumberView.OnNumberChangeListener onNumberChangeListener = new ChoiceNumberView.OnNumberChangeListener() {
        @Override
        public void onNumberChange(int number) {
            // A new quantity can make an earlier balance choice unaffordable. With balance 3.5 and
            // a red packet of 1, choosing 5 gives 5 > 4.5, so the balance choice is cleared and
            // must be made again.
            if (number > balance + (int) briberyMoneyReduce && payType == WAY_BALANCE) {
                if (selected != null)
                    selected.setImageResource(R.drawable.radio_box_normal);
                selected = null;
                payType = -1;
            }
            // The amount due is the count minus the truncated red packet, floored at 0: a count of
            // 3 with a 5-unit packet shows 0.
            if(mChoiceNumber.getNumber() - (int)briberyMoneyReduce < 0){
                tv_pay_way_money.setText("支付方式(支付金额：" + 0 + "元)");
            }else{
                tv_pay_way_money.setText("支付方式(支付金额：" + (mChoiceNumber.getNumber() - (int) briberyMoneyReduce) + "元)");
            }
        }
    };

    /**
     * Starts this screen; the id reaches the new instance through onGetBundle.
     */
    public static void open(Context context, long id) {
        Intent intent = new Intent(context, PayPanicOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // Falls back to -1 when the key is missing.
            id = bundle.getLong(KEY_ID, -1);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_pay_panic_order;
    }

    @Override
    protected void init() {
        panicApi = Http.http.createApi(PanicApi.class);
        userApi = Http.http.createApi(UserApi.class);
        walletApi = Http.http.createApi(WalletApi.class);
        payDialog = new PayDialog(context);
        payDialog.setCallback(payCallback);
        payDialog.setPasswordHint("请输入支付密码");

        commitDialog = new CommitDialog(context);
        commitDialog.setCallback(commitCallback);
        commitDialog.setTitle("提示");
        commitDialog.setContent("您尚未设置支付密码，现在要去设置吗？");

        // The loading dialog covers the details request and is dismissed in both of its callbacks.
        showLoadingDialog();
        panicApi.panicDetails(id).enqueue(new CallBack<PanicDetailsDto>() {

            @Override
            public void success(PanicDetailsDto response) {
                dismissLoadingDialog();
                GlideUtil.loadPicture(response.getGoImage(), mGoodsImg);
                mGoodsName.setText(response.getName());
                // The progress bar runs from 0 to target. With target 10 and 4 joined it shows 4
                // of 10, sets store to 6 and caps the quantity picker at 6.
                mProgress.setMax(response.getTarget());
                mProgress.setProgress(response.getJoined());
                mJoinNumber.setText(String.valueOf(response.getJoined()));
                mNeedNumber.setText(String.valueOf(response.getTarget()));
                store = response.getTarget() - response.getJoined();
                mSurplusNumber.setText(String.valueOf(store));
                mChoiceNumber.setMaxNumber(response.getTarget() - response.getJoined());
                mChoiceNumber.setOnNumberChangeListener(onNumberChangeListener);
                // shopId stays null until this reply arrives, and the red-packet button checks for
                // that.
                shopId = response.getShopId();
                tv_pay_way_money.setText("支付方式(支付金额：" + 1 + "元)");
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(PayPanicOrderActivity.this, code);
            }
        });
        userApi.detail().enqueue(new CallBack<UserDto>() {
            @Override
            public void success(UserDto response) {
                // The balance is kept as a float and feeds the affordability checks in
                // onWaySelectedClick and onNumberChange.
                balance = response.getBalance().floatValue();
                mBalanceText.setText(String.format("￥%.2f", balance));
            }

            @Override
            public void fail(int code) {
                // For this failure code the login screen is started from the application context,
                // which requires FLAG_ACTIVITY_NEW_TASK, and AppManager is then asked to finish
                // the other activities.
                if (93001 == code) {
                    Intent i = new Intent(AppApplication.getInstance().getApplicationContext(), LoginActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppApplication.getInstance().getApplicationContext().startActivity(i);
                    AppManager.get().finishActivitiesWithoutTarget(LoginActivity.class);
                }
            }
        });
        // Fills the address block if the server returns a default address.
        addrsGetDefault();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes hasPayPass every time the screen comes back, for example after the user sets a
        // password.
        passCheck();
    }

    public void toChoiceAddress(View view) {
        // The picker's reply arrives in onActivityResult under REQUEST_CHOICE_ADDRESS.
        startForResult(null, REQUEST_CHOICE_ADDRESS, ChoiceUserAddressActivity.class);
    }

    /**
     * 查看领取的红包
     */
    @OnClick(R.id.bribery_money_btn)
    public void toBriberyMoneyClick(View view) {
        // Taps do nothing until details have loaded and set shopId. The current quantity is passed
        // as a BigDecimal built from its decimal string.
        if (shopId != null) {
            BriberyMoneyActivity.validRedPacket(this, shopId, new BigDecimal("" + mChoiceNumber.getNumber()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two kinds of result arrive here: the address picker's, and, under any other request
        // code, a payment SDK result carried in the pay_result extra.
        switch (requestCode) {
            case REQUEST_CHOICE_ADDRESS:
                if (resultCode == RESULT_OK) {
                    // The picked address comes back as JSON, and a null parse leaves the current
                    // address unchanged.
                    AddressDto addressDto = JsonUtil.fromJson(data.getStringExtra("key_addressdto_json"), AddressDto.class);
                    if (addressDto != null) {
                        addressId = addressDto.getAddrId();
                        mName.setText(addressDto.getName());
                        mPhone.setText(addressDto.getMobile());
                        mAddress.setText(addressDto.getArea() + addressDto.getAddr());
                        mChoiceAddress.setVisibility(View.GONE);
                        mAddressData.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                if (data == null) {
                    return;
                }
                // pay_result is matched ignoring case; null counts as a failure, and any value
                // other than success, fail or cancel shows nothing.
                String payResult = data.getExtras().getString("pay_result");
                if (payResult == null) {
                    showMessage("支付失败！");
                } else if (payResult.equalsIgnoreCase("success")) {
                    if (data.hasExtra("result_data")) {
                        String result_data = data.getExtras().getString("result_data");
                        try {
                            // result_data must contain both the sign and data keys; getString
                            // throws JSONException if either is missing, and that is reported as a
                            // failure.
                            JSONObject jsonObject = new JSONObject(result_data);
                            jsonObject.getString("sign");
                            jsonObject.getString("data");
                            boolean ret = true;
                            //未做验签，默认视为成功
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
                break;
        }
    }

    public void onWaySelectedClick(View view) {
        // A rejected card method keeps the previous choice, which is ticked again at the end of
        // this method; a rejected balance choice clears the selection.
        if (selected != null) {
            selected.setImageResource(R.drawable.radio_box_normal);
        }
        int count = mChoiceNumber.getNumber();
        switch (view.getId()) {
            case R.id.alipay_btn:
                //支付金额为0的时候
                if ((int)briberyMoneyReduce >= count){
                    showMessage("支付金额不能为0元");
                }else{
                    selected = mAlipayImg;
                    payType = WAY_ALIPAY;
                }
                break;
            case R.id.wechat_btn:
                if ((int)briberyMoneyReduce >= count){
                    showMessage("支付金额不能为0元");
                }else{
                    selected = mWechatImg;
                    payType = WAY_WECHAT;
                }
                break;
            case R.id.balance_btn:
                // Balance is allowed while balance plus the truncated packet reaches the count:
                // balance 2.5, packet 1 and count 3 give 3.5, which is not less than 3.
                if (balance + (int) briberyMoneyReduce < count) {
                    selected = null;
                    payType = -1;
                    showMessage("余额不足，请选择其他方式付款");
                } else {
                    selected = mBalanceImg;
                    payType = WAY_BALANCE;
                }
                break;
            case R.id.union_btn:
                if ((int)briberyMoneyReduce >= count){
                    showMessage("支付金额不能为0元");
                }else{
                    selected = mUnionImg;
                    payType = WAY_UNION;
                }
                break;
        }
        if (selected != null) {
            selected.setImageResource(R.drawable.radio_box_selected);
        }
    }

    public void onOkClick(View v) {
        if (selected == null) {
            showMessage("请选择支付方式");
        } else {
            // Only balance payments need the pay password; other methods go straight to toPay with
            // a null password.
            if (payType == WAY_BALANCE) {

                if (hasPayPass == null) {
                    showMessage("网络异常，请稍后重试");
                    passCheck();
                } else if (!hasPayPass) {
                    commitDialog.show();
                } else {
                    payDialog.show();
                }
            } else {
                toPay(null);
            }
        }
    }

    private void passCheck() {
        // Fills hasPayPass asynchronously; fail sets it to null, so onOkClick can tell a failed
        // check apart from a missing password.
        walletApi.passCheck().enqueue(new CallBack<Boolean>() {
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

    /**
     * 去付钱
     */
    public void toPay(String payPassword) {
        if (id == -1) {
            showMessage("抢购的id为-1");
            return;
        }
        if (addressId == -1) {
            showMessage("请选择中奖后的邮寄地址");
            return;
        }
        if (payType == -1) {
            showMessage("请选择支付的方式");
            return;
        }
        int count = mChoiceNumber.getNumber();
        // store is 0 until details load, so before then any positive count is rejected here.
        if (count > store) {
            showMessage("抢购数量不能大于剩余数量");
            return;
        }
        showLoadingDialog();
        // briberyMoneyId may be null, and payPassword is null for every method except balance.
        panicApi.goPrepay(id, count, briberyMoneyId, payType, addressId, payPassword).enqueue(new CallBack<RepayDto>() {
            @Override
            public void success(RepayDto response) {
                dismissLoadingDialog();
                // For balance the successful reply is itself the payment; the other methods pass
                // getBizNo to their SDK as the order payload.
                if (payType == WAY_BALANCE) {
                    paySuccessAction();
                } else if (payType == WAY_ALIPAY) {
                    PayUtils.aliPay(context, response.getBizNo(), alipayListener);
                } else if (payType == WAY_WECHAT) {
                    // For WeChat, bizNo holds JSON with the SDK's fields. Completion comes back
                    // later as a WECHAT_PAY_SUCCESS bus event, which onEventComing handles.
                    RepayWechatDto wechatDto = JsonUtil.fromJson(response.getBizNo(), RepayWechatDto.class);
                    if (wechatDto == null) {
                        showMessage("支付失败，请稍后在试");
                    } else {
                        PayUtils.wechatPay(context, wechatDto.getPrepayid(), wechatDto.getPartnerid(), wechatDto.getNoncestr(), wechatDto.getTimestamp(), wechatDto.getSign());
                    }
                } else if (payType == WAY_UNION) {
                    PayUtils.uppay(context, response.getBizNo());
                } else {
                    EventBus.getDefault().post(new MessageEvent(EventBusConstants.PANIC_SUCCESS_SHOPINFO));
                    finish();
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(PayPanicOrderActivity.this, code);
                // On this error code the user is also sent to change the pay password after the
                // toast.
                if (code == ToastUtils.ToastEnum.E83005.getCode())
                    AccountActivity.toModifyPayPassword(context);
            }
        });
    }

    private void addrsGetDefault() {
        showLoadingDialog();
        userApi.addrsGetDefault().enqueue(new CallBack<AddressDto>() {
            @Override
            public void success(AddressDto response) {
                dismissLoadingDialog();
                // A null body leaves the choose-address prompt showing, and addressId stays as it
                // was.
                if (response != null) {
                    addressId = response.getAddrId();
                    mName.setText(response.getName());
                    mPhone.setText(response.getMobile());
                    mAddress.setText(response.getArea() + response.getAddr());
                    mChoiceAddress.setVisibility(View.GONE);
                    mAddressData.setVisibility(View.VISIBLE);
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
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        if (event.getEventCode() == EventBusConstants.WECHAT_PAY_SUCCESS) {
            paySuccessAction();
        }
    }

    /**
     * 用红包支付商品
     */
    @Subscribe
    public void onEvent(BriberyMoneyActivity.BriberyMoneyEvent briberyMoneyEvent) {
        // Events for other shops are ignored. The amount due is then recomputed the same way as in
        // onNumberChange.
        if (briberyMoneyEvent.getShopId() == shopId.longValue()) {
            LogUtil.i("mgs", "收到信息");
            mBriberyMoneyState.setText(briberyMoneyEvent.getHongbaoName());
            // Only the deduction, the red-packet id and the labels change; an earlier payment
            // method choice is kept.
            briberyMoneyReduce = briberyMoneyEvent.getDeductMoney();
            briberyMoneyId = briberyMoneyEvent.getBriberyMoneyId();
            LogUtil.i("mgs", "收到不是该商铺信息");
            if(mChoiceNumber.getNumber() - (int)briberyMoneyReduce < 0){
                tv_pay_way_money.setText("支付方式(支付金额：" + 0 + "元)");
            }else{
                tv_pay_way_money.setText("支付方式(支付金额：" + (mChoiceNumber.getNumber() - (int) briberyMoneyReduce) + "元)");
            }
        }
    }

    private void paySuccessAction() {
        // Posts the same bus event as toPay's fallback branch, then opens the result screen for
        // this id and closes this one.
        EventBus.getDefault().post(new MessageEvent(EventBusConstants.PANIC_SUCCESS_SHOPINFO));
        PanicBuyResultActivity.open(this, id);
        finish();
    }
}
