/*
 * Sends the user's feedback text to the server and closes the screen once it is accepted. A click
 * on the action view reads and trims the field, then shows a prompt if CheckUtil.isNull rejects
 * the text. Otherwise it calls feedback, which sends the text with the stored login account and
 * keeps a loading dialog up until the answer arrives.
 */
package com.britenor.citysocial.activity.business.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 用户 - 意见反馈
 */
public class FeedbackActivity extends BasicActivity{
    @InjectView(R.id.feedbackEd)
    EditText feedbackEd;

    @Override
    protected int getViewId() {
        return R.layout.activity_business_feedback;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init() {

    }

    @OnClick({R.id.action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action:
                String feedbackStr = feedbackEd.getText().toString().trim();
                if (CheckUtil.isNull(feedbackStr)) {
                    showMessage("请输入您想反馈的内容");
                } else {
                    feedback(feedbackStr);
                }
                break;
        }
    }

    private void feedback(String content) {
        showLoadingDialog();
        // Hawk returns an empty string when no login_account has been stored, so the request is
        // still sent, with an empty account.
        Http.http.createApi(CommonApi.class).feedback(Hawk.get("login_account", ""), content).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                showMessage("感谢您的宝贵意见");
                finish();
            }

            // On failure the activity stays open with the text still in the field, so the user can
            // press again.
            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
