/*
 * Shows one second-level assistant's details, loaded by the id of the assistant passed in the
 * bundle. From here the user can delete it, edit it or open its percentage detail screen. A
 * successful load keeps the whole reply for the edit screen and the nickname for the detail
 * screen. Deleting asks for confirmation, then posts BUSSINESS_ASSISTANT_TWO_ADD on EventBus and
 * closes. A BUSSINESS_ASSISTANT_TWO_CHANGE event reloads the details.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.AssistantDetailDto;
import com.britenor.citysocial.dto.business.AssistantOneLevelDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * 二级助手详情
 */

public class AssistantTwoLevelDetailActivity extends BasicActivity {


    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_number)
    TextView tv_number;
    @InjectView(R.id.tv_one_level_name)
    TextView tv_one_level_name;
    @InjectView(R.id.tv_total_percentage_money)
    TextView tv_total_percentage_money;
    @InjectView(R.id.tv_able_percentage_money)
    TextView tv_able_percentage_money;
    private MarketingApi marketingApi = null;
    private IOSAlertDialog deleteDialog;
    /**
     * Summary passed in by the caller. Only its id is used here: for loading, for deleting and for
     * the percentage detail screen.
     */
    private AssistantOneLevelDto.ContentBean assistant;
    /**
     * Null until the first load succeeds; the edit button does nothing while it is null.
     */
    private AssistantDetailDto assistantDetail;
    /**
     * Nickname from the last successful load, passed to the percentage detail screen; null if no
     * load has succeeded yet.
     */
    private String assistantName;
    @Override
    protected void onGetBundle(Bundle bundle) {
          // The caller must supply 'assistant', because every request below reads its id.
          assistant = (AssistantOneLevelDto.ContentBean) bundle.getSerializable("assistant");
    }
    @Override
    protected int getViewId() {
        return R.layout.activity_assistant_two_level_detail;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        getAssetsDetails();
    }

    /**
     * 助手详情
     */
    private void getAssetsDetails() {
        showLoadingDialog();
        marketingApi.assetsDetails(assistant.getId()).enqueue(new CallBack<AssistantDetailDto>() {
            @Override
            public void success(AssistantDetailDto assistantDto) {
                dismissLoadingDialog();
                assistantDetail = assistantDto;
                // Also rerun on each change event, so the views are overwritten with fresh values.
                initData(assistantDto);
                assistantName = assistantDto.getNickname();

            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);

            }
        });
    }

    private void initData(AssistantDetailDto assistantDto) {
        //设置图标

        GlideUtil.loadPicture(assistantDto.getAvatar(),iv_icon,R.mipmap.default_header,R.mipmap.default_header);
        tv_name.setText(assistantDto.getNickname());
        tv_number.setText(assistantDto.getMobile());
        tv_one_level_name.setText(assistantDto.getOneLevelName());
        // Amounts are shown as received, after a yuan sign and a space, with no formatting or
        // rounding here.
        tv_total_percentage_money.setText("￥ "+ assistantDto.getTotalPrice());
        tv_able_percentage_money.setText("￥ "+ assistantDto.getCanPrice());
    }

    @OnClick({R.id.tv_delete, R.id.tv_edit,R.id.tv_percentage_detail})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // The negative button only closes the dialog; the positive one starts the delete
                // request.
                deleteDialog = new IOSAlertDialog(AssistantTwoLevelDetailActivity.this).builder().setTitle("提示").
                        setMsg("确定删除").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       assetsOneDelete();

                    }
                });
                deleteDialog.show();
                break;
            case R.id.tv_edit:
                // The edit screen reads the full detail object under 'assistantDetail', so this
                // waits for a successful load.
                if(assistantDetail!=null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("assistantDetail",assistantDetail);
                    startActivity(bundle, AssistantTwoLevelEditActivity.class);
                }


                break;
            case R.id.tv_percentage_detail:
                Bundle bundle = new Bundle();
                // Unlike edit, this works before the details load, though assistantName may still
                // be null then.
                bundle.putInt("assistantId",assistant.getId());
                bundle.putString("assistantName",assistantName);
                startActivity(bundle,AssistantPercentageDetailActivity.class);

                break;

        }
    }


    /**
     * 删除助手
     */
    private void assetsOneDelete() {
        showLoadingDialog();
        marketingApi.assetsOneDelete(assistant.getId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object OneLevelDto) {
                dismissLoadingDialog();
                showMessage("操作成功");
                // Notifies EventBus subscribers under BUSSINESS_ASSISTANT_TWO_ADD. This screen
                // listens only for the CHANGE code, so it does not reload itself before finishing.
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

    @Override
    protected boolean isBindEventBusHere() {
        // Subscribes this screen so that onEventComing receives the change notice sent after an
        // edit.
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // Any other event code gets only the base class handling.
        if(event.getEventCode() == EventBusConstants.BUSSINESS_ASSISTANT_TWO_CHANGE){
            getAssetsDetails();//刷新助手详情页
        }
    }
}
