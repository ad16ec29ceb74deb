/*
 * Takes a top-up amount and a payment method and settles it as either a balance recharge or a
 * guarantee deposit. The static launchers put a type code in the bundle, and onGetBundle maps it
 * to mType, which is later sent to the server with the amount. init binds the UMPay card plugin
 * and loads the current balance. The user then picks a method in onPayWayClick and submits through
 * toInClick, which branches three ways: scan methods open a code scanner whose result reaches
 * payOfIn, balance goes straight to walletRecharge, and bank card is charged through UMPay before
 * walletRecharge runs. Success paths end in paySuccessAction or PaySuccessActivity, and onDestroy
 * releases the plugin that init bound.
 */
package com.britenor.citysocial.activity.business.main.settlement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.AppConstants;
import com.library.utils.CheckUtil;
import com.library.utils.KeyBoardUtils;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.gather.AliWechatPayScanActivity;
import com.britenor.citysocial.api.business.SettlementApi;
import com.britenor.citysocial.dto.RepayDto;
import com.britenor.citysocial.dto.business.SettlementDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.pay.alipay.AlipayListener;
import com.britenor.citysocial.pay.alipay.AlipayModel;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;
import com.umpay.payplugin.UMPay;
import com.umpay.payplugin.bean.BankCardPayRequest;
import com.umpay.payplugin.bean.BankCardPayResponse;
import com.umpay.payplugin.callback.UMBankCardPayCallback;
import com.umpay.payplugin.callback.UMBindCallBack;
import com.umpay.payplugin.util.FastJsonUtils;
import com.umpay.payplugin.util.UMPayLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TurnInActivity extends BasicActivity {
    /**
     * Decodes the launcher icon and writes it in PNG form to jpg1.bmp in the external storage
     * root, keeping that file's absolute path in imagePATH. imagePATH is assigned before the
     * write, so it is set even when opening or writing the file fails, and those failures are only
     * printed.
     */
    public void saveBitmap() {
        Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        LogUtil.d("保存图片");
        String path = Environment.getExternalStorageDirectory().getPath() + "/wk/jpg1.bmp";
        File sdCardDir = Environment.getExternalStorageDirectory();
        File sdFile = new File(sdCardDir, "jpg1" + ".bmp");
        imagePATH = sdFile.getAbsolutePath();
        Log.e("TAG", "imagePATH=" + imagePATH);
        try {
            FileOutputStream out = new FileOutputStream(sdFile);
            // For PNG the quality argument of 90 has no effect, because PNG is lossless.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            LogUtil.d("已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code passed to the scanner in toInClick and matched in onActivityResult, so only
     * that scanner's result reaches payOfIn.
     */
    public static final int REQUEST_SCAN_PRODUCT = 5000;

    @InjectView(R.id.money_in)
    EditText mMoneyIn;
    @InjectView(R.id.alipay_radio)
    ImageView mAlipayRadio;
    @InjectView(R.id.wechat_radio)
    ImageView mWechatRadio;
    @InjectView(R.id.union_pay_radio)
    ImageView mUnionPayRadio;
    @InjectView(R.id.balance_radio)
    ImageView mBalanceRadio;

    /**
     * Trimmed text of the amount field, captured when the user submits. payOfIn and the card
     * success callback parse it again later, so they use the last submitted value rather than what
     * the field holds at that time.
     */
    private String money;
    private BigDecimal amountMoney = null;
    private BigDecimal balance = null;
    /**
     * -1 means no method is chosen; toInClick refuses to submit until onPayWayClick sets one of
     * the PAY_ constants.
     */
    private int payType = -1;
    /**
     * Holds 0 for a balance recharge or 1 for a guarantee, as set by onGetBundle. It stays -1 for
     * a missing or unknown type, which toInClick rejects by finishing the screen.
     */
    private int mType = -1;
    /**
     * The radio image now shown as selected, kept so the next click can reset it to the unselected
     * drawable.
     */
    private ImageView payRadio = null;
    private static final int PAY_BALANCE = 0;
    private static final int PAY_WEHCAT = 1;
    private static final int PAY_ALIPAY = 2;
    private static final int PAY_UNION = 3;
    @InjectView(R.id.balance_text)
    TextView balanceText;
    private static final int BALANCE = 17;//充值余额
    private static final int GUARANTEE = 34;//缴纳保证金
    @InjectView(R.id.balance_layout)
    LinearLayout balanceLayout;
    private String imagePATH;
    @InjectView(R.id.enough_balance)
    TextView mEnoughBalance;

    /**
     * Opens this screen in balance-recharge mode by putting BALANCE (17) under "type";
     * rechargeGuarantee below does the same with GUARANTEE (34).
     */
    public static void rechargeBalance(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", BALANCE);
        context.startActivity(bundle, TurnInActivity.class);
    }

    public static void rechargeGuarantee(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", GUARANTEE);
        context.startActivity(bundle, TurnInActivity.class);
    }

    /**
     * Maps the launcher's type code to the PAY_ value stored in mType. For example, 34 gives mType
     * 1 and shows the balance section, and 17 gives mType 0 and hides it. Any other value, or a
     * null bundle, leaves mType at -1.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            int type = bundle.getInt("type", -1);
            if (type == BALANCE) {
                mType = PAY_BALANCE;
                balanceLayout.setVisibility(View.GONE);
            } else if (type == GUARANTEE) {
                mType = PAY_WEHCAT;
                balanceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_turn_in;
    }

    @Override
    protected void init() {
        if (mType == BALANCE) {
            balanceLayout.setVisibility(View.GONE);
        } else if (mType == GUARANTEE) {
            balanceLayout.setVisibility(View.VISIBLE);
        }
        saveBitmap();
        UMPay.getInstance().debug(true);
        // Binds the card payment plugin; the matching unBind happens in onDestroy. A bind failure
        // is only logged and shown as a message, so a card payment attempted later depends on the
        // plugin's own handling.
        UMPay.getInstance().bind(this, new UMBindCallBack() {
            @Override
            public void bindException(Exception e) {
                UMPayLog.e("绑定失败！" + e.getMessage());
                showMessage("银联支付绑定失败");
            }

            @Override
            public void bindSuccess() {
                UMPayLog.e("绑定成功！");
            }

            @Override
            public void bindDisconnected() {
                UMPayLog.e("\n断开绑定！");
            }
        });
        // Starts the asynchronous balance request. Until it succeeds, balance stays null and the
        // balance option refuses selection.
        assetsDetail();
    }

    /**
     * Click handler shared by the payment method rows. It clears the previous highlight, records
     * the chosen radio and payType, and for the scan methods also sets AppConstants.SCAN_TIPS, the
     * prompt for the scanner screen.
     */
    public void onPayWayClick(View v) {
        if (payRadio != null) {
            payRadio.setImageResource(R.drawable.radio_box_normal);
        }
        switch (v.getId()) {
            case R.id.alipay_btn:
                AppConstants.SCAN_TIPS = "将扫描框对准支付宝付款码即可支付";
                payRadio = mAlipayRadio;
                payType = PAY_ALIPAY;

                break;
            case R.id.wechat_btn:
                AppConstants.SCAN_TIPS = "将扫描框对准微信付款码即可支付";
                payRadio = mWechatRadio;
                payType = PAY_WEHCAT;
                break;
            case R.id.union_pay_btn:
                payRadio = mUnionPayRadio;
                payType = PAY_UNION;
                break;
            case R.id.balance_btn:
                // A balance that is null (not yet loaded or failed to load) or zero clears the
                // selection. The early return skips the highlighting step below, so no radio is
                // left marked.
                if (balance == null || balance.doubleValue() == 0) {
                    payRadio = null;
                    payType = -1;
                    showMessage("余额不足，请选择其他方式付款");
                    return;
                }
                payRadio = mBalanceRadio;
                payType = PAY_BALANCE;
                break;
        }
        payRadio.setImageResource(R.drawable.radio_box_selected);
    }

    //辅助键盘
    public void openKeyBord(View v) {
        KeyBoardUtils.openKeybord(context, mMoneyIn);
    }

    //交款
    public void toInClick(View v) {
        // The checks run in this order: payment method, empty amount, amount format, then screen
        // type. Only the first failing check shows its message.
        money = mMoneyIn.getText().toString().trim();
        if (payType == -1) {
            showMessage("请选择支付方式");
        } else if (CheckUtil.isNull(money)) {
            showMessage("请输入转入金额");
        } else if (!CheckUtil.checkIsGoal(money)) {
            showMessage("请输入正确的金额");
        } else if (mType == -1) {
            showMessage("支付错误，请重新提交");
            finish();
        } else if (payType == PAY_ALIPAY || payType == PAY_WEHCAT) {// 支付宝、微信扫码支付
            // The scanned payment code comes back through onActivityResult and is sent by payOfIn;
            // nothing is charged before the scan.
            AliWechatPayScanActivity.open(this, REQUEST_SCAN_PRODUCT);
        } else if (payType == PAY_BALANCE) {// 余额支付
            walletRecharge(new BigDecimal(money), payType, mType);
        } else {// 银联
            // Converts the amount to the whole minor units that the card request takes. For
            // example, "12.345" rounds half up to 12.35, times 100 gives 1235.00, and intValue
            // yields the string "1235".
            BigDecimal scaledPayPrice = new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal finalPayPrice = scaledPayPrice.multiply(new BigDecimal("100"));
            BankCardPayRequest request = new BankCardPayRequest();
            request.amount = "" + finalPayPrice.intValue();
            // Timestamp runs from a two-digit year down to milliseconds, 15 digits in all, so the
            // order id is 19 characters and changes with each millisecond.
            request.orderId = "0113" + dateTimeFormat.format(new Date());
            UMPay.getInstance().cardPay(request, new UMBankCardPayCallback() {
                @Override
                public void onPaySuccess(BankCardPayResponse response) {
                    showMessage("支付成功");
                    // The wallet record is created only after the card charge succeeds, with
                    // payType still PAY_UNION and the amount parsed again from money.
                    walletRecharge(new BigDecimal(money), payType, mType);
                }

                @Override
                public void onPayFail(BankCardPayResponse response) {
                    LogUtil.d("FastJsonUtils.toJson(response)" + FastJsonUtils.toJson(response));
                    showMessage("支付失败");
                }

                @Override
                public void onPayUnknown(BankCardPayResponse response) {
                    LogUtil.d("FastJsonUtils.toJson(response)" + FastJsonUtils.toJson(response));
                    showMessage("支付失败");
                }

                @Override
                public void onProgressUpdate(BankCardPayResponse response) {
                    //进度更新，根据状态码显示提示
                    if (60020100 == response.code) {

                    } else if (60020107 == response.code) {
                        showMessage("请将银行卡放到POS机的感应区");
                    } else if (60020107 == response.code) {
                        showMessage("请输入密码");
                    } else if (60020105 == response.code) {
                        showMessage("正在发起支付");
                    }
                }
            });
        }
    }

    /**
     * Pattern used only for the card order id; see the example above.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyMMddHHmmssSSS");

    /**
     * Fetches the account's assets. On success it stores the balance and displays it, and on
     * failure it shows the error code; either way the loading dialog is closed.
     */
    private void assetsDetail() {
        showLoadingDialog();
        Http.http.createApi(SettlementApi.class).assetsDetail().enqueue(new CallBack<SettlementDetailDto>() {
            @Override
            public void success(SettlementDetailDto response) {
                dismissLoadingDialog();
                balance = response.getBalance();
                // The balance is shown with a currency sign and two decimal places.
                balanceText.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(response.getBalance().doubleValue())));
                // A zero balance shows the not-enough notice and hides the balance radio.
                if (balance.doubleValue() == 0) {
                    mEnoughBalance.setVisibility(View.VISIBLE);
                    mBalanceRadio.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Records the top-up on the server. amountMoney is set only when this succeeds, which is what
     * lets paySuccessAction open the success screen. The follow-up depends on payType: balance
     * calls paySuccessAction, Alipay opens PaySuccessActivity without finishing, and WeChat or
     * card do nothing more here.
     */
    private void walletRecharge(final BigDecimal amount, final int payType, int type) {
        showLoadingDialog();
        Http.http.createApi(SettlementApi.class).walletRecharge(amount, payType, type).enqueue(new CallBack<RepayDto>() {
            @Override
            public void success(RepayDto response) {
                dismissLoadingDialog();
                amountMoney = amount;
                if (payType == PAY_ALIPAY) {
                    PaySuccessActivity.open(context, amountMoney);
                } else if (payType == PAY_WEHCAT || payType == PAY_UNION) {

                } else if (payType == PAY_BALANCE) {//余额支付即时到账
                    paySuccessAction();
                }

            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Sends the scanned payment code with the chosen payType and the submitted amount. On success
     * it opens the success screen with that amount and finishes, without going through
     * walletRecharge, so amountMoney stays unset on this path.
     */
    private void payOfIn(String code) {
        showLoadingDialog();
        Http.http.createApi(SettlementApi.class).payOfIn(1, payType, code, new BigDecimal(money)).enqueue(new CallBack<RepayDto>() {
            @Override
            public void success(RepayDto response) {
                dismissLoadingDialog();
                showMessage("充值成功");
                PaySuccessActivity.open(context, new BigDecimal(money));
                finish();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN_PRODUCT:
                    String result = data.getStringExtra("result");
                    payOfIn(result);
                    break;
            }
        }
    }

    /**
     * Shows the success screen only when a recharge amount was recorded, then always finishes this
     * screen.
     */
    private void paySuccessAction() {
        if (amountMoney != null) {
            PaySuccessActivity.open(context, amountMoney);
        }
        finishSimple();
    }

    /**
     * On a successful Alipay callback this follows the same ending as the other success paths; any
     * other code leaves the screen open.
     */
    private AlipayListener alipayListener = new AlipayListener() {
        @Override
        public void onPayCallback(int code, AlipayModel orderInfo) {
            if (code == AlipayListener.PAY_SUCCESS) {
                paySuccessAction();

            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            UMPay.getInstance().stopSearchCard(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        UMPay.getInstance().unBind();
    }
}
