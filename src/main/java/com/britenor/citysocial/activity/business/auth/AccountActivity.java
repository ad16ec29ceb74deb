/*
 * Runs one screen in two modes, merchant registration and password reset, chosen by the launching
 * bundle. The static launchers store a mode under KEY_TYPE, onGetBundle reads it into mType, and
 * init adapts the titles and visibility to it and installs the input checks. In registration mode
 * every edit of the phone field queries isRegister and caches the outcome in intState. Both
 * onClick branches read intState to choose the code type and whether to register, log in or reset
 * the password. getGenCode, register and resetPassword validate input locally before each request;
 * a successful registration or login opens RegisterActivity with a session id, and a successful
 * reset closes the screen.
 */
package com.britenor.citysocial.activity.business.auth;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.KeyBoardUtils;
import com.library.utils.LogUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.WebViewBusActivity;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.api.business.AuthApi;
import com.britenor.citysocial.dto.business.IsRegisterDto;
import com.britenor.citysocial.dto.business.SessionDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.Des3Util;
import com.britenor.citysocial.utils.GetCodeUtil;
import com.britenor.citysocial.utils.ToastUtils;

public class AccountActivity extends BasicActivity {


    /**
     * Bundle key shared by toRegister, toModifyPassword and onGetBundle; its int value is one of
     * the two TYPE_ constants.
     */
    private final static String KEY_TYPE = "key_type";
    /**
     * 注册
     */
    private static final int TYPE_REGISTER = 0x11;
    /**
     * 修改密码
     */
    private static final int TYPE_MODIFY_PASSWORD = 0X12;


    /**
     * Stays 0 when the bundle is null or has no KEY_TYPE entry. 0 matches neither constant, so
     * init takes the reset branch, the code button sends msgType 1, and the confirm button matches
     * no branch.
     */
    private int mType;

    @InjectView(R.id.activity_title)
    TextView mActivityTitle;

    @InjectView(R.id.phone_number)
    EditText phoneNumber;

    @InjectView(R.id.password)
    EditText password;

    @InjectView(R.id.code_et)
    EditText codeEt;

    @InjectView(R.id.get_code_tv)
    TextView mGetCodeText;

    @InjectView(R.id.ok_btn)
    Button mOkBtn;

    /**
     * 获取验证码工具类
     */
    private GetCodeUtil mCodeUtil;

    /**
     * Holds the last Des3Util.encode result for the phone number and is sent with the code
     * request. When encoding throws, it keeps its previous value, which is null before the first
     * success.
     */
    private String signature;

    @InjectView(R.id.protocol_radio)
    ImageView mProtocolRadio;

    @InjectView(R.id.protocol_layout)
    LinearLayout mProtocolLayout;

    @InjectView(R.id.ll_recommend)
    LinearLayout mRecommend;

    @InjectView(R.id.recommender)
    EditText mRecommendTv;

