/*
 * Reads a salesperson number, uploads six images in a fixed order through QiniuUtils and submits
 * the returned keys with that number through ShopApi. The image map and a session arrive through
 * open(). The session is written into the shared Http.user_session on arrival and blanked in
 * onDestroy, except when the "type" extra marks a re-authentication. A loading dialog covers the
 * upload and the request, and a successful submit posts BSS_ACTIVITY_FINISH before this screen
 * finishes.
 */
package com.britenor.citysocial.activity.business.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.QiniuUtils;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *  目的：商家入孵-业务员信息填写界面
 */
public class BizUserNoActivity extends BasicActivity {
    /**
     * Marks a re-authentication launch; in that mode the shared session is neither set nor cleared
     * here, and AuditingActivity is not opened after submit.
     */
    private static final int TYPE_RE_AUTHENTICATION = 0x55;

    @InjectView(R.id.activity_title)
    TextView activityTitle;
    @InjectView(R.id.action)
    TextView action;
    @InjectView(R.id.biz_no_et)
    EditText bizNoEt;
    /**
     * Stays -1 unless the launching bundle carries an int under "type"; open() puts none.
     */
    private int mType = -1;
    private Map<String, String> map;

    public static void open(BasicActivity context, Map<String, String> map, String session) {
        Bundle bundle = new Bundle();
        bundle.putString("imageMap", JsonUtil.toJson(map));
        bundle.putString("session", session);
        context.startActivity(bundle, BizUserNoActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mType = bundle.getInt("type", -1);
            // Parsed back from the JSON string written by open(); enterApply later reads six named
            // keys from it, and a key that is absent gives null in the upload list.
            map = JsonUtil.fromJson(bundle.getString("imageMap"), Map.class);
            if (mType != TYPE_RE_AUTHENTICATION) {
                Http.user_session = bundle.getString("session");
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_biz_user_no;
    }

    @Override
    protected void init() {
        activityTitle.setText("业务员信息");
        action.setText(getString(R.string.complete));
    }

    @OnClick({ R.id.action})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action:
                enterApply();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除本界面设置的会话
        if (mType != TYPE_RE_AUTHENTICATION) {
            Http.user_session = "";
        }
    }

    private void enterApply(){
        final String bizUserNo = bizNoEt.getText().toString().trim();

        // This order fixes the order of the returned upload keys, which submitApply() passes on by
        // position; keep both in step.
        List<String> list = new ArrayList<>();
        list.add(map.get("id_card_in_hand"));
        list.add(map.get("id_card_front"));
        list.add(map.get("id_card_back"));
        list.add(map.get("shop_license"));
        list.add(map.get("shop_picture"));
        list.add(map.get("shop_and_owner"));

        // The dialog stays up across both the upload and the API call, and each way out (wrong key
        // count, success, fail) dismisses it.
        showLoadingDialog();

        QiniuUtils.uploads(list, new QiniuUtils.ListBack() {
            @Override
            public void complete(List<String> key) {
                // Anything other than exactly six keys, including null, counts as an upload
                // failure and nothing is submitted; for example, five keys back from six paths
                // shows the network-error message.
                if (key != null && key.size() == 6) {
                    submitApply(key.get(0),key.get(1),key.get(2),key.get(3),key.get(4), key.get(5),bizUserNo);
                } else {
                    dismissLoadingDialog();
                    showMessage("网络错误，请重新提交");
                }
            }
        });
    }

    private void submitApply(String ownerIdcardImgH,String ownerIdcardImgF,String ownerIdcardImgB,String businessLicenceImg,String shopfrontImg,String shopfrontImgB,String bizUserNo) {
        // Each upload key is prefixed with the image host to form the URL sent to the server;
        // bizUserNo goes out trimmed, even when empty.
        Http.http.createApi(ShopApi.class).enterApply("http://images.app-host.example/"+ownerIdcardImgH,"http://images.app-host.example/"+ownerIdcardImgF,"http://images.app-host.example/"+ownerIdcardImgB,"http://images.app-host.example/"+businessLicenceImg,"http://images.app-host.example/"+shopfrontImg,"http://images.app-host.example/"+shopfrontImgB,bizUserNo)
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String obj) {
                        dismissLoadingDialog();
                        // Only a normal sign-up moves on to the audit-waiting screen; a
                        // re-authentication just shows the message and closes.
                        if (mType != TYPE_RE_AUTHENTICATION) {
                            AuditingActivity.wait(context);
                        }
                        showMessage("您已成功提交资料，将会在3个工作日内审核完成");
                        // PersonalInfoActivity finishes on this event, and its onDestroy then
                        // deletes the local photo files that have just been uploaded.
                        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BSS_ACTIVITY_FINISH));

                        finish();
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        // The HTTP error code goes to ToastUtils for display, and the screen stays
                        // open so the user can submit again.
                        ToastUtils.showToast(context, code);
                    }
                });
    }


}
