/*
 * Lets the user pay for one or more orders by balance, Alipay, WeChat or UnionPay. open passes the
 * order ids and the total; init creates the API clients and dialogs and loads the balance, and
 * onResume refreshes whether a payment password is set. onWaySelectedClick sets payType and the
 * highlighted icon, toPayClick routes balance payments through the password dialogs, and toPay
 * sends the joined ids to the pay endpoint and hands the returned business number to the matching
 * SDK. A balance reply, the Alipay listener, the WeChat event or a UnionPay result can each end in
 * paySuccessAction.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.auth.AccountActivity;
import com.britenor.citysocial.activity.consumer.user.PaySuccessActivity;
import com.britenor.citysocial.api.consumer.OrderApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.api.consumer.WalletApi;
import com.britenor.citysocial.dialog.CommitDialog;
import com.britenor.citysocial.dialog.PayDialog;
import com.britenor.citysocial.dto.RepayDto;
import com.britenor.citysocial.dto.RepayWechatDto;
import com.britenor.citysocial.dto.consumer.UserDto;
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
 * 支付
 */

public class PayOrderActivity extends BasicActivity{

    /**
     * Codes sent as payType to the pay endpoint and used to pick the SDK after its reply; -1 means
     * nothing is chosen.
     */
    private static final int WAY_BALANCE = 0;
    private static final int WAY_ALIPAY = 1;
    private static final int WAY_WECHAT = 2;
    private static final int WAY_UNION = 3;

    private static final String KEY_ORDER_IDS = "key_order_ids";
    private static final String KEY_TOTAL_FEE = "key_total_fee";

    /**
     * Icon currently showing the selected radio image; null means no way is chosen, which
     * toPayClick rejects.
     */
    private ImageView selected = null;
    private int payType = -1;
    private long[] orderIds = null;

    private OrderApi orderApi = null;
    private UserApi userApi = null;
    private WalletApi walletApi = null;

    /**
     * Filled from the user detail reply; it stays 0 until then, so choosing balance before the
     * reply arrives is refused for any positive total.
     */
    private float balance = 0;
    private float totalFee = 0;
    
    @InjectView(R.id.balance_img)
    ImageView mBalanceImg;
    @InjectView(R.id.balance_text)
    TextView mBalanceText;
    @InjectView(R.id.alipay_img)
    ImageView mAlipayImg;
    @InjectView(R.id.wechat_img)
    ImageView mWechatImg;
    @InjectView(R.id.union_img)
    ImageView mUnionImg;
    @InjectView(R.id.enough_balance)
    TextView mEnoughBalance;
    @InjectView(R.id.tv_pay_way_money)
    TextView tv_pay_way_money;
    /**
     * Tri-state: true or false from the password check, null after that request fails. It starts
     * false, so balance payment opens the set-password prompt until the first check answers.
     */
    private Boolean hasPayPass = false;