    /**
     * 手机号输入框失去焦点时校验格式
     */
    private View.OnFocusChangeListener phoneFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                String p = phoneNumber.getText().toString();
                if (CheckUtil.isNull(p)) {
                    showMessage("请输入手机号码");
                } else if (!CheckUtil.isMobileCorrect(p)) {
                    showMessage("请输入正确的手机号码");
                }
            }
        }
    };

    /**
     * 密码输入框失去焦点时校验长度和字符
     */
    private View.OnFocusChangeListener passwordFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                String p = password.getText().toString();
                // Same 6 to 16 bound that register and resetPassword enforce before sending.
                if (!CheckUtil.isAlphanumericRange(p, 6, 16)) {
                    showMessage("密码限制6到16位，不能包含特殊字符");
                }
            }
        }
    };

    /**
     * 推荐人手机号输入框失去焦点时校验格式
     */
    private View.OnFocusChangeListener usernoListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                String p = mRecommendTv.getText().toString();
                // The recommender is optional. An empty field passes silently, and only a
                // non-empty value is checked as a mobile number.
                if (!CheckUtil.isNull(p) && !CheckUtil.isMobileCorrect(p)) {
                    showMessage("请输入正确的手机号码");
                }
            }
        }
    };

    /**
     * 注册
     * @param context
     */
    public static void toRegister(BasicActivity context) {
        Bundle bundle = new Bundle();
        // TYPE_REGISTER makes init show the protocol and recommender rows and attach the
        // isRegister watcher to the phone field.
        bundle.putInt(KEY_TYPE, TYPE_REGISTER);
        context.startActivity(bundle, AccountActivity.class);
    }

    /**
     * 忘记密码
     * @param context
     */
    public static void toModifyPassword(BasicActivity context) {
        Bundle bundle = new Bundle();
        // In init, any value other than TYPE_REGISTER gives the reset layout, while onClick's
        // confirm button matches TYPE_MODIFY_PASSWORD explicitly.
        bundle.putInt(KEY_TYPE, TYPE_MODIFY_PASSWORD);
        context.startActivity(bundle, AccountActivity.class);
    }


    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mType = bundle.getInt(KEY_TYPE);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_business_account;
    }

    @Override
    protected void init() {
        // The tag holds the protocol checkbox state as a Boolean. register casts it back, so it
        // must be set here before any submit; onBizProtocolClick flips it.
        mProtocolRadio.setTag(false);
        // getGenCode calls start() on this helper once the server accepts a code request, and
        // onFinish() when the request fails.
        mCodeUtil = new GetCodeUtil(mGetCodeText, "#ffffff");
        LogUtil.d("mType == TYPE_REGISTER" + mType);
        if (mType == TYPE_REGISTER) {
            LogUtil.d("mType == TYPE_REGISTER");
            mActivityTitle.setText(getString(R.string.register));
            mOkBtn.setText(getString(R.string.register));
            mProtocolLayout.setVisibility(View.VISIBLE);
            mRecommend.setVisibility(View.VISIBLE);

            //手机号输入框变化时检测是否已经注册
            phoneNumber.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    //判断账号是否为空
                    String mobile = s.toString();
                    if("".equals(mobile)||mobile == null){
                        showMessage("请输入手机号码");
                    }else if(!CheckUtil.isMobileCorrect(mobile)){
                        showMessage("请输入正确的手机号码");
                    }else{
                        LogUtil.d("afterTextChanged");
                        // A request goes out for each edit that yields a valid number, and
                        // whichever response arrives last sets intState. fail leaves intState
                        // untouched.
                        Http.http.createApi(AuthApi.class).isRegister(mobile).enqueue(new CallBack<IsRegisterDto>() {
                            @Override
                            public void success(IsRegisterDto response) {
                                LogUtil.d("response:"+response.getIntState());
                                // Maps the two response flags onto intState: state 0 gives 0, and
                                // state 1 gives 10 with apply state 0 or 11 with apply state 1.
                                // Any other combination, such as state 1 with apply state 2, keeps
                                // the previous value.
                                if(response.getIntState()==0){
                                    intState = 0;//完全没注册
                                } else if (response.getIntState() == 1) {
                                    if (response.getIsApplyState() == 0){  //注册了，但没注册会员号
                                        intState = 10;
                                    }else if(response.getIsApplyState() == 1){  //注册了，注册会员号了
                                        intState = 11;
                                    }
                                }
                            }

                            @Override
                            public void fail(int code) {

                            }
                        });

                    }



                }
            });


        } else {
            mActivityTitle.setText(getString(R.string.forget_password));
            mOkBtn.setText(getString(R.string.modify_password));
            // Reset mode reuses the password field for the new password and hides the
            // registration-only rows, so mRecommendTv is never read in this mode.
            password.setHint("请输入新密码");
            mProtocolLayout.setVisibility(View.GONE);
            mRecommend.setVisibility(View.GONE);
        }

        // These listeners are attached in both modes, after the mode-specific setup above.
        phoneNumber.setOnFocusChangeListener(phoneFocusListener);
        password.setOnFocusChangeListener(passwordFocusListener);
        mRecommendTv.setOnFocusChangeListener(usernoListener);
    }

    /**
     * 0为完全没注册，10为注册了没注册会员号，11为注册了并注册会员号了
     */
    private int intState;

    /**
     * Both ids are bound by the view injector through debounced listeners, and the view id picks
     * the action. In register mode intState, which is 0 until an isRegister response arrives,
     * picks the request.
     */
    @OnClick({R.id.get_code_tv, R.id.ok_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code_tv://获取验证码
                KeyBoardUtils.hideSoftKeyboard(context);
                // In register mode intState 0 or 10 sends msgType 0 and 11 sends msgType 1, so an
                // account that already has a member number gets a reset code. Reset mode always
                // sends 1.
                if (mType == TYPE_REGISTER){
                    //如果没注册或注册了没注册会员号
                    if (intState == 0 || intState == 10){
                        getGenCode(phoneNumber.getText().toString().trim(),0);//注册，发送type为0
                    } else if (intState == 11) {    //如果注册了并注册了会员号
                        getGenCode(phoneNumber.getText().toString().trim(),1);//忘记密码，发送type为1
                    }
                }else{
                    getGenCode(phoneNumber.getText().toString().trim(),1);//忘记密码，发送type为1
                }
                break;
            case R.id.ok_btn://注册，忘记密码
                if (mType == TYPE_REGISTER) {//注册
                    LogUtil.d("TYPE_REGISTER");
                    LogUtil.d("intState" + intState);
                    // intState 0 registers a new account; an empty recommender is passed on as an
                    // empty string.
                    if (intState == 0){
                        String userno;
                        if (mRecommendTv.getText().toString().trim() == null){
                            userno = "";
                        }else {
                            userno = mRecommendTv.getText().toString().trim();
                        }

                        register(phoneNumber.getText().toString().trim(), password.getText().toString().trim(), codeEt.getText()
                                .toString().trim(),userno);
                    } else if (intState == 10){ //注册了，没注册会员号
                        // For an account without a member number, this logs in with the entered
                        // phone and password and hands the returned session id to
                        // RegisterActivity, the same way register does.
                        Http.http.createApi(AuthApi.class).login(phoneNumber.getText().toString().trim(),password.getText().toString().trim()).enqueue(new CallBack<SessionDto>() {
                            @Override
                            public void success(SessionDto response) {
                                Bundle bundle = new Bundle();
                                bundle.putString("sessionId", response.getSessionid());
                                startActivity(bundle, RegisterActivity.class);

                                finish();
                            }

                            @Override
                            public void fail(int code) {
                                ToastUtils.showToast(context, code);
                            }
                        });

                    }else if(intState == 11){   //注册了，注册了会员号
                        // A fully registered account on the register screen goes through
                        // resetPassword, which matches the msgType 1 code sent for intState 11.
                        resetPassword(phoneNumber.getText().toString().trim(), password.getText().toString().trim(), codeEt.getText()
                                .toString().trim());
                    }


                } else if (mType == TYPE_MODIFY_PASSWORD) {//忘记密码
                    LogUtil.d("TYPE_MODIFY_PASSWORD");
                    resetPassword(phoneNumber.getText().toString().trim(), password.getText().toString().trim(), codeEt.getText()
                            .toString().trim());
                }
                break;
        }
    }

    /**
     * Toggles the Boolean in the radio's tag and swaps the checked and unchecked images. A null
     * tag counts as unchecked, so the first tap checks it.
     */
    public void onBizProtocolClick(View view) {
        Object object = mProtocolRadio.getTag();
        boolean select = object == null ? false : (Boolean) object;
        if (select) {
            mProtocolRadio.setTag(false);
            mProtocolRadio.setImageResource(R.drawable.unchecked);
        } else {
            mProtocolRadio.setTag(true);
            mProtocolRadio.setImageResource(R.drawable.checked);
        }

    }

    public void onBizProtocolLookClick(View view) {

        // Opens the protocol page HtmlApi.ARTICLE_6 in WebViewBusActivity under the given title.
        WebViewBusActivity.open(context, "商家合作协议", HtmlApi.ARTICLE_6);

    }

    /**
     * 获取验证码
     *
     * @param phone
     * @param msgType 0:注册，1：忘记密码
     */
    private void getGenCode(String phone,Integer msgType) {

        // Same phone checks as the focus listener, but here a failure stops the request.
        if (CheckUtil.isNull(phone)) {
            showMessage("请输入手机号码");
            return;
        }
        if (!CheckUtil.isMobileCorrect(phone)) {
            showMessage("请输入正确的手机号码");
            return;
        }

        try {
            signature = Des3Util.encode(phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // msgType is the caller's 0 or 1 choice, and type is the value sent with it; for example,
        // msgType 1 gives type 3. Any other msgType leaves type at -1.
        int type = -1;
        //商家端注册接口为6，忘记密码接口为3
        if (msgType == 0) {
            type = 6;
        } else if (msgType == 1) {
            type = 3;
        }

        // On success the helper's countdown starts; on failure the server code is shown as a toast
        // and the helper's onFinish() is called.
        Http.http.createApi(CommonApi.class).msg(phone, msgType, signature,type).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                mCodeUtil.start();
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
                mCodeUtil.onFinish();
            }
        });
    }

    /**
     * 注册
     *
     * @param phone
     * @param pwd
     * @param vcode
     * @param userNo
     */
    private void register(String phone, String pwd, String vcode,String userNo) {
        // Each check returns after one message, so the user sees only the first failing rule, in
        // the order phone, format, password, code, then protocol.
        if (CheckUtil.isNull(phone)) {
            showMessage("请输入手机号码");
            return;
        }

        if (!CheckUtil.isMobileCorrect(phone)) {
            showMessage("请输入正确的手机号码");
            return;
        }
        if (!CheckUtil.isAlphanumericRange(pwd, 6, 16)) {
            showMessage("密码限制6到16位，不能包含特殊字符");
            return;
        }
        // isVerificationCode is given the expected length of 6.
        if (!CheckUtil.isVerificationCode(vcode, 6)) {
            showMessage("验证码格式错误");
            return;
        }
        // Unboxes the tag that init set to false; onBizProtocolClick keeps it a Boolean.
        boolean protocol = (boolean) mProtocolRadio.getTag();

        // register is only called from onClick's TYPE_REGISTER branch, so this test comes down to
        // the checkbox state.
        if (mType == TYPE_REGISTER && !protocol) {
            showMessage("请勾选商家合作协议");
            return;
        }

        // The loading dialog is dismissed in both callbacks.
        showLoadingDialog();
        // The trailing 6 matches the type getGenCode sends with registration codes.
        Http.http.createApi(AuthApi.class).newRegister(phone, pwd, vcode, userNo, 6).enqueue(new CallBack<SessionDto>() {
            @Override
            public void success(SessionDto response) {
                dismissLoadingDialog();
                //验证成功 跳转到 注册页面2
                Bundle bundle = new Bundle();
                bundle.putString("sessionId", response.getSessionid());
                startActivity(bundle, RegisterActivity.class);
                // Finishing after starting RegisterActivity means Back does not return to this
                // form.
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
     * 重置密码
     *
     * @param phone
     * @param pwd
     * @param vcode
     */
    private void resetPassword(String phone, String pwd, String vcode) {
        if (CheckUtil.isNull(phone)) {
            showMessage("请输入手机号码");
            return;
        }

        if (!CheckUtil.isMobileCorrect(phone)) {
            showMessage("请输入正确的手机号码");
            return;
        }
        if (!CheckUtil.isAlphanumericRange(pwd, 6, 16)) {
            showMessage("密码限制6到16位，不能包含特殊字符");
            return;
        }
        if (!CheckUtil.isVerificationCode(vcode, 6)) {
            showMessage("验证码格式错误");
            return;
        }
        showLoadingDialog();
        // The trailing 3 matches the type getGenCode sends with reset codes. The SessionDto
        // response is not read.
        Http.http.createApi(AuthApi.class).resetPassword(phone, pwd, vcode, 3).enqueue(new CallBack<SessionDto>() {
            @Override
            public void success(SessionDto response) {
                dismissLoadingDialog();
                //重置成功，提示后关闭页面
                showMessage("重置密码成功，请重新登陆");
                // Closes the screen after the message; no session is carried forward, so the user
                // has to log in again.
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
