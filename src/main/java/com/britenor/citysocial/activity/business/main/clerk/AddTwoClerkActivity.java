/*
 * Registers a second-level clerk in one of two modes, chosen by the int extra under TYPE_KEY. init
 * sets the visibility of the first-level chooser row, creates the code-button countdown and seeds
 * the protocol tag. It also watches the phone field and asks the server whether an 11-character
 * number already exists, keeping the answer in isExit. The chooser's result fills mClerkOneName
 * and mId. The register click validates the inputs in a fixed order. It then posts either through
 * ColleagueApi, using the first-level user kept in Hawk (TYPE_ONE_ADD mode), or through ClerkApi,
 * using the chosen mId, and closes the screen on success.
 */
package com.britenor.citysocial.activity.business.main.clerk;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.activity.WebViewActivity;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.api.business.ClerkApi;
import com.britenor.citysocial.api.oneclerk.AuthsApi;
import com.britenor.citysocial.api.oneclerk.ColleagueApi;
import com.britenor.citysocial.dto.oneclerk.OneClerkInfoDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.Des3Util;
import com.britenor.citysocial.utils.GetBtnCodeUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

public class AddTwoClerkActivity extends BasicActivity {

    /**
     * Compared against the extra under TYPE_KEY; any other value, including the 0 left when the
     * extra is absent, selects the business mode.
     */
    public static int TYPE_ONE_ADD=3281187;
    public static String TYPE_KEY="type_one_add";
    /**
     * Set in onGetBundle and read by init and OnClick to pick the mode.
     */
    private int type;

    @InjectView(R.id.tv_chose_name)
    TextView mOneClerkName;
    /**
     * Display name of the chosen first-level clerk; bussinessadd rejects the form while it is
     * empty.
     */
    private String mClerkOneName;
    /**
     * Id of the chosen first-level clerk, sent by bussinessadd; it becomes 0 if the chooser
     * returns no "userId".
     */
    private Long mId;
    @InjectView(R.id.btn_getcode)
    Button mGetCode;
    /**
     * Wraps mGetCode; start() runs only after a code request succeeds.
     */
    private GetBtnCodeUtil mBtnCodeUtil;
    @InjectView(R.id.iv_choose)
    ImageView mProtocolRadio;
    @InjectView(R.id.clerk_name_et)
    EditText mClerkName;
    @InjectView(R.id.psw_et)
    EditText mPassWorld;
    @InjectView(R.id.phone_et)
    EditText mPhoneEt;
    @InjectView(R.id.tv_getcode)
    EditText mGetCodeTv;
    @InjectView(R.id.ll_chose_one)
    RelativeLayout mChoseLayout;

