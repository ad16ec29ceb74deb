/*
 * Lets the user pick a new superior clerk for the record passed in as thisId, then submit the
 * change. The chooser row starts ChooseOneClerkActivity for a result, and onActivityResult stores
 * the returned name for display and the returned user id in otherParentId. Confirm is refused
 * while otherParentId is null. After that, changeOtherAssets sends both ids, posts
 * BUSSINESS_ASSISTANT_TWO_ADD on success and finishes.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.clerk.ChooseOneClerkActivity;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import org.greenrobot.eventbus.EventBus;

/*
* 切换二级营销员
* */


public class SwitchTwoLevelAssistantActivity extends BasicActivity {
    private MarketingApi marketingApi;       //API营销
    @InjectView(R.id.tv_one_level_number)     //选中的营业员名称
            TextView tv_one_level_number;

    private String mClerkOneName;         //营销员名称
    /**
     * Stays null until a result arrives, and the confirm branch checks that null to block
     * submission.
     */
    private Long otherParentId;           // 新上级营业员ID
    private int thisId;       //ID
    @Override
    protected void onGetBundle(Bundle bundle) {
        // getInt returns 0 when the key is absent, so thisId is 0 if the caller leaves it out.
        thisId = bundle.getInt("thisId");
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_switch_two_level_assistant;
    }

    @Override
    protected void init() {
        marketingApi= Http.http.createApi(MarketingApi.class);

    }

    @OnClick({R.id.btn_confirm, R.id.rl_chose})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:       //完成
                // Without a chosen clerk, only a message is shown and no request is sent.
                if (otherParentId==null){
                    showMessage("请选择店内营业员");

                }else{
                    changeOtherAssets();
                }
                break;
            case R.id.rl_chose:       //选择
                Intent intent = new Intent(this, ChooseOneClerkActivity.class);
                // The chooser must return result code CHOOSE_ONE. onActivityResult checks
                // resultCode, not requestCode.
                startActivityForResult(intent, ChooseOneClerkActivity.CHOOSE_ONE);
                break;

        }
    }
    // 切换营销员
    private void changeOtherAssets() {
        showLoadingDialog();
        marketingApi.changeOtherAssets(thisId,otherParentId).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                // The change event is posted before finish(), so subscribers receive it as the
                // screen closes.
                EventBus.getDefault().post(new MessageEvent<String>(EventBusConstants.BUSSINESS_ASSISTANT_TWO_ADD));

                finish();


            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context,code);
            }
        });

    }

    //获取选中的营销员userid
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ChooseOneClerkActivity.CHOOSE_ONE) {
            // data is read without a null check. A result code of CHOOSE_ONE is assumed to always
            // carry an intent.
            mClerkOneName = data.getStringExtra("clerkName");
            // When no name comes back, the label keeps its previous text.
            if (mClerkOneName!=null){
                tv_one_level_number.setText(mClerkOneName);
            }
            // getLongExtra falls back to 0, not null, so once this branch runs, otherParentId is
            // set and confirm will submit even if no userId was sent.
            otherParentId = data.getLongExtra("userId",0);

        }

    }
}
