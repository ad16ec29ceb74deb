/*
 * Lets a user who signed in through a social account attach a phone number. The number is
 * validated, a verification code is requested, and then the phone and code go to the binding
 * endpoint. On success, the number is stored under "login_account" in Hawk and MainActivity opens.
 * Leaving by the nav or back button shows a confirmation dialog. Confirming it before a successful
 * bind clears the stored session, user type and account, then opens MainActivity. mCodeUtil and
 * the dialog are built in init, so code requests and back handling depend on it having run.
 */
package com.britenor.citysocial.activity.consumer.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.api.consumer.AuthApi;
import com.britenor.citysocial.dialog.CommitDialog;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.Des3Util;
import com.britenor.citysocial.utils.GetCodeUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

public class BindPhoneActivity extends BasicActivity {
    @InjectView(R.id.phone_et)
    EditText phoneEt;
    @InjectView(R.id.code_et)
    EditText codeEt;
    @InjectView(R.id.get_code_tv)
    TextView getCodeTv;
    /**
     * Countdown helper bound to getCodeTv with white text; it is started only from the code
     * request's success callback.
     */
    private GetCodeUtil mCodeUtil;

    private String signature;
    /**
     * Set only in the bind success callback; it decides whether confirming the exit dialog wipes
     * the stored session.
     */
    private boolean isBindSuccess = false;
    private CommitDialog dialog;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init() {
        mCodeUtil = new GetCodeUtil(getCodeTv, "#ffffff");
        dialog = new CommitDialog(context);
        dialog.setTitle("提示");
        dialog.setContent("社交账号不绑定手机将不能使用全部功能，是否确定？");
        dialog.setCallback(callback);
    }

    /**
     * 绑定手机
     */
    public void onBindPhone(View view) {
        // Both inputs are trimmed before validation, so surrounding spaces neither fail the checks
        // nor reach the server.
        final String loginPhone = phoneEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();

        if (CheckUtil.isNull(loginPhone)) {
            showMessage("请输入手机号码");
            return;
        } else if (!CheckUtil.isMobileCorrect(loginPhone)) {
            showMessage("请输入正确的手机号码");
            return;
        } else if (!CheckUtil.isVerificationCode(code, 6)) {
            showMessage("验证码格式错误");
            return;
        }
        // The loading dialog is dismissed in both success and fail, so every finished bind request
        // closes it.
        showLoadingDialog();
        Http.http.createApi(AuthApi.class).bindingMobile(loginPhone, code).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                // Marked so that a later commit of the exit dialog leaves the newly bound
                // account's session in place.
                isBindSuccess = true;
                showMessage("绑定手机成功");
                Hawk.put("login_account", loginPhone);
                startActivity(null,MainActivity.class);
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
     * 获取验证码
     */
    public void onGetCodeClick(View view) {
        String phone=phoneEt.getText().toString();
        if (CheckUtil.isNull(phone)) {
            showMessage("请输入手机号码");
            return;
        }
        else if(!CheckUtil.isMobileCorrect(phone)){
            showMessage("请输入正确的手机号码");
            return;
        }
        Integer msgType=1;
        try {
            // Des3Util encodes the phone into signature, which is sent along with the code
            // request.
            signature= Des3Util.encode(phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Http.http.createApi(CommonApi.class).msg(phone,msgType,signature,7).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                // The countdown starts only once the server accepts the request, not on the click
                // itself.
                mCodeUtil.start();
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
            }
        });
    }

    @Override
    public void onNavBack(View view) {
        // Back navigation never leaves directly; the dialog's commit callback decides what
        // happens.
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        dialog.show();
    }


    private CommitDialog.Callback callback = new CommitDialog.Callback() {
        @Override
        public void commit() {
            // After a successful bind, commit does nothing. Otherwise it clears the session in
            // Http and the three Hawk keys before returning to MainActivity.
            if (!isBindSuccess) {
                Http.user_session = "";
                Hawk.delete("user_session");
                Hawk.delete("USER_TYPE");
                Hawk.delete("login_account");
                startActivity(null,MainActivity.class);
                finish();
            }
        }

        @Override
        public void cancel() {

        }
    };

}
