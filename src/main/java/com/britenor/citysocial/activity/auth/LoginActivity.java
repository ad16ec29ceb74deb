/*
 * Shows the login screen and signs a user in, either as a consumer or, after toggling, as a
 * merchant or clerk, then saves the session and opens the matching home screen. init fills the
 * phone field from the saved account and starts a one-shot location fix; its address and
 * coordinates go into the consumer login request. onClick routes button taps by the current type
 * to consumerLogin, clerkLogin or third-party login through ShareSdkUtil. Each successful path
 * then logs into chat with EaseUtil and writes Http.user_session, AppConstants.type and the Hawk
 * keys user_session, USER_TYPE and login_account before it finishes the screen. The static
 * instance points at this screen while it is alive.
 */
package com.britenor.citysocial.activity.auth;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.AppConstants;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.library.utils.UserType;
import com.library.widget.CircleImageView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.auth.AuditingActivity;
import com.britenor.citysocial.activity.business.auth.RegisterActivity;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.auth.AccountActivity;
import com.britenor.citysocial.activity.consumer.auth.BindPhoneActivity;
import com.britenor.citysocial.api.consumer.AuthApi;
import com.britenor.citysocial.dto.business.SessionDto;
import com.britenor.citysocial.dto.consumer.LoginDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.BMapUtil;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.JPushUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;
import com.orhanobut.hawk.Hawk;
import com.zijing.sharesdk.ShareSdkUtil;
import com.zijing.sharesdk.ShareType;
import com.zijing.sharesdk.ThirdPartLoginCallback;

/**
 * 登陆界面
 * <p>
 * 登陆方式：
 * 如果申请记录被拒绝，需要根据拒绝后的applyStatus (-1\0审核中\ 1审核通过\ 2审核拒绝) <p/>
 * 确定是否进入提交申请界面
 * 申请：进入拒绝原因界面
 * 申请：进入申请资料界面
 * 1.账号登陆   2.微信 三方登陆
 */
public class LoginActivity extends BasicActivity {
    /**
     * Set in init and cleared in onDestroy only by the same object, so it refers to the most
     * recently initialised screen that has not been destroyed.
     */
    public static LoginActivity instance;

    @InjectView(R.id.close_btn)//关闭按钮
     ImageView mCloseBtn;
    @InjectView(R.id.phone_et)
     EditText mPhoneEt;
    @InjectView(R.id.password_et)
     EditText mPasswordEt;
    @InjectView(R.id.or)//一组“或”
     FrameLayout mOr;
    @InjectView(R.id.three_login_layout)
     LinearLayout mThreeLoginLayout;
    /**
     * Hidden in init when the screen is opened in single-clerk mode through open().
     */
    @InjectView(R.id.ll_clerk_login)
     LinearLayout mClerkLayout;//店员登录
    @InjectView(R.id.modify_password_btn)
    //忘记密码调用
             TextView mModify_password_tv;
    @InjectView(R.id.login_type)//用户、商家登录切换
             TextView mLoginType;
    /**
     * Its text switches between R.string.login for consumers and R.string.biz_login for the
     * business mode.
     */
    @InjectView(R.id.login_btn)
     Button loginBtn;
    @InjectView(R.id.register_btn)
     TextView register_btn;
    @InjectView(R.id.logo_img)
     CircleImageView logo_img;
    @InjectView(R.id.tv_open_wechat)
     TextView tv_open_wechat;//第三方登录
    @InjectView(R.id.tv_open_qq)
     TextView tv_open_qq;//第三方登录
    private boolean isFromSplash;
    private static final String KEY_TYPE = "key_type";
    /**
     * Values of type. 17 and 19 are also sent as the store_clerk extra to the merchant home
     * screen, which tells it whether a merchant or a single clerk opened it.
     */
    private static final int TYPE_LOGIN_BUSINESS = 17;//商家登录
    private static final int TYPE_LOGIN_CONSUMER = 18;//用户登录
    private static final int TYPE_LOGIN_ONECLERK = 19;//单店员登录
    /**
     * Decides what the login, register, forgot-password and third-party buttons do.
     * onLoginTypeClick swaps it between consumer and business, and init always leaves it at
     * consumer.
     */
    private int type = TYPE_LOGIN_CONSUMER;//用户登录类型