    /**
     * Both open overloads put the ids as a long array and the total as a float into the intent
     * extras.
     */
    public static void open(Context context, long[] orderIds , float totalFee) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLongArray(KEY_ORDER_IDS , orderIds);
        bundle.putFloat(KEY_TOTAL_FEE , totalFee);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Wraps a single order id in a one-element array so onGetBundle reads the same array key as
     * for several orders.
     */
    public static void open(Context context , long orderId , float totalFee) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLongArray(KEY_ORDER_IDS , new long[]{orderId});
        bundle.putFloat(KEY_TOTAL_FEE , totalFee);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            orderIds = bundle.getLongArray(KEY_ORDER_IDS);
            totalFee = bundle.getFloat(KEY_TOTAL_FEE);
            tv_pay_way_money.setText("支付方式(支付金额："+totalFee+"元)");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void init() {
        orderApi = Http.http.createApi(OrderApi.class);
        userApi = Http.http.createApi(UserApi.class);
        walletApi = Http.http.createApi(WalletApi.class);
        payDialog = new PayDialog(context);
        payDialog.setCallback(payCallback);
        payDialog.setPasswordHint("请输入支付密码");
        commitDialog = new CommitDialog(context);
        commitDialog.setCallback(commitCallback);
        commitDialog.setTitle("提示");
        commitDialog.setContent("您尚未设置支付密码，现在要去设置吗？");

        // A failure is ignored, leaving balance at 0 and the balance text unchanged.
        userApi.detail().enqueue(new CallBack<UserDto>() {
            @Override
            public void success(UserDto response) {
                balance = response.getBalance().floatValue();
                // 余额
                mBalanceText.setText(StringUtil.to2Decimal(response.getBalance().doubleValue()));
            }

            @Override
            public void fail(int code) {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks on each resume so a password set in the account screen is seen on return.
        passCheck();
    }

    public void onWaySelectedClick(View v) {
        // Clears the old highlight first; a rejected gateway choice below keeps the previous
        // selected and payType, while a rejected balance choice resets both.
        if (selected != null)
            selected.setImageResource(R.drawable.radio_box_normal);
        switch (v.getId()){
            case R.id.alipay_btn:
                //选中支付宝支付方式
                //判断付款金额是否是0，如果是0 不能选择支付
                if (new BigDecimal(totalFee).compareTo(new BigDecimal("0"))==0){
                    showMessage("支付金额不能为0元");
                }else{
                    selected = mAlipayImg;
                    payType = WAY_ALIPAY;
                }
                break;
            case R.id.wechat_btn:
                //选中微信支付方式
                //判断付款金额是否是0，如果是0 不能选择支付
                if (new BigDecimal(totalFee).compareTo(new BigDecimal("0"))==0){
                    showMessage("支付金额不能为0元");
                }else{
                    selected = mWechatImg;
                    payType = WAY_WECHAT;
                }
                break;
            case R.id.balance_btn:
                //选中余额支付方式
                //判断余额是否大于支付金额
                if (totalFee > balance) {
                    selected = null;
                    payType = -1;
                    showMessage("余额不足，请选择其他方式付款");
                } else {
                    selected = mBalanceImg;
                    payType = WAY_BALANCE;
                }
                break;
            case R.id.union_btn:
                //判断付款金额是否是0，如果是0 不能选择支付
                if (new BigDecimal(totalFee).compareTo(new BigDecimal("0"))==0){
                    showMessage("支付金额不能为0元");
                }else{
                    //选中银联支付方式
                    selected = mUnionImg;
                    payType = WAY_UNION;
                }
                break;
        }
        if(selected != null)
            selected.setImageResource(R.drawable.radio_box_selected);
    }

    public void toPayClick(View v) {
        if(selected == null){
            showMessage("请选择支付方式");
        } else {
            if(payType==WAY_BALANCE) {

                // null means the last password check failed: the user is told, the check is
                // retried, and nothing is paid.
                if(hasPayPass == null) {
                    showMessage("网络异常，请稍后重试");
                    passCheck();
                } else if(!hasPayPass) {
                    commitDialog.show();
                } else {
                    payDialog.show();
                }

            } else {
                // Gateway payments send no password.
                toPay(null);
            }

        }

    }

    /**
     * Called directly for gateway ways and from the password dialog for balance; an empty id array
     * sends nothing and shows no message.
     */
    public void toPay(String password) {

        if(payType == -1)
            showMessage("请选择支付方式");
        else {
            //判断是否有选择付款信息
            if(orderIds.length>=1){
                //拼接多个付款对象
                String orderIds = "";
                // The local string shadows the field, so this.orderIds is the array; {5, 9} joins
                // to "5,9" with no trailing comma.
                for (int i =0;i<=this.orderIds.length-1;i++) {
                        orderIds+=StringUtil.toLong(this.orderIds[i]);
                        if (i!=this.orderIds.length-1)//当不是最后一个元素的时候，加上分割符号
                            orderIds+=",";
                }
                showLoadingDialog();
                orderApi.pay(orderIds, payType , password).enqueue(new CallBack<RepayDto>() {
                    @Override
                    public void success(RepayDto response) {
                        dismissLoadingDialog();
                        // The reply's business number is used per way: handed to the Alipay SDK,
                        // parsed as JSON for the five WeChat signing fields, or passed straight to
                        // the UnionPay SDK.
                        if(payType==WAY_ALIPAY) {
                            PayUtils.aliPay(context, response.getBizNo(), alipayListener);
                        } else if(payType == WAY_BALANCE) {
                            // The balance reply itself is treated as the payment result, so
                            // success follows at once.
                            showMessage("支付成功");
                            paySuccessAction();
                        } else if (payType==WAY_WECHAT){
                            // A null parse result stops here with a failure message; otherwise the
                            // outcome arrives later as a WECHAT_PAY_SUCCESS event.
                            RepayWechatDto wechatDto = JsonUtil.fromJson(response.getBizNo(), RepayWechatDto.class);
                            if (wechatDto!=null){
                                //微信支付
                                PayUtils.wechatPay(context, wechatDto.getPrepayid(), wechatDto.getPartnerid(), wechatDto.getNoncestr()
                                        , wechatDto.getTimestamp(), wechatDto.getSign());
                            }else{
                                showMessage("支付失败，请稍后在试");
                            }
                        }else if(payType == WAY_UNION){
                            PayUtils.uppay(context,response.getBizNo());
                        } else {
                            finish();
                        }

                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(PayOrderActivity.this,code);
                        // This error code also opens the pay-password screen after the toast.
                        if (code==ToastUtils.ToastEnum.E83005.getCode()){
                            AccountActivity.toModifyPayPassword(context);
                        }
                    }
                });
            }
        }

    }

    private PayDialog payDialog;
    private PayDialog.Callback payCallback = new PayDialog.Callback() {
        @Override
        public void commit() {
            // The password must be non-empty and pass the 6-digit check before toPay is called;
            // otherwise only a message is shown.
            String password = payDialog.getPassword();
            if (CheckUtil.isNull(password)) {
                showMessage("请输入密码");
            } else if(!CheckUtil.isVerificationCode(password, 6)) {
                showMessage("支付密码格式为6位数字");
            } else {
                toPay(password);
            }
        }

        @Override
        public void cancel() {

        }
    };

    private AlipayListener alipayListener = new AlipayListener() {
        @Override
        public void onPayCallback(final int code, final AlipayModel orderInfo) {
            // Only PAY_SUCCESS acts; other codes leave the screen open with no message.
            if(code == AlipayListener.PAY_SUCCESS)
                paySuccessAction();
        }
    };

    private CommitDialog commitDialog;
    private CommitDialog.Callback commitCallback = new CommitDialog.Callback() {
        @Override
        public void commit() {
            // Sent here when no payment password is set; onResume rechecks on return.
            AccountActivity.toModifyPayPassword(context);
        }

        @Override
        public void cancel() {

        }
    };

    /**
     * The result lands in hasPayPass asynchronously, so a balance tap before it returns uses the
     * previous value.
     */
    private void passCheck() {
        walletApi.passCheck().enqueue(new CallBack<Boolean>() {
            @Override
            public void success(final Boolean response) {
               hasPayPass = response;
            }

            @Override
            public void fail(final int code) {
                hasPayPass = null;
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers for bus events so the WeChat success event reaches onEventComing.
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // 支付成功事件
        if(event.getEventCode() == EventBusConstants.WECHAT_PAY_SUCCESS) {
            paySuccessAction();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Reads the pay_result extra; a null intent is ignored, and pay_result values other than
        // success, fail or cancel show nothing.
        if(data != null){
            String payResult = data.getExtras().getString("pay_result");
            if (payResult == null){
                showMessage("支付失败！");
            }else {
                if (payResult.equalsIgnoreCase("success")) {
                    //银联支付结果，签名数据未在客户端校验
                    if (data.hasExtra("result_data")){
                        // result_data must parse as JSON holding sign and data strings; a missing
                        // key or malformed JSON throws JSONException and reports failure,
                        // otherwise success is shown.
                        String result = data.getExtras().getString("result_data");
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
                    }else{
                        // Without result_data, a success pay_result is taken as success directly.
                        showMessage("支付成功！");
                        paySuccessAction();
                    }
                }else if (payResult.equalsIgnoreCase("fail")){
                    showMessage("支付失败！");
                }else if (payResult.equalsIgnoreCase("cancel")){
                    showMessage("用户取消了支付");
                }
            }
        }

    }

    /**
     * Rebuilds the comma-joined id string and starts the success screen with the total as a
     * BigDecimal built from its string form, e.g. 12.5f gives 12.5, then closes this screen.
     */
    private void paySuccessAction(){
        String orderId = "";
        for (int i =0;i<=this.orderIds.length-1;i++) {
            orderId+=StringUtil.toString(this.orderIds[i]);
            if (i!=this.orderIds.length-1)//当不是最后一个元素的时候，加上分割符号
                orderId+=",";
        }
        PaySuccessActivity.open(context, new BigDecimal(totalFee+""),orderId);
        finishSimple();
    }

}
