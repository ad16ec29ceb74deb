/*
 * Edit form for a second-level assistant, filled from the detail object passed in by the detail
 * screen. Confirming trims the name, password and phone inputs and refuses to continue if any is
 * empty. Otherwise it sends an update keyed by the existing id, account and parent id. On success
 * it posts BUSSINESS_ASSISTANT_TWO_CHANGE, which makes the detail screen reload, and then closes.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.AssistantDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import org.greenrobot.eventbus.EventBus;

public class AssistantTwoLevelEditActivity extends BasicActivity{


    @InjectView(R.id.tv_one_level_name)
    TextView tv_one_level_name;
    @InjectView(R.id.tv_number)
    TextView tv_number;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.et_password)
    EditText et_password;
    @InjectView(R.id.et_phone)
    EditText et_phone;
    private MarketingApi marketingApi = null;
    private AssistantDetailDto assistantDetail;
    private String nickname;
    private String password;
    private String mobile;
    @Override
    protected void onGetBundle(Bundle bundle) {
        // Must be present, because init and the update both read it without a check.
        assistantDetail = (AssistantDetailDto) bundle.getSerializable("assistantDetail");
    }
    @Override
    protected int getViewId() {
        return R.layout.activity_assistant_two_level_edit;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        initData(assistantDetail);
    }

    private void initData(AssistantDetailDto assistantDetail) {
        tv_one_level_name.setText(assistantDetail.getOneLevelName());//一级名称
        // The account is shown as a label and sent back unchanged in the update.
        tv_number.setText(assistantDetail.getUserAccount());//二级账号
        et_name.setText(assistantDetail.getNickname());//助手名称
        et_password.setText(assistantDetail.getPassword());//二级密码
        et_phone.setText(assistantDetail.getMobile());//二级联系电话

    }

    @OnClick(R.id.tv_confirm)
    public void click(View view) {
        switch (view.getId()) {


            case R.id.tv_confirm://确认
                nickname = et_name.getText().toString().trim();
                password = et_password.getText().toString().trim();
                mobile = et_phone.getText().toString().trim();

                // All three fields are required. For example, a phone field of only spaces trims
                // to empty and blocks the update.
                if(StringUtil.isEmpty(nickname)||StringUtil.isEmpty(password)||StringUtil.isEmpty(mobile)){
                    showMessage("请填写完整信息");
                }else{
                    assetsOneUpdate();
                }

                break;
        }
    }

    /**
     * 编辑二级助手
     */
    private void assetsOneUpdate() {
        // Id, account and parent id are taken from the detail as received; only password, nickname
        // and mobile come from the form.
        marketingApi.assetsOneUpdate(assistantDetail.getId(),assistantDetail.getUserAccount(),password,nickname,null,null,mobile,assistantDetail.getParentId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object addAssistantDto) {
                dismissLoadingDialog();
                showMessage("编辑成功");
                // The detail screen reloads on this code; the event is posted before finish, so
                // that screen shows the new values.
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BUSSINESS_ASSISTANT_TWO_CHANGE));
                finish();

            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
               // On failure the screen stays open with the typed values intact for another try.
               ToastUtils.showToast(context, code);

            }
        });
    }

}
