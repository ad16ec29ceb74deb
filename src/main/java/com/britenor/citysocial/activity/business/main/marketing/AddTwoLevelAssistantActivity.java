/*
 * Registration screen that adds a second-level clerk under a chosen first-level clerk. init shows
 * the first-level name and sets parentId from the bundle values. A watcher on the phone field asks
 * the server whether an 11-character number already exists and stores the answer in isExit.
 * onGetCodeClick and onOkClick both stop while isExit is set. The first requests an SMS code and
 * starts the button countdown. The second checks every field and the protocol tick before
 * registerTwoClerk sends the form, posts an EventBus event on success and finishes.
 * onActivityResult can replace the first-level name and parentId.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.content.Intent;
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

import org.greenrobot.eventbus.EventBus;

public class AddTwoLevelAssistantActivity extends BasicActivity {

    /**
     * Set from the phone field by onGetCodeClick, untrimmed, and again, trimmed, by onOkClick;
     * registerTwoClerk sends the trimmed value.
     */
    private String phone;
    private String nickname;
    private GetBtnCodeUtil mBtnCodeUtil;
    @InjectView(R.id.btn_getcode)
    Button mGetCode;
    //手机号码
    @InjectView(R.id.phone_et)
    EditText mPhoneEt;
    // 验证码
    @InjectView(R.id.tv_getcode)
    EditText mGetCodeTv;
    @InjectView(R.id.clerk_name_et)
    EditText mClerkName;
    @InjectView(R.id.psw_et)
    EditText mPassWorld;
    @InjectView(R.id.iv_choose)
    ImageView mProtocolRadio;
    @InjectView(R.id.rl_two_level)
    LinearLayout rl_two_level;

    /*
     所属一级营业员名称
     */
    private String mClerkOneName;
    @InjectView(R.id.tv_belong_one_level_name)
    TextView tv_belong_one_level_name;
    private String assistantName;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getInt gives 0 when the key is missing; init uses assistantId as the default
        // parentId and shows assistantName as the first-level name.
        assistantId = bundle.getInt("assistantId");
        assistantName = bundle.getString("assistantName");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_add_two_level_assistant;
    }

    @Override
    protected void init() {
        mBtnCodeUtil = new GetBtnCodeUtil(mGetCode, "#fa6e1a");
        // The tag holds the protocol tick as a Boolean; starting it at false lets onOkClick cast
        // it without a null check.
        mProtocolRadio.setTag(false);
        tv_belong_one_level_name.setText(assistantName);
        // The int id is boxed as the default parent; a result in onActivityResult may overwrite
        // it.
        parentId = new Long(assistantId);
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup fires only when the text is exactly 11 characters, so shorter or
                // longer input leaves isExit as it was.
                String tempPhone = mPhoneEt.getText().toString();
                if (!StringUtil.isEmpty(tempPhone)) {
                    if (tempPhone.length() == 11) {
                        addLevelOneJudge(tempPhone);
                    }
                }
            }
        });
    }

    /**
     * Set to true when the server answers 1 for the typed phone and to false for any other answer;
     * a failed lookup leaves it unchanged.
     */
    private boolean isExit;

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

    /**
     * Checks run in order, existing user, empty phone, then mobile format, before a code is
     * requested with message type 0 and the Des3Util-encoded phone as signature.
     */
    public void onGetCodeClick(View view) {
        if (isExit) {
            showMessage("该用户已存在");
            return;
        }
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
        // If encoding throws, the exception is only printed and signature keeps its previous
        // value.
        try {
            signature = Des3Util.encode(phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Http.http.createApi(CommonApi.class)
                .msg(phone,msgType,signature,6)
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        // The countdown on the code button starts only after the server accepts
                        // the request.
                        mBtnCodeUtil.start();
                    }
                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    private String signature;
    /**
     * A null or false tag becomes true with the checked image; a true tag becomes false with the
     * unchecked image.
     */
    public void onProtocolClick(View view) {
        Object tag = mProtocolRadio.getTag();
        boolean select = tag == null ? false : (boolean) tag;
        if (select) {
            mProtocolRadio.setTag(false);
            mProtocolRadio.setImageResource(R.drawable.unchecked);
        } else {
            mProtocolRadio.setTag(true);
            mProtocolRadio.setImageResource(R.drawable.checked);
        }
    }

    private String vcode;

    public void onAccountOkClick(View view) {
        WebViewBusActivity.open(context, "协议", HtmlApi.ARTICLE_1);
    }

    private int assistantId;
    private Long parentId;
    @OnClick({R.id.protocol_tv, R.id.rl_two_level})
    public void OnClick(View view) {
        // Only protocol_tv opens a page; clicks on rl_two_level fall into the default branch and
        // do nothing.
        switch (view.getId()) {
            case R.id.protocol_tv:
                WebViewBusActivity.open(context, "协议", HtmlApi.ARTICLE_1_2);
                break;
            default:
                break;
        }
    }

    /**
     * Any request that returns result code 30583 updates the first-level clerk. The name is shown
     * only if present, but parentId is always replaced and becomes 0 when the userId extra is
     * missing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //所属一级营业员选择结果
        if (resultCode == 30583) {
            mClerkOneName = data.getStringExtra("clerkName");
            if (mClerkOneName != null) {
                tv_belong_one_level_name.setText(mClerkOneName);
            }
            parentId = data.getLongExtra("userId", 0);
        }
    }

    private String userAccount;
    private String password;
    private String secondCommissionPercent;
    private String discountMax;
    /**
     * All inputs are trimmed first, so a name of only spaces counts as empty. Checks stop at the
     * first failure, in this order: existing user, name, phone, mobile format, a 6 to 16
     * alphanumeric password, a first-level name, a 6-character code, and the protocol tick.
     */
    public void onOkClick(View view) {
        if (isExit) {
            showMessage("该用户已存在");
            return;
        }
        nickname = mClerkName.getText().toString().trim();
        phone = mPhoneEt.getText().toString().trim();
        password = mPassWorld.getText().toString().trim();
        vcode = mGetCodeTv.getText().toString().trim();
        boolean protocol = (boolean) mProtocolRadio.getTag();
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
        if (!CheckUtil.isAlphanumericRange(password, 6, 16)) {
            showMessage("密码限制6到16位，不能包含特殊字符");
            return;
        }
        // This check reads the shown label, so a name from the bundle or from onActivityResult
        // satisfies it.
        if (StringUtil.isEmpty(tv_belong_one_level_name.getText().toString().trim()) || "".equals(tv_belong_one_level_name.getText().toString().trim())) {
            showMessage("请选择所属一级");
            return;
        }
        if (!CheckUtil.isVerificationCode(vcode, 6)) {
            showMessage("验证码格式错误");
            return;
        }
        if (!protocol) {
            showMessage("请勾选协议");
            return;
        }
        registerTwoClerk();
    }

    /**
     * Sends the fields saved by onOkClick together with parentId; both the success and the failure
     * path dismiss the loading dialog.
     */
    private void registerTwoClerk() {
        showLoadingDialog();
        Http.http.createApi(ClerkApi.class).registerTwoClerk(nickname, phone, password, parentId, vcode).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                context.dismissLoadingDialog();
                showMessage("注册成功");
                // Subscribers on the default EventBus receive BUSSINESS_ASSISTANT_TWO_ADD before
                // this screen finishes.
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

}
