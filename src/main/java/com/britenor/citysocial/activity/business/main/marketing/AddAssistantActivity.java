/*
 * Form for registering a clerk as one of two kinds: the "店内营业员" kind with commission and discount
 * limits, or the "营业员工号" kind attached to a chosen parent clerk. init selects the first kind and
 * watches the phone field, which triggers a server check for an existing user. The user can
 * request an SMS code, switch kind through a bottom dialog, and for the second kind pick a parent
 * through ChooseOneClerkActivity. onOkClick validates the inputs and hands off to registerOneClerk
 * or registerTwoClerk, which post an EventBus event and close the screen on success. These steps
 * share state through isExit, isOneLevel, the kind label text, the protocol image's tag and
 * parentId.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.WebViewBusActivity;
import com.britenor.citysocial.activity.business.main.clerk.ChooseOneClerkActivity;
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
 * 添加营业员
 */
public class AddAssistantActivity extends BasicActivity {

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
    @InjectView(R.id.tv_getcode)
    EditText mGetCodeTv;
    @InjectView(R.id.ll_one_level)
    LinearLayout ll_one_level;
    @InjectView(R.id.rl_two_level)
    RelativeLayout rl_two_level;
    @InjectView(R.id.tv_chose_level)
    TextView tv_chose_level;
    @InjectView(R.id.tv_belong_one_level_name)
    TextView tv_belong_one_level_name;

    /**
     * Built on the first call to showChoseLevelDialog and reused afterwards, so the option rows
     * are inflated and wired only once.
     */
    private AlertDialog choseLevelDialog;
    private TextView tv_one_level;
    private TextView tv_two_level;
    private TextView tv_cancel;
    /**
     * Kept in step with the text of tv_chose_level. The protocol link reads this flag, while
     * onOkClick reads the label, so both must change together.
     */
    private boolean isOneLevel;

    private String userAccount;
    private String signature;
    /**
     * Copied from the input fields in onOkClick and read by the registration calls. phone is also
     * written by onGetCodeClick.
     */
    private String vcode, phone, password, nickname, secondCommissionPercent, discountMax;
    private GetBtnCodeUtil mBtnCodeUtil;
    /**
     * Stays null until the picker returns, then holds the chosen clerk's userId, or 0 if the
     * result has no such extra.
     */
    private Long parentId;
    /**
     * Set only by the asynchronous existence check. It keeps its last value until another
     * 11-character phone check returns.
     */
    private boolean isExit;
    private String mClerkOneName;

    @Override
    protected int getViewId() {
        return R.layout.activity_add_assistant;
    }

