/*
 * Runs one screen for four account flows, chosen by an int in the launch bundle: registration,
 * forgotten password, password change and payment password change. The static launchers store the
 * mode under KEY_TYPE, and onGetBundle reads it. init then adapts the title, button, hint and
 * agreement row to the mode and starts a location lookup whose street text and coordinates are
 * kept for a later login. Requesting a verification code and submitting the form both validate the
 * phone first and then pick the API call by mode. After a successful registration the screen logs
 * in, signs into EaseUtil, stores the session and user type in Hawk, and moves on to the main or
 * phone-binding screen.
 */
package com.britenor.citysocial.activity.consumer.auth;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.activity.WebViewActivity;
import com.library.dto.MessageEvent;
import com.library.utils.AppConstants;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.library.utils.UserType;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.api.consumer.AuthApi;
import com.britenor.citysocial.api.consumer.WalletApi;
import com.britenor.citysocial.dto.consumer.LoginDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.BMapUtil;
import com.britenor.citysocial.utils.Des3Util;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.GetCodeUtil;
import com.britenor.citysocial.utils.JPushUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class AccountActivity extends BasicActivity{
    @InjectView(R.id.activity_title)
    TextView mActivityTitle;
    @InjectView(R.id.phone_et)
    EditText mPhoneEt;
    @InjectView(R.id.password_et)
    EditText mPasswordEt;
    @InjectView(R.id.code_et)
    EditText mCodeEt;
    @InjectView(R.id.ok_btn)
    Button mOkBtn;
    @InjectView(R.id.get_code_tv)
    TextView mGetCodeText;
    @InjectView(R.id.protocol_layout)
    LinearLayout mProtocolLayout;
    /**
     * Serves as the agreement checkbox. Its tag holds the checked state as a Boolean, because an
     * ImageView has no checked state of its own.
     */
    @InjectView(R.id.protocol_radio)
    ImageView mProtocolRadio;

    /**
     * Built in init from the get-code text view and a colour string, and started only after a code
     * request succeeds.
     */
    private GetCodeUtil mCodeUtil;
    /**
     * Bundle key under which every launcher stores the mode.
     */
    private static final String KEY_TYPE = "key_type";

    /**
     * Mode values. Any other value, including 0 when no bundle arrives, matches no branch in init,
     * onGetCodeClick or onOkClick.
     */
    private static final int TYPE_REGISTER = 17;
    private static final int TYPE_MODIFY_PASSWORD = 18;
    private static final int TYPE_FORGET_PASSWORD = 19;
    private static final int TYPE_MODIFY_PAY_PASSWORD = 20;

    /**
     * Each launcher builds a bundle that holds only the mode and starts this activity through
     * BasicActivity.startActivity(Bundle, Class).
     */
    @SuppressWarnings("ConstantConditions")
    public static void toRegister(BasicActivity context){
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE,TYPE_REGISTER);
        context.startActivity(bundle,AccountActivity.class);
    }

    @SuppressWarnings("ConstantConditions")
    public static void toForgetPassword(BasicActivity context){
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE,TYPE_FORGET_PASSWORD);
        context.startActivity(bundle,AccountActivity.class);
    }

    @SuppressWarnings("ConstantConditions")
    public static void toModifyPassword(BasicActivity context){
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE,TYPE_MODIFY_PASSWORD);
        context.startActivity(bundle,AccountActivity.class);
    }

    @SuppressWarnings("ConstantConditions")
    public static void toModifyPayPassword(BasicActivity context){
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE,TYPE_MODIFY_PAY_PASSWORD);
        context.startActivity(bundle,AccountActivity.class);
    }


    /**
     * Mode read from the launch bundle; it stays 0 when onGetBundle receives null.
     */
    private int type;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if(bundle!=null){
            // getInt returns 0 when the key is absent, so a bundle without KEY_TYPE also leaves
            // the mode unmatched.
            type = bundle.getInt(KEY_TYPE);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_account;
    }

    @Override
    protected void init() {
        // Seeds the tag with false so that onOkClick can cast it to boolean even if the agreement
        // row was never touched.
        mProtocolRadio.setTag(false);
        mCodeUtil = new GetCodeUtil(mGetCodeText,"#ffffff");

        if(type == TYPE_REGISTER){
            mActivityTitle.setText("注册");
            mOkBtn.setText("注册");
            mProtocolLayout.setVisibility(View.VISIBLE);
        }else if(type == TYPE_FORGET_PASSWORD){
            mActivityTitle.setText("忘记密码");
            mOkBtn.setText("重置密码");
            mPasswordEt.setHint("请输入新密码");
            mProtocolLayout.setVisibility(View.GONE);
        }else if(type == TYPE_MODIFY_PASSWORD){
            mActivityTitle.setText("修改密码");
            mOkBtn.setText("修改密码");
            mPasswordEt.setHint("请输入新密码");
            mProtocolLayout.setVisibility(View.GONE);
        }else if(type == TYPE_MODIFY_PAY_PASSWORD){
            mActivityTitle.setText("修改支付密码");
            mOkBtn.setText("修改支付密码");
            mPasswordEt.setHint("请输入新支付密码");
            mProtocolLayout.setVisibility(View.GONE);
            // In pay-password mode the phone field is filled with the account saved under
            // login_account by the login callback, or left empty if none was saved, and is then
            // locked.
            mPhoneEt.setText(Hawk.get("login_account",""));
            mPhoneEt.setEnabled(false);
        }
        // These listeners only show messages when a field loses focus. They do not block
        // submission; onOkClick checks the input again.
        mPhoneEt.setOnFocusChangeListener(phoneFocusListener);
        mPasswordEt.setOnFocusChangeListener(passwordFocusListener);

        initLocation();
    }

    /**
     * Takes one location fix when all four permissions are granted, and otherwise requests them
     * with request code 0. onRequestPermissionsResult comes back here once every permission is
     * granted. Until a fix arrives, addr stays empty and the coordinates stay 0.0, and those
     * values are what the post-registration login sends.
     */
    private void initLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            BMapUtil.getInstance().startLocation(context, new BMapUtil.CallBack() {
                @Override
                public void callBack(boolean succeed) {
                    // Location is stopped on the first callback, so only one fix is taken whether
                    // or not it succeeded.
                    BMapUtil.getInstance().stopLocation();
                    if (succeed) {
                        String locDistrict = StringUtil.toString(BMapUtil.getInstance().getDistrict());
                        String locStreet = StringUtil.toString(BMapUtil.getInstance().getStreet() + BMapUtil.getInstance()
                                .getStreetNumber());
                        // Only street plus street number is kept as the address; the coordinates
                        // are read from the same helper instance.
                        addr=locStreet;
                        currentLat=BMapUtil.getInstance().getGeoLat();
                        currentLng=BMapUtil.getInstance().getGeoLng();
                    } else {
                        showMessage("定位失败");
                    }
                }
            });
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE},
                    0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes and empty results, which Android delivers when a permission
        // request is interrupted.
        if (requestCode != 0 || grantResults.length == 0) {
            return;
        }
        // Returns on any single denial, so location is retried only when every requested
        // permission was granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        initLocation();
    }

    /**
     * Toggles the agreement state in the radio's tag and swaps its image to match; a null tag
     * counts as unchecked.
     */
    public void onProtocolClick(View view) {
        Object object = mProtocolRadio.getTag();
        boolean select = object == null ? false : (boolean) object;
        if (select) {
            mProtocolRadio.setTag(false);
            mProtocolRadio.setImageResource(R.drawable.login_radio_box_normal);
        } else {
            mProtocolRadio.setTag(true);
            mProtocolRadio.setImageResource(R.drawable.login_radio_box_selected);
        }
    }

    /**
     * When the phone field loses focus, checks first for emptiness and then for format, each with
     * its own message.
     */
    private View.OnFocusChangeListener phoneFocusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                String p = mPhoneEt.getText().toString();
                if (CheckUtil.isNull(p)) {
                    showMessage("请输入手机号码");
                } else if (!CheckUtil.isMobileCorrect(p)) {
                    showMessage("请输入正确的手机号码");
                }
            }
        }
    };

    /**
     * When the password field loses focus, warns unless the text passes the 6-to-16 alphanumeric
     * check. This runs in every mode, including pay-password mode, where onOkClick applies a
     * different rule.
     */
    private View.OnFocusChangeListener passwordFocusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                if (!CheckUtil.isAlphanumericRange(mPasswordEt.getText().toString(), 6, 16)) {
                    showMessage("密码限制6到16位，不能包含特殊字符");
                }
            }
        }
    };

    /**
     * Encoded phone sent with each code request; it keeps the value from the last successful
     * encode.
     */
    private String signature;
    /**
     * Set per mode just before a code request: 5 for registration and 4 for the three password
     * modes.
     */
    private int userMsgType;


    /**
     * Requests an SMS code after the same phone checks the focus listener uses. The mode picks the
     * two values sent to CommonApi.msg: registration sends 0 and 5, and the password modes send 1
     * and 4. With no matching mode, msgType stays -1 and nothing is sent.
     */
    public void onGetCodeClick(View view) {
        String phone = mPhoneEt.getText().toString();
        if (CheckUtil.isNull(phone)) {
            showMessage("请输入手机号码");
        } else if (!CheckUtil.isMobileCorrect(phone)) {
            showMessage("请输入正确的手机号码");
        } else {
            Integer msgType = -1;
            if (type == TYPE_REGISTER) {
                msgType = 0;
                userMsgType = 5;
            } else if (type == TYPE_MODIFY_PASSWORD || type == TYPE_FORGET_PASSWORD || type ==
                    TYPE_MODIFY_PAY_PASSWORD) {
                msgType = 1;
                userMsgType = 4;
            }
            if (msgType != -1) {
                try {
                    // The signature is the phone encoded by Des3Util. If encoding throws, the
                    // trace is printed and the request still goes out with whatever value
                    // signature already holds.
                    signature = Des3Util.encode(phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Http.http.createApi(CommonApi.class)
                        .msg(phone, msgType, signature, userMsgType)
                        .enqueue(new CallBack<String>() {
                            @Override
                            public void success(String response) {
                                // mCodeUtil starts only after the server accepts the request. On
                                // failure, the error code is passed to ToastUtils instead.
                                mCodeUtil.start();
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
     * Dispatches on the clicked view's id: ok_btn submits the form, and protocol_look opens the
     * agreement page in a WebViewActivity. Any other id does nothing.
     */
    public void onAccountOkClick(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                onOkClick();
                break;
            case R.id.protocol_look:
                WebViewActivity.open(context, "协议", HtmlApi.ARTICLE_1);
                break;
        }
    }

    /**
     * Filled by the location callback in initLocation and sent with the login after registration;
     * these defaults remain if no fix arrived.
     */
    private String addr = "";
    private Double currentLat = 0.0;
    private Double currentLng = 0.0;
    /**
     * Validates the form and then submits for the current mode. The phone is checked first. Pay
     * passwords must pass isVerificationCode with length 6, while the other three modes use the
     * 6-to-16 alphanumeric rule. The code must then pass the 6-length check, and for registration
     * only the agreement must be ticked. For example, mode 18 with a valid phone, password and
     * code calls resetPassword with 4 and finishes on success.
     */
    public void onOkClick() {
        final String phone = mPhoneEt.getText().toString();
        final String password = mPasswordEt.getText().toString();
        final String code = mCodeEt.getText().toString();
        // This cast relies on init having set a Boolean tag; onProtocolClick only ever replaces it
        // with another Boolean.
        boolean protocol = (boolean) mProtocolRadio.getTag();
        if (CheckUtil.isNull(phone)) {
            showMessage("请输入手机号码");
        } else if (!CheckUtil.isMobileCorrect(phone)) {
            showMessage("请输入正确的手机号码");
        } else {
            if (type == TYPE_MODIFY_PAY_PASSWORD) {
                if (!CheckUtil.isVerificationCode(password, 6)) {
                    showMessage("支付密码格式为6位数字");
                    return;
                }
            } else if (type == TYPE_REGISTER || type == TYPE_MODIFY_PASSWORD || type == TYPE_FORGET_PASSWORD) {
                if (!CheckUtil.isAlphanumericRange(password, 6, 16)) {
                    showMessage("密码限制6到16位，不能包含特殊字符");
                    return;
                }
            }
            if (!CheckUtil.isVerificationCode(code, 6)) {
                showMessage("验证码格式错误");
            } else if (type == TYPE_REGISTER && !protocol) {
                showMessage("请勾选协议");
            } else if (type == TYPE_REGISTER) {
                // The dialog stays up through the follow-up login and is dismissed either by
                // consumerLoginCallback or by the fail branch here.
                showLoadingDialog();
                Http.http.createApi(AuthApi.class)
                        .register(phone, password, code, 5)
                        .enqueue(new CallBack<Object>() {
                            @Override
                            public void success(Object response) {
                                // Posts the trimmed phone with REGISTER_SUCCESS, then logs in with
                                // the same phone and password plus the stored location values.
                                EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.REGISTER_SUCCESS, mPhoneEt
                                        .getText().toString
                                                ().trim()));
                                showMessage("注册成功");
                                Http.http.createApi(AuthApi.class)
                                        .login(phone, password, currentLat, currentLng, addr)
                                        .enqueue(consumerLoginCallback);
                            }

                            @Override
                            public void fail(int code) {
                                dismissLoadingDialog();
                                ToastUtils.showToast(context, code);
                            }
                        });
            } else if (type == TYPE_MODIFY_PASSWORD || type == TYPE_FORGET_PASSWORD) {//修改密码、忘记密码
                showLoadingDialog();
                // Both password modes share resetPassword with 4, the same number the code request
                // sent as userMsgType for these modes.
                Http.http.createApi(AuthApi.class)
                        .resetPassword(phone, password, code, 4)
                        .enqueue(new CallBack<Object>() {
                            @Override
                            public void success(Object response) {
                                dismissLoadingDialog();
                                showMessage("重置密码成功");
                                finish();
                            }

                            @Override
                            public void fail(int code) {
                                dismissLoadingDialog();
                                ToastUtils.showToast(context, code);
                            }
                        });
            } else if (type == TYPE_MODIFY_PAY_PASSWORD) {//修改支付密码
                showLoadingDialog();
                // Pay-password reset goes to WalletApi.passReset and sends no extra type value.
                Http.http.createApi(WalletApi.class)
                        .passReset(phone, password, code)
                        .enqueue(new CallBack<Object>() {
                            @Override
                            public void success(Object response) {
                                dismissLoadingDialog();
                                showMessage("设置支付密码成功");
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
    }

    /**
     * Handles the login that follows registration. On success it signs into EaseUtil with the
     * returned hxId. Both the success and the error outcome of that sign-in run the session setup
     * on the UI thread through runOnUiThread.
     */
    private CallBack<LoginDto> consumerLoginCallback = new CallBack<LoginDto>() {
        @Override
        public void success(final LoginDto response) {
            EaseUtil.getInstance()
                    .login(response.getHxId(), "123456", new EaseUtil.Callback() {
                        @Override
                        public void success() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    if (JPushUtil.get() != null && EaseUtil.getInstance() != null)
                                        JPushUtil.get().setAlias(EaseUtil.getInstance().getCurrentUser());
                                    // The session id goes to Http.user_session for the running
                                    // process and is persisted in Hawk under user_session.
                                    Http.user_session = response.getSessionid();
                                    EaseUtil.getInstance().initCusHxUserCache();
                                    Hawk.put("user_session", response.getSessionid());
                                    // assetsId 0 selects CONSUMER and any other value selects
                                    // TWOCLERK. The choice is written both to AppConstants.type
                                    // and to Hawk under USER_TYPE.
                                    if (response.getAssetsId() == 0) {
                                        AppConstants.type = UserType.CONSUMER;
                                        Hawk.put("USER_TYPE", UserType.CONSUMER);
                                    } else {
                                        AppConstants.type = UserType.TWOCLERK;
                                        Hawk.put("USER_TYPE", UserType.TWOCLERK);
                                    }
                                    // This saved account is what pay-password mode later prefills
                                    // into the phone field.
                                    Hawk.put("login_account", response.getAccount());
                                    // A bound mobile leads to MainActivity, and otherwise to
                                    // BindPhoneActivity. Either way, the login screen is finished
                                    // if its static instance is set, and then this screen is
                                    // finished.
                                    if (response.isBindingMobile()) {
                                        startActivity(null, MainActivity.class);
                                        if (LoginActivity.instance != null) {
                                            LoginActivity.instance.finish();
                                        }
                                        finish();
                                    } else {
                                        startActivity(null, BindPhoneActivity.class);
                                        if (LoginActivity.instance != null) {
                                            LoginActivity.instance.finish();
                                        }
                                        finish();
                                    }
                                }
                            });
                        }

                        @Override
                        public void error(int code, String message) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Repeats the success steps, except that for consumers this
                                    // branch also stores ISCLERK as 1.
                                    dismissLoadingDialog();
                                    if (JPushUtil.get() != null && EaseUtil.getInstance() != null)
                                        JPushUtil.get().setAlias(EaseUtil.getInstance().getCurrentUser());
                                    Http.user_session = response.getSessionid();
                                    EaseUtil.getInstance().initCusHxUserCache();
                                    Hawk.put("user_session", response.getSessionid());
                                    if (response.getAssetsId() == 0) {
                                        AppConstants.type = UserType.CONSUMER;
                                        Hawk.put("USER_TYPE", UserType.CONSUMER);
                                        Hawk.put("ISCLERK", 1);
                                    } else {
                                        AppConstants.type = UserType.TWOCLERK;
                                        Hawk.put("USER_TYPE", UserType.TWOCLERK);
                                    }
                                    Hawk.put("login_account", response.getAccount());
                                    if (response.isBindingMobile()) {
                                        startActivity(null, MainActivity.class);
                                        if (LoginActivity.instance != null) {
                                            LoginActivity.instance.finish();
                                        }
                                        finish();
                                    } else {
                                        startActivity(null, BindPhoneActivity.class);
                                        if (LoginActivity.instance != null) {
                                            LoginActivity.instance.finish();
                                        }
                                        finish();
                                    }
                                }
                            });
                        }
                    });
        }

        @Override
        public void fail(int code) {
            dismissLoadingDialog();
            finish();
        }
    };
}
