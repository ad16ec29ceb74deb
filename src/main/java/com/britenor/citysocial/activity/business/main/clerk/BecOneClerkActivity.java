/*
 * Registers a level-one clerk from a form with name, phone, password, percentage, discount limit
 * and SMS code, and requires a protocol checkbox to be ticked. Typing an 11-character phone
 * triggers an existence check, and its answer is kept in isExit. While isExit is true, both the
 * get-code action and the final submit stop with an 'already exists' message. Getting a code signs
 * the phone with Des3Util and starts the countdown helper once the server accepts. Submit checks
 * the fields in a fixed order, parses the two numbers and posts the registration. On success it
 * broadcasts CHOOSE_SHOPCLERK_REFRESH on the event bus and closes the screen.
 */
package com.britenor.citysocial.activity.business.main.clerk;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.WebViewBusActivity;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.api.business.ClerkApi;
import com.britenor.citysocial.api.oneclerk.AuthsApi;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.Des3Util;
import com.britenor.citysocial.utils.GetBtnCodeUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：添加/注册一级店员/注册页面
 */
public class BecOneClerkActivity extends BasicActivity {

    // 获取验证码的控制类
    private GetBtnCodeUtil mBtnCodeUtil;


    @InjectView(R.id.phone_et)
    EditText mPhoneEt;
    @InjectView(R.id.btn_getcode)
    Button mGetCode;
    @InjectView(R.id.iv_choose)
    ImageView mProtocolRadio;
    @InjectView(R.id.clerk_name_et)
    EditText mClerkName;

    @InjectView(R.id.psw_et)
    EditText mPassWorld;
    @InjectView(R.id.percentage_et)
    EditText mPercentage;
    @InjectView(R.id.discout_et)
    EditText mDiscount;
    /**
     * Input for the SMS verification code, checked at submit as a 6-character code.
     */
    @InjectView(R.id.tv_getcode)
    EditText mGetCodeTv;

