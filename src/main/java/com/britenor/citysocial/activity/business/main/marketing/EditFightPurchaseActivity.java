/*
 * Lets a merchant change only the memo text of an existing FightPurchaseDto entry. onGetBundle
 * takes the entry from the "fightPurchase" extra, init shows its memo, and confirm trims the
 * input, rejects empty text and sends goUpdate. On success it posts
 * BUSSINESS_FIGHT_PURCHASE_CHANGE so any screen listening for that code can reload, then closes;
 * on failure it stays open and shows a toast.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.FightPurchaseDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:修改拼团页面
 */
public class EditFightPurchaseActivity extends BasicActivity {

    @InjectView(R.id.et_description)
    EditText et_description;
    private MarketingApi marketingApi;
    private FightPurchaseDto.ContentBean fightPurchase;
    private String description;

    @Override
    protected void onGetBundle(Bundle bundle) {
        fightPurchase = (FightPurchaseDto.ContentBean) bundle.getSerializable("fightPurchase");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_edit_fight_purchase;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        et_description.setText(fightPurchase.getMemo());
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The text is trimmed first, so input made only of spaces counts as empty and no
                // request is made.
                description = et_description.getText().toString().trim();
                if (StringUtil.isEmpty(description)) {
                    showMessage("请输入内容");
                } else {
                    editFightPurchase();
                }
                break;
        }
    }

    private void editFightPurchase() {
        showLoadingDialog();
        // Only the id and the new text are sent; the other four arguments are null.
        marketingApi.goUpdate(fightPurchase.getId(), null, null, null, description, null).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                // The event is posted before finish so the change is announced even though this
                // screen then closes.
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BUSSINESS_FIGHT_PURCHASE_CHANGE));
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