    @Override
    protected void init() {
        // Drives the countdown on the get-code button; it is started only after the SMS request
        // succeeds.
        mBtnCodeUtil = new GetBtnCodeUtil(mGetCode, "#fa6e1a");
        // onOkClick casts this tag straight to boolean, so a Boolean must be stored before any
        // confirm click.
        mProtocolRadio.setTag(false);
        // The default kind sets the label, visible section and isOneLevel exactly as the first
        // option in the level dialog does.
        tv_chose_level.setText("店内营业员");
        ll_one_level.setVisibility(View.VISIBLE);
        rl_two_level.setVisibility(View.GONE);
        isOneLevel = true;

        //监听输入完成
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tempPhone = mPhoneEt.getText().toString();
                // The check runs only at exactly 11 characters. Typing the 11th digit of
                // "13800000000" sends one request, while a 10-digit value sends none.
                if (!StringUtil.isEmpty(tempPhone) && tempPhone.length() == 11) {
                    addLevelOneJudge(tempPhone);
                }
            }
        });
    }

    //判断手机号码是否存在
    private void addLevelOneJudge(String mobile) {
        Http.http.createApi(AuthsApi.class).
                addLevelOneJudge(mobile).enqueue(new CallBack<Integer>() {
            @Override
            public void success(Integer response) {
                // A response of 1 means the number is taken. Any other value clears the flag so
                // registration may go ahead.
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

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    public void onGetCodeClick(View view) {
        // A number already reported as existing blocks the code request before any field is read.
        if (isExit) {
            showMessage("该用户已存在");
        } else {
            phone = mPhoneEt.getText().toString();
            if (CheckUtil.isNull(phone)) {
                showMessage("请输入手机号码");
                return;
            }
            if (!CheckUtil.isMobileCorrect(phone)) {
                showMessage("请输入正确的手机号码");
                return;
            }

            Integer msgType = 0;
            try {
                signature = Des3Util.encode(phone);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Http.http.createApi(CommonApi.class).msg(phone, msgType, signature, 6)
                    .enqueue(new CallBack<String>() {
                        @Override
                        public void success(String response) {
                            // The countdown is started only here, so a failed send leaves the
                            // button ready for another try.
                            mBtnCodeUtil.start();
                        }

                        @Override
                        public void fail(int code) {
                            ToastUtils.showToast(context, code);
                        }
                    });
        }
    }

    public void onProtocolClick(View v) {
        Object object = mProtocolRadio.getTag();
        boolean select;
        // A missing tag counts as unchecked, so the first click checks the box.
        if (object == null) {
            select = false;
        } else {
            select = (boolean) object;
        }

        if (select) {
            mProtocolRadio.setTag(false);
            mProtocolRadio.setImageResource(R.drawable.unchecked);
        } else {
            mProtocolRadio.setTag(true);
            mProtocolRadio.setImageResource(R.drawable.checked);
        }
    }

    public void onAccountOkClick(View view) {
        WebViewBusActivity.open(context, "协议", HtmlApi.ARTICLE_1);
    }

    @OnClick({R.id.ll_chose_level, R.id.rl_two_level, R.id.protocol_tv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_chose_level:
                showChoseLevelDialog();
                break;
            case R.id.rl_two_level:
                Intent intent = new Intent(this, ChooseOneClerkActivity.class);
                // The picker has to finish with result code CHOOSE_ONE, because onActivityResult
                // tests resultCode against this same constant.
                startActivityForResult(intent, ChooseOneClerkActivity.CHOOSE_ONE);
                break;
            case R.id.protocol_tv:
                // The agreement shown depends on the selected kind: ARTICLE_1_1 for the in-store
                // kind, ARTICLE_1_2 for the other.
                if (isOneLevel) {
                    WebViewBusActivity.open(context, "协议", HtmlApi.ARTICLE_1_1);
                } else {
                    WebViewBusActivity.open(context, "协议", HtmlApi.ARTICLE_1_2);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is compared. Any request that ends with CHOOSE_ONE is treated as a clerk
        // pick.
        if (resultCode == ChooseOneClerkActivity.CHOOSE_ONE) {
            mClerkOneName = data.getStringExtra("clerkName");
            // A null name leaves the previous label in place, while parentId below is still
            // replaced.
            if (mClerkOneName != null) {
                tv_belong_one_level_name.setText(mClerkOneName);
            }
            parentId = data.getLongExtra("userId", 0);
        }
    }

    public void onOkClick(View view) {
        if (isExit) {
            showMessage("该用户已存在");
        } else {
            nickname = mClerkName.getText().toString().trim();
            phone = mPhoneEt.getText().toString().trim();
            password = mPassWorld.getText().toString().trim();
            secondCommissionPercent = mPercentage.getText().toString().trim();
            discountMax = mDiscount.getText().toString().trim();
            vcode = mGetCodeTv.getText().toString().trim();
            // Validation order is kind, name, phone, password, kind-specific fields, code, then
            // protocol. Only the first failing check is reported.
            boolean protocol = (boolean) mProtocolRadio.getTag();

            if (StringUtil.isEmpty(tv_chose_level.getText().toString().trim())) {
                showMessage("请选择营业员类型");
                return;
            }
            if (CheckUtil.isNull(nickname)) {
                showMessage("请输入姓名");
                return;
            }
            if (CheckUtil.isNull(phone)) {
                showMessage("请输入手机号码");
                return;
            }
            if (!CheckUtil.isMobileCorrect(phone)) {
                showMessage("请输入正确的手机号码");
                return;
            }

            // Passes the bounds 6 and 16 to CheckUtil.isAlphanumericRange; the message shown
            // states the intended rule.
            if (!CheckUtil.isAlphanumericRange(password, 6, 16)) {
                showMessage("密码限定6到16位，不能包含特殊字符");
                return;
            } else {
                if ("店内营业员".equals(tv_chose_level.getText().toString().trim())) {
                    if (CheckUtil.isNull(secondCommissionPercent)) {
                        showMessage("请输入提成比例");
                        return;
                    }
                    try {
                        // compareTo returns 1 only when the value exceeds 100. So "100" passes,
                        // "100.5" is rejected, and a non-numeric entry such as "abc" is rejected
                        // below.
                        if ((new BigDecimal(secondCommissionPercent)).compareTo(new BigDecimal("100")) == 1) {
                            showMessage("输入的提成比例须小于100%");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        showMessage("请输入提成比例");
                        return;
                    }
                    // The discount is checked here for being non-empty and numeric. It is parsed
                    // later in registerOneClerk.
                    if (CheckUtil.isNull(discountMax)) {
                        showMessage("请输入折扣限额");
                        return;
                    }
                    try {
                        Double.valueOf(discountMax);
                    } catch (NumberFormatException e) {
                        showMessage("请输入折扣限额");
                        return;
                    }
                } else if ("营业员工号".equals(tv_chose_level.getText().toString().trim())) {
                    if (StringUtil.isEmpty(tv_belong_one_level_name.getText().toString().trim()) ||
                            "".equals(tv_belong_one_level_name.getText().toString().trim()))    {
                        showMessage("请选择所属店内营业员");
                        return;
                    }
                }
            }

            // The code is checked against a length of 6 by CheckUtil.isVerificationCode.
            if (!CheckUtil.isVerificationCode(vcode, 6)) {
                showMessage("验证码格式错误");
                return;
            }

            if (!protocol) {
                showMessage("请勾选协议");
                return;
            }

            // The branch is chosen by the label text. A label matching neither kind passes
            // validation but sends no request.
            if ("店内营业员".equals(tv_chose_level.getText().toString().trim())) {
                registerOneClerk();
            } else if ("营业员工号".equals(tv_chose_level.getText().toString().trim())) {
                registerTwoClerk();
            }
        }
    }

    /**
     * 注册成为营业员
     */
    private void registerOneClerk() {
        showLoadingDialog();
        // The percentage is parsed as a Double and the discount as a Double wrapped in a
        // BigDecimal, so "8.5" is sent as 8.5. Both strings were already shown to parse in
        // onOkClick.
        Http.http.createApi(ClerkApi.class).registerOneClerk(nickname, phone, password, Double.valueOf(secondCommissionPercent), BigDecimal.valueOf(Double.valueOf(discountMax)), vcode)
                .enqueue(new CallBack<Object>() {
                    @Override
                    public void success(Object response) {
                        context.dismissLoadingDialog();
                        showMessage("注册成功");
                        // The posted event lets other screens listening on the default EventBus
                        // refresh their clerk lists before this screen closes.
                        EventBus.getDefault().post(new MessageEvent(EventBusConstants.BUSSINESS_ASSISTANT_ONE_ADD));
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
     * 注册成为二级营业员 : 营业员工号
     */
    private void registerTwoClerk() {
        showLoadingDialog();
        // parentId is the userId returned by the picker in onActivityResult.
        Http.http.createApi(ClerkApi.class).registerTwoClerk(nickname, phone, password, parentId, vcode)
                .enqueue(new CallBack<Object>() {
                    @Override
                    public void success(Object response) {
                        dismissLoadingDialog();
                        showMessage("注册成功");
                        // A different event constant from registerOneClerk, so listeners can tell
                        // which kind of clerk was added.
                        EventBus.getDefault().post(new MessageEvent(EventBusConstants.BUSSINESS_ASSISTANT_TWO_ADD));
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
     * 展示选择营业员类型的dialog
     */
    private void showChoseLevelDialog() {
        if (choseLevelDialog == null) {
            LinearLayout payDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_assistant_chose_level, null);
            tv_one_level = (TextView) payDialogLayout.findViewById(R.id.tv_one_level);
            tv_two_level = (TextView) payDialogLayout.findViewById(R.id.tv_two_level);
            tv_cancel = (TextView) payDialogLayout.findViewById(R.id.tv_cancel);

            tv_one_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseLevelDialog.dismiss();
                    tv_chose_level.setText("店内营业员");
                    ll_one_level.setVisibility(View.VISIBLE);
                    rl_two_level.setVisibility(View.GONE);
                    isOneLevel = true;
                }
            });
            tv_two_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseLevelDialog.dismiss();
                    tv_chose_level.setText("营业员工号");
                    ll_one_level.setVisibility(View.GONE);
                    rl_two_level.setVisibility(View.VISIBLE);
                    isOneLevel = false;
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseLevelDialog.dismiss();
                }
            });
            // show() runs before the custom layout is installed, so the dialog's own content setup
            // has already happened when setContentView replaces it.
            choseLevelDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme).create();
            choseLevelDialog.show();
            Window payDialogLayoutWindow = choseLevelDialog.getWindow();
            payDialogLayoutWindow.setContentView(payDialogLayout);

            choseLevelDialog.setCanceledOnTouchOutside(false);
            // The window is pinned to the bottom at full width, with height fitted to the three
            // option rows.
            WindowManager.LayoutParams wlp = payDialogLayoutWindow.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            payDialogLayoutWindow.setAttributes(wlp);
        } else {
            // On later calls the existing dialog, with its listeners, is simply shown again.
            choseLevelDialog.show();
        }
    }
}