    /**
     * Holds the last result of encoding the phone for the code request. It is kept across calls,
     * so a failed encode leaves the previous value, which is null before the first success.
     */
    private String signature;
    /**
     * True when the server reported the current phone as already registered. Only addLevelOneJudge
     * sets it, and onGetCodeClick and onOkClick read it.
     */
    private boolean isExit;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_add_one_clerk;
    }

    @Override
    protected void init() {
        // Wraps the get-code button. Its start() is called only after the code request succeeds.
        mBtnCodeUtil = new GetBtnCodeUtil(mGetCode, "#fa6e1a");
        //保存点击状态
        mProtocolRadio.setTag(false);
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check fires only when the text is exactly 11 characters, for example right
                // after the eleventh digit is typed. Other lengths leave isExit at its last value.
                String tempPhone = mPhoneEt.getText().toString();
                if (!StringUtil.isEmpty(tempPhone) && tempPhone.length() == 11) {
                    addLevelOneJudge(tempPhone);
                }
            }
        });
    }

    /**
     * Asks the server whether the phone already exists. A response of 1 sets isExit and shows
     * 'user already exists', and any other value clears it. On failure isExit is left unchanged
     * and the error code is shown as a toast.
     */
    private void addLevelOneJudge(String phone) {
        Http.http.createApi(AuthsApi.class).addLevelOneJudge(phone).enqueue(new CallBack<Integer>() {
            @Override
            public void success(Integer response) {
                if (response == 1) {
                    showMessage("该用户已存在");
                    isExit = true;
                } else {
                    isExit = false;
                }
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
            }
        });
    }

    //获取验证码做6
    public void onGetCodeClick(View view) {
        String phone = mPhoneEt.getText().toString();
        // An existing user is refused before the phone is even validated. Otherwise, empty and
        // malformed numbers each get their own message.
        if (isExit) {
            showMessage("该用户已存在");
        } else {
            if (CheckUtil.isNull(phone)) {
                showMessage("请输入手机号码");
            } else if (!CheckUtil.isMobileCorrect(phone)) {
                showMessage("请输入正确的手机号码");
            } else {
                Integer msgType = 0;
                try {
                    // The signature is Des3Util's encoding of the phone. If that throws, the trace
                    // is printed and the request below is still sent.
                    signature = Des3Util.encode(phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // msgType 0 and the literal 6 are passed to CommonApi.msg unchanged. Only a
                // successful response starts mBtnCodeUtil, and a failure shows the error code as a
                // toast.
                Http.http.createApi(CommonApi.class).msg(phone, msgType, signature, 6).enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        mBtnCodeUtil.start();
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(context, code);
                    }
                });
            }
        }

    }


    /**
     * 协议选择按键
     */
    public void onProtocolClick(View view) {
        // The tag is null only if it was never set, and treating null as unchecked makes the first
        // tap check the box. Each tap swaps both the tag and the image between checked and
        // unchecked.
        Object object = mProtocolRadio.getTag();
        boolean select;
        if (object == null) {
            select = false;
        } else {
            select = (boolean) object;
        }
        if (select) { // 已经点中
            mProtocolRadio.setTag(false);
            mProtocolRadio.setImageResource(R.drawable.unchecked);
        } else {
            mProtocolRadio.setTag(true);
            mProtocolRadio.setImageResource(R.drawable.checked);
        }
    }

    /**
     * 推荐人公司协议
     */
    public void onAccountOkClick(View view) {
        // Opens HtmlApi.ARTICLE_1 in the web view screen titled 'agreement'. OnClick below opens
        // ARTICLE_1_1 instead.
        WebViewBusActivity.open(context, "协议", HtmlApi.ARTICLE_1);
    }

    /**
     * 公司指定协议
     *
     * @param view
     */
    @OnClick(R.id.protocol_tv)
    public void OnClick(View view) {
        WebViewBusActivity.open(context, "协议", HtmlApi.ARTICLE_1_1);
    }


    /**
     * 注册判断
     *
     * @param view
     */
    public void onOkClick(View view) {
        // Validation runs in order and stops at the first failure, showing only that message. For
        // example, a form with a 5-character password and a wrong code reports only the password
        // rule.
        if (isExit) {
            showMessage("该用户已存在");
        } else {
            String name = mClerkName.getText().toString().trim();
            String phone = mPhoneEt.getText().toString().trim();
            String passWorld = mPassWorld.getText().toString().trim();
            String percen = mPercentage.getText().toString().trim();
            String discount = mDiscount.getText().toString().trim();
            String verificationCode = mGetCodeTv.getText().toString().trim();
            // The cast works because init stored a Boolean in the tag.
            boolean protocol = (boolean) mProtocolRadio.getTag();

            if (CheckUtil.isNull(name)) {
                showMessage("请输入姓名");
            } else if (CheckUtil.isNull(phone)) {
                showMessage("请输入手机号码");
            } else if (!CheckUtil.isMobileCorrect(phone)) {
                showMessage("请输入正确的手机号码");
            } else if (!CheckUtil.isAlphanumericRange(passWorld, 6, 16)) {
                showMessage("密码限制6到16位，不能包含特殊字符");
            } else if (CheckUtil.isNull(percen)) {
                showMessage("请输入提成比例");
            } else if (CheckUtil.isNull(discount)) {
                showMessage("请输入折扣限额");
            } else if (!CheckUtil.isVerificationCode(verificationCode, 6)) {
                showMessage("验证码格式错误");
            } else if (!protocol) {//还没勾选协议
                showMessage("请勾选协议");
            } else {
                Double percenValue;
                BigDecimal discountValue;
                try {
                    // Non-empty text that is not a number, such as '5%', is refused here with the
                    // same 'enter commission ratio' message as empty input.
                    percenValue = Double.valueOf(percen);
                } catch (NumberFormatException e) {
                    showMessage("请输入提成比例");
                    return;
                }
                try {
                    discountValue = BigDecimal.valueOf(Double.valueOf(discount));
                } catch (NumberFormatException e) {
                    showMessage("请输入折扣限额");
                    return;
                }
                showLoadingDialog();
                // Percentage and discount are parsed before the dialog is shown, and text that
                // cannot be parsed is refused with a message. The discount goes through
                // Double.toString into BigDecimal, e.g. "9.5" becomes 9.5.
                Http.http.createApi(ClerkApi.class).registerOneClerk(name, phone, passWorld, percenValue, discountValue, verificationCode).enqueue(new CallBack<Object>() {
                    @Override
                    public void success(Object response) {
                        // On success the loading dialog closes and this screen finishes. Before
                        // that, the CHOOSE_SHOPCLERK_REFRESH event tells subscribers such as
                        // ChooseOneClerkActivity to reload.
                        context.dismissLoadingDialog();
                        showMessage("注册成功");
                        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.CHOOSE_SHOPCLERK_REFRESH));
                        finish();
                    }

                    @Override
                    public void fail(int code) {
                        // On failure the screen stays open with the entered values still in the
                        // fields.
                        dismissLoadingDialog();
                        ToastUtils.showToast(context, code);
                    }
                });
            }
        }

    }


}