    /**
     * Opens the screen in single-clerk mode. init hides the clerk-login row for that mode and then
     * switches type back to consumer.
     */
    public static void open(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_LOGIN_ONECLERK);
        context.startActivity(bundle, LoginActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // If KEY_TYPE is missing, getInt returns 0, which matches none of the three modes. init
        // overwrites type with consumer anyway.
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE);
            isFromSplash = bundle.getBoolean("isFromSplash", false);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        instance = this;
        mPhoneEt.setOnFocusChangeListener(phoneFocusListener);
        mPasswordEt.setOnFocusChangeListener(passwordFocusListener);
        // Prefills the account that the last successful login saved under login_account and puts
        // the cursor at its end: an 11-digit saved number leaves the selection at 11.
        mPhoneEt.setText(Hawk.get("login_account", ""));
        mPhoneEt.setSelection(mPhoneEt.getText().toString().length());
        // Removes the stored role, so USER_TYPE stays empty until one of the login paths here
        // writes it again.
        Hawk.delete("USER_TYPE");
        // The mode passed in only affects this visibility check. The next statement resets type,
        // so every session on this screen starts in consumer mode.
        if (type == TYPE_LOGIN_ONECLERK) {
            mClerkLayout.setVisibility(View.GONE);
        }
        // Matches the texts set next: the switch reads 商家入驻, and the divider, the third-party row
        // and the close button are visible.
        type = TYPE_LOGIN_CONSUMER;
        mLoginType.setText("商家入驻");
        mOr.setVisibility(View.VISIBLE);
        mThreeLoginLayout.setVisibility(View.VISIBLE);
        mCloseBtn.setVisibility(View.VISIBLE);
        loginBtn.setText(getString(R.string.login));
        // Starts the location lookup whose result consumerLogin sends. If it has not reported yet,
        // or if permissions are refused, the request carries addr "" and coordinates 0.00, 0.00.
        initLocation();
    }

    private void initLocation() {
        // Location starts only when all four permissions are already granted, including storage
        // and phone state. Otherwise all four are requested under request code 0, and
        // onRequestPermissionsResult calls this method again once every one of them is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            BMapUtil.getInstance().startLocation(context, new BMapUtil.CallBack() {
                @Override
                public void callBack(boolean success) {
                    // Stops after the first callback, so each call takes one fix and later
                    // movement is not tracked.
                    BMapUtil.getInstance().stopLocation();
                    if (success) {
                        String district = StringUtil.toString(BMapUtil.getInstance().getDistrict());
                        // addr is the street and the street number joined with no separator:
                        // street "A Road" and number "12" give "A Road12".
                        String locStreet = StringUtil.toString((BMapUtil.getInstance().getStreet() + BMapUtil.getInstance().getStreetNumber()));
                        addr = locStreet;
                        currentLat = BMapUtil.getInstance().getGeoLat();
                        currentLng = BMapUtil.getInstance().getGeoLng();
                    } else {
                        showMessage("定位失败");
                    }
                }
            });
        } else {
            //权限请求
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes and an empty result array. The platform delivers an empty
        // array when the permission request is interrupted.
        if (requestCode != 0 || grantResults.length == 0) {
            return;
        }
        // A single denial ends the method here, so location is retried only when every requested
        // permission was granted. Nothing asks again after a denial.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        initLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps an older screen that is destroyed after a newer one has set instance from clearing
        // the newer reference.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * The switch branches on the tapped view's id and then on type. TYPE_LOGIN_ONECLERK is handled
     * only for login_btn, where it goes to clerkLogin just as the business mode does.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_password_btn:// 调换到忘记密码
                // Single-clerk mode has no branch here, so tapping forgot-password does nothing in
                // that mode.
                if (type == TYPE_LOGIN_CONSUMER) {
                    // 用户找回密码
                    AccountActivity.toForgetPassword(this);
                } else if (type == TYPE_LOGIN_BUSINESS) {
                    // 商家修改密码
                    com.britenor.citysocial.activity.business.auth.AccountActivity.toModifyPassword(this);
                }
                break;
            case R.id.login_btn: //登陆账号
                if (type == TYPE_LOGIN_CONSUMER) {
                    consumerLogin();
                } else if (type == TYPE_LOGIN_BUSINESS) {
                    // Business mode also uses clerkLogin. That endpoint's userState and
                    // applyStatus decide whether a clerk session or a merchant session is created.
                    clerkLogin();
                } else if (type == TYPE_LOGIN_ONECLERK) {
                    clerkLogin();
                }
                break;
            case R.id.register_btn://进入账号注册界面
                if (type == TYPE_LOGIN_CONSUMER) {
                    //进入注册界面
                    AccountActivity.toRegister(this);
                } else if (type == TYPE_LOGIN_BUSINESS) {
                    com.britenor.citysocial.activity.business.auth.AccountActivity.toRegister(this);
                }
                break;
            // Consumers sign in through ShareSdk and continue in thirdPartLoginCallback. In
            // business mode this button only opens the external app at its launcher activity and
            // does not log in.
            case R.id.weixin_login:
                if (type == TYPE_LOGIN_CONSUMER) {
                    ShareSdkUtil.thirdPartLogin(ShareType.Wechat, thirdPartLoginCallback);
                } else if (type == TYPE_LOGIN_BUSINESS) {
                    try {
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        // If no activity matches the explicit ComponentName, the start throws, and
                        // the catch turns that into a message asking the user to install the app.
                        startActivityForResult(intent, 0);
                    } catch (Exception e) {
                        showMessage("无法跳转到微信，请检查您是否安装了微信！");
                    }
                }
                break;
            case R.id.qq_login:
                // Same split as the branch above: consumers log in through ShareSdk, and business
                // mode only launches the other app's splash activity.
                if (type == TYPE_LOGIN_CONSUMER) {
                    ShareSdkUtil.thirdPartLogin(ShareType.QQ, thirdPartLoginCallback);
                } else if (type == TYPE_LOGIN_BUSINESS) {
                    try {
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivityForResult(intent, 0);
                    } catch (Exception e) {
                        showMessage("无法跳转到QQ，请检查您是否安装了QQ！");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles only between consumer and business, so a tap in single-clerk mode changes nothing.
     * Switching to business hides the divider and the close button. Switching back restores them
     * along with the third-party row.
     */
    public void onLoginTypeClick(View view) {
        //用户登录、商家登录切换
        if (type == TYPE_LOGIN_CONSUMER) {
            type = TYPE_LOGIN_BUSINESS;
            mLoginType.setText("用户登录");
            mOr.setVisibility(View.INVISIBLE);
            mCloseBtn.setVisibility(View.INVISIBLE);
            loginBtn.setText(getString(R.string.biz_login));
        } else if (type == TYPE_LOGIN_BUSINESS) {
            type = TYPE_LOGIN_CONSUMER;
            mLoginType.setText("商家入驻");
            mOr.setVisibility(View.VISIBLE);
            mThreeLoginLayout.setVisibility(View.VISIBLE);
            mCloseBtn.setVisibility(View.VISIBLE);
            loginBtn.setText(getString(R.string.login));
        }
    }

    public void onCloseClick(View v) {
        // 关闭按钮
        if (MainActivity.instance == null) {
            startActivity(null, MainActivity.class);
        }
        finish();
    }

    // 当账号输入框失去输入焦点后
    private View.OnFocusChangeListener phoneFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The check on blur only shows a message. It neither keeps focus in the field nor
            // blocks the login tap, and consumerLogin and clerkLogin repeat the same checks.
            if (!hasFocus) {
                String phone = mPhoneEt.getText().toString();
                if (CheckUtil.isNull(phone)) {
                    showMessage("请输入手机号码");
                } else if (!CheckUtil.isMobileCorrect(phone)) {
                    showMessage("请输入正确的手机号码");
                }
            }
        }
    };

    // 当密码输入框失去输入焦点后
    private View.OnFocusChangeListener passwordFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                String password = mPasswordEt.getText().toString();
                // Applies the same 6–16 alphanumeric rule that the login methods use, as the
                // message states.
                if (!CheckUtil.isAlphanumericRange(password, 6, 16)) {
                    showMessage("密码限制6到16位，不能包含特殊字符");
                }
            }
        }
    };

    //第三方登录回调
    private ThirdPartLoginCallback thirdPartLoginCallback = new ThirdPartLoginCallback() {
        @Override
        public void success(String uname, String nickname, String raw, String thumbnail, ShareType shareType) {
            // This local type hides the login-mode field. It is the platform code sent to
            // socialLogin: QQ gives 1, Wechat gives 2, and any other ShareType gives -1.
            int type = -1;
            if (shareType == ShareType.QQ) {
                type = 1;
            } else if (shareType == ShareType.Wechat) {
                type = 2;
            }
            showLoadingDialog();
            // Reuses consumerLoginCallback, so a social login ends the same way as a phone login,
            // including the bind-phone step for an account without a mobile.
            Http.http.createApi(AuthApi.class).socialLogin(uname, raw, nickname, type).enqueue(consumerLoginCallback);
        }

        @Override
        public void error(Platform platform, Throwable throwable) {
            dismissLoadingDialog();
            // Matches on the throwable's text rather than its class. Concatenating with "" turns a
            // null throwable into "null" instead of throwing on this line.
            if (("" + throwable).contains("WechatClientNotExistException")) {
                showMessage("您尚未安装微信客户端");
            } else {
                throwable.printStackTrace();
                showMessage("登陆失败");
            }
        }

        @Override
        public void cancel(Platform platform) {
            dismissLoadingDialog();
            showMessage("取消登陆");
        }
    };

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // After registration, the new account's phone arrives as the event data and is put into
        // the phone field. The cast assumes the data is a String.
        if (event.getEventCode() == EventBusConstants.REGISTER_SUCCESS) {
            String phone = (String) event.getData();
            mPhoneEt.setText(phone);
        }
    }
    /**
     * Filled by the location callback and sent by consumerLogin. They keep these initial values
     * when no fix arrives.
     */
    private String addr = "";
    private Double currentLat = 0.00, currentLng = 0.00;

    /**
     * 商家登录 废弃
     */
    private void businessLogin(final String mobile, final String password) {
        if (CheckUtil.isNull(mobile)) {
            showMessage("请输入手机号码");
        } else if (!CheckUtil.isMobileCorrect(mobile)) {
            showMessage("请输入正确的手机号码");
        } else if (CheckUtil.isNull(password)) {
            showMessage("请输入密码");
        } else if (!CheckUtil.isAlphanumericRange(password, 6, 16)) {
            showMessage("密码限制6到16位，不能包含特殊字符");
        } else {
            //登录
            showLoadingDialog();
            final CallBack<SessionDto> callBack = new CallBack<SessionDto>() {
                @Override
                public void success(final SessionDto response) {
                    if (response.getApplyStatus() == -1) {//未填写申请资料
                        dismissLoadingDialog();
                        showMessage("请先填写审核资料");
                        Bundle sessionIdBundle = new Bundle();
                        sessionIdBundle.putString("sessionId", response.getSessionid());
                        startActivity(sessionIdBundle, RegisterActivity.class);
                    } else if (response.getApplyStatus() == 0) {//审核中
                        dismissLoadingDialog();
                        AuditingActivity.wait(context);
                    } else if (response.getApplyStatus() == 1) {//审核通过,进入首页
                        EaseUtil.getInstance().login(mobile + "1", "123456", new EaseUtil.Callback() {
                            @Override
                            public void success() {
                                LoginActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        if (JPushUtil.get() != null && EaseUtil.getInstance() != null) {
                                            JPushUtil.get().setAlias(EaseUtil.getInstance().getCurrentUser());
                                        }

                                        Http.user_session = response.getSessionid();
                                        AppConstants.type = UserType.BUSINESS;
                                        EaseUtil.getInstance().initBssHxUserCache();
                                        Hawk.put("user_session", response.getSessionid());
                                        Hawk.put("USER_TYPE", UserType.BUSINESS);
                                        Hawk.put("login_account", mobile);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("store_clerk", TYPE_LOGIN_BUSINESS);
                                        if (com.britenor.citysocial.activity.business.MainActivity.instance != null) {
                                            com.britenor.citysocial.activity.business.MainActivity.instance.finish();
                                        }
                                        startActivity(bundle, com.britenor.citysocial.activity.business.MainActivity.class);
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void error(int code, String message) {
                                LoginActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        showMessage("聊天账号登录失败");
                                    }
                                });
                            }
                        });
                    } else if (response.getApplyStatus() == 2) {//审核失败
                        dismissLoadingDialog();
                        AuditingActivity.refuse(context, response.getDisagreeReason(), response.getSessionid());
                    }
                }

                @Override
                public void fail(int code) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(context, code);
                }
            };
            Http.http.createApi(com.britenor.citysocial.api.business.AuthApi.class).login(mobile, password).enqueue(callBack);
        }
    }

    // 用户登录回调
    private CallBack<LoginDto> consumerLoginCallback = new CallBack<LoginDto>() {
        @Override
        public void success(final LoginDto response) {
            // The server login has succeeded at this point. Chat login uses the hxId the server
            // returned, and the app session is saved only inside the chat callback, on the UI
            // thread, because those steps update views and start activities.
            EaseUtil.getInstance().login(response.getHxId(), "123456", new EaseUtil.Callback() {
                @Override
                public void success() {
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            if (JPushUtil.get() != null && EaseUtil.getInstance() != null) {
                                JPushUtil.get().setAlias(EaseUtil.getInstance().getCurrentUser());
                            }
                            Http.user_session = response.getSessionid();
                            EaseUtil.getInstance().initCusHxUserCache();
                            Hawk.put("user_session", response.getSessionid());
                            // assetsId 0 marks a plain consumer. Any other value saves the user as
                            // TWOCLERK: assetsId 5 puts UserType.TWOCLERK into both
                            // AppConstants.type and Hawk.
                            if (response.getAssetsId() == 0) {
                                AppConstants.type = UserType.CONSUMER;
                                Hawk.put("USER_TYPE", UserType.CONSUMER);
                                LogUtil.d("UserType" + Hawk.get("USER_TYPE", UserType.CONSUMER));
                            } else {
                                AppConstants.type = UserType.TWOCLERK;
                                Hawk.put("USER_TYPE", UserType.TWOCLERK);
                            }
                            Hawk.put("login_account", response.getAccount());
                            // An account without a bound mobile goes to BindPhoneActivity before
                            // the consumer home. Either way this screen finishes.
                            if (response.isBindingMobile()) {
                                startActivity(null, MainActivity.class);
                                finish();
                            } else {
                                startActivity(null, BindPhoneActivity.class);
                                finish();
                            }
                        }
                    });
                }

                @Override
                public void error(int code, String message) {
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When chat login fails, the app login still completes with the same
                            // steps as on success. The only difference is that a plain consumer
                            // also gets ISCLERK set to 1.
                            dismissLoadingDialog();
                            if (JPushUtil.get() != null && EaseUtil.getInstance() != null) {
                                JPushUtil.get().setAlias(EaseUtil.getInstance().getCurrentUser());
                            }
                            Http.user_session = response.getSessionid();
                            EaseUtil.getInstance().initCusHxUserCache();
                            Hawk.put("user_session", response.getSessionid());
                            if (response.getAssetsId() == 0) {
                                AppConstants.type = UserType.CONSUMER;
                                Hawk.put("USER_TYPE", UserType.CONSUMER);
                                Hawk.put("ISCLERK",1);
                                LogUtil.d("UserType" + Hawk.get("USER_TYPE", UserType.CONSUMER));
                                LogUtil.d("UserType" + Hawk.get("ISCLERK", 0));
                            } else {
                                AppConstants.type = UserType.TWOCLERK;
                                Hawk.put("USER_TYPE", UserType.TWOCLERK);
                            }
                            Hawk.put("login_account", response.getAccount());
                            if (response.isBindingMobile()) {
                                startActivity(null, MainActivity.class);
                                finish();
                            } else {
                                startActivity(null, BindPhoneActivity.class);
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
            // Codes 10002 and 30001 get their own messages, for an account that does not exist and
            // a wrong password. Every other code shows the general login-failed message.
            if (code == 10002) {
                //没有此账号 不存在
                showMessage("此账户不存在");
            } else if (code == 30001) {
                showMessage("登陆密码错误");
            } else {
                showMessage("登陆失败");
            }
        }
    };


    // 用户登录
    private void consumerLogin() {
        // The checks run in order and stop at the first failure, each with its own message: empty
        // phone, invalid phone, empty password, then the 6–16 rule. A valid phone with the
        // password "abc" fails only the last check.
        final String loginPhone = mPhoneEt.getText().toString();
        String password = mPasswordEt.getText().toString();
        if (CheckUtil.isNull(loginPhone)) {
            showMessage("请输入手机号码");
        } else if (!CheckUtil.isMobileCorrect(loginPhone)) {
            showMessage("请输入正确的手机号码");
        } else if (CheckUtil.isNull(password)) {
            showMessage("请输入密码");
        } else if (!CheckUtil.isAlphanumericRange(password, 6, 16)) {
            showMessage("密码限制6到16位，不能包含特殊字符");
        } else {
            //登录
            showLoadingDialog();
            // Sends the credentials together with whatever location the one-shot fix has stored so
            // far. The response goes to consumerLoginCallback.
            Http.http.createApi(AuthApi.class).login(loginPhone, password, currentLat, currentLng, addr).enqueue(consumerLoginCallback);
        }
    }

    // 测试数据免输
    private void testFunction() {
        if (type == TYPE_LOGIN_CONSUMER) {
            mPhoneEt.setText("13800000000");
            mPasswordEt.setText("123456");
        } else if (type == TYPE_LOGIN_BUSINESS) {
            mPhoneEt.setText("13800000000");
            mPasswordEt.setText("123456");
        }
    }

    /**
     * 成为商家的店员 登录
     */
    private void clerkLogin() {
        // Declared final so that the chat callbacks can build the chat id from the typed phone and
        // save it as login_account.
        final String loginPhone = mPhoneEt.getText().toString();
        final String password = mPasswordEt.getText().toString();
        // Same ordered checks as consumerLogin, each stopping at the first failure with its
        // message.
        if (CheckUtil.isNull(loginPhone)) {
            showMessage("请输入手机号码");
        } else if (!CheckUtil.isMobileCorrect(loginPhone)) {
            showMessage("请输入正确的手机号码");
        } else if (CheckUtil.isNull(password)) {
            showMessage("请输入密码");
        } else if (!CheckUtil.isAlphanumericRange(password, 6, 16)) {
            showMessage("密码限制6到16位，不能包含特殊字符");
        } else {
            //登录
            showLoadingDialog();
            final CallBack<SessionDto> callBack = new CallBack<SessionDto>() {
                @Override
                public void success(final SessionDto response) {
                    // userState 0 is treated as a single-clerk account. userState 1 is a merchant
                    // whose application status decides the next screen. Only these two values are
                    // handled.
                    if (response.getUserState() == 0) {
                        // The chat id is the typed phone plus "2" here and plus "1" on the
                        // merchant path below, so the same phone X logs in as X2 or as X1
                        // depending on userState.
                        EaseUtil.getInstance().login(loginPhone + "2", "123456", new EaseUtil.Callback() {
                            @Override
                            public void success() {
                                LoginActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        // setAlias runs only when the chat user is known, so it is
                                        // never given a null current user on this path.
                                        if (JPushUtil.get() != null && EaseUtil.getInstance() != null && EaseUtil.getInstance().getCurrentUser() != null) {
                                            JPushUtil.get().setAlias(EaseUtil.getInstance().getCurrentUser());
                                        }
                                        Http.user_session = response.getSessionid();
                                        AppConstants.type = UserType.ONECLERK;
                                        EaseUtil.getInstance().initOneClerkHxUserCache();
                                        Hawk.put("user_session", response.getSessionid());
                                        Hawk.put("USER_TYPE", UserType.ONECLERK);
                                        Hawk.put("login_account", loginPhone);
                                        Bundle bundle = new Bundle();
                                        // The merchant home receives 19 as store_clerk. Any
                                        // running instance of it is finished first, so only one
                                        // copy stays open.
                                        bundle.putInt("store_clerk", TYPE_LOGIN_ONECLERK);
                                        if (com.britenor.citysocial.activity.business.MainActivity.instance != null) {
                                            com.britenor.citysocial.activity.business.MainActivity.instance.finish();
                                        }
                                        context.startActivity(bundle, com.britenor.citysocial.activity.business.MainActivity.class);
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void error(int code, String message) {
                                LoginActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        showMessage("聊天账号登录失败");
                                    }
                                });
                                // A failed chat login still saves the session and opens the
                                // merchant home as ONECLERK. The failure message is posted to the
                                // UI thread first.
                                if (JPushUtil.get() != null && EaseUtil.getInstance() != null) {
                                    JPushUtil.get().setAlias(EaseUtil.getInstance().getCurrentUser());
                                }
                                Http.user_session = response.getSessionid();
                                AppConstants.type = UserType.ONECLERK;
                                EaseUtil.getInstance().initOneClerkHxUserCache();
                                Hawk.put("user_session", response.getSessionid());
                                Hawk.put("USER_TYPE", UserType.ONECLERK);
                                Hawk.put("login_account", loginPhone);
                                Bundle bundle = new Bundle();
                                bundle.putInt("store_clerk", TYPE_LOGIN_ONECLERK);
                                if (com.britenor.citysocial.activity.business.MainActivity.instance != null) {
                                    com.britenor.citysocial.activity.business.MainActivity.instance.finish();
                                }
                                context.startActivity(bundle, com.britenor.citysocial.activity.business.MainActivity.class);
                                finish();

                            }
                        });
                    } else if (response.getUserState() == 1) {
                        // applyStatus -1 means no application materials yet. The session id is
                        // passed to RegisterActivity so the application can be filled in without
                        // logging in again, and this screen stays open.
                        if (response.getApplyStatus() == -1) {//未填写申请资料
                            dismissLoadingDialog();
                            showMessage("请先填写审核资料");
                            Bundle sessionIdBundle = new Bundle();
                            sessionIdBundle.putString("sessionId", response.getSessionid());
                            startActivity(sessionIdBundle, RegisterActivity.class);
                        } else if (response.getApplyStatus() == 0) {//审核中
                            dismissLoadingDialog();
                            AuditingActivity.wait(context);
                        } else if (response.getApplyStatus() == 1) {//审核通过,进入首页
                            // An approved merchant logs into chat as phone plus "1" and then gets
                            // a BUSINESS session, with store_clerk 17 passed to the merchant home.
                            EaseUtil.getInstance().login(loginPhone + "1", "123456", new EaseUtil.Callback() {
                                @Override
                                public void success() {
                                    LoginActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoadingDialog();
                                            LogUtil.d("EaseUtil.getInstance().getCurrentUser():" + EaseUtil.getInstance().getCurrentUser());
                                            if (JPushUtil.get() != null && EaseUtil.getInstance() != null && EaseUtil.getInstance().getCurrentUser() != null) {
                                                JPushUtil.get().setAlias(EaseUtil.getInstance().getCurrentUser());
                                            }
                                            Http.user_session = response.getSessionid();
                                            AppConstants.type = UserType.BUSINESS;

                                            EaseUtil.getInstance().initBssHxUserCache();
                                            Hawk.put("user_session", response.getSessionid());
                                            Hawk.put("USER_TYPE", UserType.BUSINESS);
                                            Hawk.put("login_account", loginPhone);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("store_clerk", TYPE_LOGIN_BUSINESS);
                                            if (com.britenor.citysocial.activity.business.MainActivity.instance != null) {
                                                com.britenor.citysocial.activity.business.MainActivity.instance.finish();
                                            }
                                            startActivity(bundle, com.britenor.citysocial.activity.business.MainActivity.class);
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void error(int code, String message) {
                                    LoginActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoadingDialog();
                                            showMessage("聊天账号登录失败");
                                        }
                                    });
                                    // As on the clerk path, a chat failure still saves a BUSINESS
                                    // session and opens the merchant home.
                                    LogUtil.d("EaseUtil.getInstance().getCurrentUser():" + EaseUtil.getInstance().getCurrentUser());
                                    JPushUtil.get().setAlias(EaseUtil.getInstance().getCurrentUser());
                                    Http.user_session = response.getSessionid();
                                    AppConstants.type = UserType.BUSINESS;
                                    EaseUtil.getInstance().initBssHxUserCache();
                                    Hawk.put("user_session", response.getSessionid());
                                    Hawk.put("USER_TYPE", UserType.BUSINESS);
                                    Hawk.put("login_account", loginPhone);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("store_clerk", TYPE_LOGIN_BUSINESS);
                                    if (com.britenor.citysocial.activity.business.MainActivity.instance != null) {
                                        com.britenor.citysocial.activity.business.MainActivity.instance.finish();
                                    }
                                    startActivity(bundle, com.britenor.citysocial.activity.business.MainActivity.class);
                                    finish();
                                }
                            });
                        } else if (response.getApplyStatus() == 2) {//审核失败
                            // The application was rejected: the server's reason and the session id
                            // go to AuditingActivity.refuse, and no session is saved here.
                            dismissLoadingDialog();
                            AuditingActivity.refuse(context, response.getDisagreeReason(), response.getSessionid());
                        }
                    }
                }

                @Override
                public void fail(int code) {
                    // ToastUtils turns the failure code into the message. Unlike the consumer
                    // callback, this one picks out no codes itself.
                    dismissLoadingDialog();
                    ToastUtils.showToast(context, code);
                }
            };
            // Both business and single-clerk modes send the credentials to the clerkLogin endpoint
            // of the business AuthApi, with no location attached.
            Http.http.createApi(com.britenor.citysocial.api.business.AuthApi.class).clerkLogin(loginPhone, password).enqueue(callBack);
        }

    }

}