    @Override
    protected void onGetBundle(Bundle extras) {
        if(extras!=null){
            // getInt returns 0 when the key is missing, which falls into the business mode.
            type=extras.getInt(TYPE_KEY);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_add_two_clerk;
    }

    @Override
    protected void init() {

        // TYPE_ONE_ADD mode hides the chooser because oneclerkAdd takes the owner id from Hawk
        // rather than from mId.
        if(type==TYPE_ONE_ADD){
            mChoseLayout.setVisibility(View.GONE);
        }else{
            mChoseLayout.setVisibility(View.VISIBLE);
        }
        mBtnCodeUtil=new GetBtnCodeUtil(mGetCode,"#fa6e1a");
        // The tag holds the protocol checked state as a Boolean; seeding false lets the (boolean)
        // casts in both register paths read it before any tap.
        mProtocolRadio.setTag(false);
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tempPhone =mPhoneEt.getText().toString();
                // A lookup fires only at exactly 11 characters. Typing the 11th digit sends one
                // request, and any edit that leaves the length at 11 sends another.
                if(!StringUtil.isEmpty(tempPhone)&&tempPhone.length()==11){
                    addLevelOneJudge(tempPhone);   //判断一级登录表中是否存在
                }

            }
        });
    }

    /**
     * Written by the lookup callback and read by onGetCodeClick and oneclerkAdd; bussinessadd does
     * not consult it.
     */
    private boolean isExit;

    private void addLevelOneJudge(String phone){
        Http.http.createApi(AuthsApi.class).addLevelOneJudge(phone).enqueue(new CallBack<Integer>() {
            @Override
            public void success(Integer doResult) {
                // A result of 1 means the phone is taken; any other value clears the flag.
                if(doResult==1){
                    showMessage("该用户已存在");
                    isExit=true;
                }else{
                    isExit=false;
                }
            }

            @Override
            public void fail(int errorCode) {
                // On failure isExit keeps its previous value.
                ToastUtils.showToast(context,errorCode);
            }
        });
    }

    @OnClick(R.id.ll_chose_one)
    public void onClick(View view){
        Intent intent=new Intent(this,ChooseOneClerkActivity.class);
        // onActivityResult matches CHOOSE_ONE against resultCode, not requestCode, so the chooser
        // must finish with result code CHOOSE_ONE.
        startActivityForResult(intent,ChooseOneClerkActivity.CHOOSE_ONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==ChooseOneClerkActivity.CHOOSE_ONE){
            // The name is shown only when the extra is present; the id is read either way,
            // defaulting to 0.
            mClerkOneName=data.getStringExtra("clerkName");
            if(mClerkOneName!=null){
                mOneClerkName.setText(mClerkOneName);
            }
            mId=data.getLongExtra("userId",0);
        }
    }

    /**
     * 获取验证码必要参数
     */
    private String signature;

    /**
     * 获取验证码
     */
    public void onGetCodeClick(View view) {
        // The server answer for an existing phone blocks the request before the local empty and
        // format checks run.
        if(isExit){
            showMessage("该用户已存在");
        }else{
            String mobile = mPhoneEt.getText().toString();

            if (CheckUtil.isNull(mobile)) {
                showMessage("请输入手机号码");
            } else if (!CheckUtil.isMobileCorrect(mobile)) {
                showMessage("请输入正确的手机号码");
            } else {
                // This local shadows the mode field; 0 is the value sent to msg.
                Integer type = 0;
                try {
                    // The server gets the phone number Des3-encoded as a signature; if encoding
                    // throws, the exception is printed and the request still goes out with the
                    // current signature.
                    signature = Des3Util.encode(mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Http.http.createApi(CommonApi.class).msg(mobile, type, signature, 6).enqueue(new CallBack<String>() {
                    @Override
                    public void success(String doResult) {
                        // The countdown starts only on success, so a failed request leaves the
                        // button ready to press again.
                        mBtnCodeUtil.start();
                    }

                    @Override
                    public void fail(int errorCode) {
                        ToastUtils.showToast(context, errorCode);
                    }
                });
            }
        }

    }

    /**
     * 协议选择
     */
    public void onProtocolClick(View view) {
        Object tag = mProtocolRadio.getTag();
        boolean isSave = false;
        // A missing tag counts as unchecked; tag and image are flipped together so the picture
        // matches the state the register paths test.
        if (tag == null) {
            isSave = false;
        } else {
            isSave = (boolean) tag;
        }
        if (isSave) {
            mProtocolRadio.setTag(false);
            mProtocolRadio.setImageResource(R.drawable.unchecked);
        } else {
            mProtocolRadio.setTag(true);
            mProtocolRadio.setImageResource(R.drawable.checked);
        }
    }

    /**
     * 立即注册
     */
    @OnClick({R.id.protocol_tv,R.id.register_two_btn})
    public void OnClick(View view) {
        // Two views share this handler, so the view id chooses the action.
        switch (view.getId()) {
            case R.id.register_two_btn:
                // The mode from the extra decides which registration endpoint is used.
                if(type==TYPE_ONE_ADD){
                    oneclerkAdd();
                }else{
                    bussinessadd();
                }
                break;
            case R.id.protocol_tv:
                WebViewActivity.open(context,"协议", HtmlApi.ARTICLE_1_2);
                break;

        }
    }

    private void oneclerkAdd() {
        // This mode also refuses a phone that the lookup reported as taken.
        if(isExit){
            showMessage("该用户已存在");
        }else{
            String clerkName=mClerkName.getText().toString().trim();
            String phone=mPhoneEt.getText().toString().trim();
            String passWorld=mPassWorld.getText().toString().trim();
            String code=mGetCodeTv.getText().toString().trim();
            boolean isChoose=(boolean) mProtocolRadio.getTag();
            // Checks run in order and only the first failing one shows a message. For example, an
            // empty name with a malformed phone reports only the missing name.
            if(CheckUtil.isNull(clerkName)){
                showMessage("请输入姓名");
            }else if(CheckUtil.isNull(phone)){
                showMessage("请输入手机号码");
            }else if(!CheckUtil.isMobileCorrect(phone)){
                showMessage("请输入正确的手机号码");
            }else if (!CheckUtil.isAlphanumericRange(passWorld, 6, 16)) {
                showMessage("密码限制6到16位，不能包含特殊字符");
            } else if (!CheckUtil.isVerificationCode(code, 6)) {
                showMessage("验证码格式错误");
            } else if (!isChoose) {
                showMessage("请勾选协议");
            }else{
                // The first-level user kept in Hawk under "one_clerk_info" supplies the owner id
                // for the new clerk.
                Object object = Hawk.get("one_clerk_info");
                OneClerkInfoDto oneClerkInfoDto = (OneClerkInfoDto) object;//平台一级用户
                showLoadingDialog();
                Http.http.createApi(ColleagueApi.class).oneAddTwoClerk(clerkName, phone,passWorld,oneClerkInfoDto.getId(), code).enqueue(new CallBack<Object>() {
                    @Override
                    public void success(Object doResult) {
                        context.dismissLoadingDialog();
                        showMessage("注册成功");
                        // Closes this screen after the success message.
                        finish();
                    }

                    @Override
                    public void fail(int errorCode) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(context, errorCode);
                    }
                });

            }

        }

    }

    /**
     * Business mode checks the same fields plus a chosen first-level clerk, placed before the code
     * check; it does not test isExit.
     */
    private void bussinessadd() {
        String clerkName=mClerkName.getText().toString().trim();
        String phone=mPhoneEt.getText().toString().trim();
        String passWorld=mPassWorld.getText().toString().trim();
        String code=mGetCodeTv.getText().toString().trim();
        boolean isChoose=(boolean) mProtocolRadio.getTag();
        if(CheckUtil.isNull(clerkName)){
            showMessage("请输入姓名");
        }else if(CheckUtil.isNull(phone)){
            showMessage("请输入手机号码");
        }else if(!CheckUtil.isMobileCorrect(phone)){
            showMessage("请输入正确的手机号码");
        }else if (!CheckUtil.isAlphanumericRange(passWorld, 6, 16)) {
            showMessage("密码限制6到16位，不能包含特殊字符");
        } else if (CheckUtil.isNull(mClerkOneName)) {
            showMessage("请选择所属一级");
        } else if (!CheckUtil.isVerificationCode(code, 6)) {
            showMessage("验证码格式错误");
        } else if (!isChoose) {
            showMessage("请勾选协议");
        }else{
            showLoadingDialog();
            // mId from the chooser is sent as the owning first-level id.
            Http.http.createApi(ClerkApi.class).registerTwoClerk(clerkName, phone,passWorld,mId, code).enqueue(new CallBack<Object>() {
                @Override
                public void success(Object doResult) {
                    context.dismissLoadingDialog();
                    showMessage("注册成功");
                    finish();
                }

                @Override
                public void fail(int errorCode) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(context, errorCode);
                }
            });

        }
        
    }
}
