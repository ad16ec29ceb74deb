/*
 * Collects a chosen good and a count, then creates a new fight-purchase entry or updates an
 * existing one through MarketingApi. The launch bundle carries the mode and, for editing, the
 * existing record. In edit mode init fills the form and builds a good object from that record, so
 * confirm works without picking a good again. A good picked elsewhere arrives as a
 * BUSSINESS_FIGHT_PURCHASE_GOOD_CHANGE event and replaces the current one. After a successful
 * request the screen posts BUSSINESS_FIGHT_PURCHASE_CHANGE and finishes.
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
import com.library.utils.BigDecimalUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.FightPurchaseDto;
import com.britenor.citysocial.dto.business.FightPurchaseGoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加拼团
 */
public class AddFightPurchaseActivity extends BasicActivity {

    /**
     * Only the value 0 selects edit mode. Any other value takes the add path.
     */
    private int goStatus;//0是修改状态 1是添加状态
    /**
     * Read only when goStatus is 0, so it may be absent when adding.
     */
    private FightPurchaseDto.ContentBean fightPurchase;//被修改的
    private MarketingApi marketingApi;

    @InjectView(R.id.tv_good)
    TextView tv_good;
    @InjectView(R.id.et_count)
    EditText et_count;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // The bundle must carry goStatus. The cast unboxes the value, so a missing key throws
        // NullPointerException.
        goStatus = (int) bundle.get("goStatus");
        fightPurchase = (FightPurchaseDto.ContentBean) bundle.getSerializable("fightPurchase");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_add_fight_purchase;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        if (goStatus == 0) {
            tv_good.setText("" + fightPurchase.getName());
            et_count.setText("" + fightPurchase.getTarget());
            // This stub sets only the item id and title. That keeps fightPurchaseGood non-null for
            // the confirm check, and the update call reads only getItemId.
            FightPurchaseGoodDto.ContentBean fightPurchaseGoodDto = new FightPurchaseGoodDto.ContentBean();
            fightPurchaseGoodDto.setItemId(fightPurchase.getItemId());
            fightPurchaseGoodDto.setTitle(fightPurchase.getName());
            this.fightPurchaseGood = fightPurchaseGoodDto;

        }
    }

    private String count;
    private String description;
    private String price;
    /**
     * Null until init fills it in edit mode or a good-change event arrives. While it is null,
     * confirm is blocked.
     */
    private FightPurchaseGoodDto.ContentBean fightPurchaseGood;

    @OnClick({R.id.ll_chose_good, R.id.tv_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_chose_good:
                startActivity(null, FightPurchaseChoseGoodActivity.class);
                break;
            case R.id.tv_confirm:
                count = et_count.getText().toString().trim();
                // An empty count or no chosen good shows a prompt and sends no request.
                if (StringUtil.isEmpty(count) || null == fightPurchaseGood) {
                    showMessage("请完善信息");
                } else {
                    // Edits skip the price cap and go straight to the update request.
                    if (goStatus == 0) {
                        fightPurchaseReVerify();
                    } else {
                        // The cap is 110% of the good's price, truncated to an int. For a price of
                        // "25.5" the result is 28.05, then 28, so a count of 29 is refused and 28
                        // is accepted. The count must parse as an integer, otherwise
                        // Integer.valueOf throws NumberFormatException.
                        double v = BigDecimalUtil.mul(StringUtil.toDouble(fightPurchaseGood.getPrice()), 1.1);
                        int i = (int) v;
                        if (Integer.valueOf(count) > i) {
                            showMessage("不能大于该商品价格的110%");
                        } else {
                            goAdd();
                        }
                    }
                }
                break;
        }
    }

    private void goAdd() {
        showLoadingDialog();
        // Adding sends the good's id and the same count string twice, with an empty last argument.
        marketingApi.goAdd(fightPurchaseGood.getId(), this.count, this.count, "").enqueue(new CallBack<Object>() {
            @Override
            public void success(Object data) {
                dismissLoadingDialog();
                showMessage("添加成功");
                // Other screens listening for this code can refresh before this one closes.
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BUSSINESS_FIGHT_PURCHASE_CHANGE));
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // On failure the dialog closes and a toast for the code is shown. The form stays
                // open so the user can retry.
                ToastUtils.showToast(context, code);
            }
        });

    }

    private void fightPurchaseReVerify() {
        showLoadingDialog();
        // Updating sends the existing record's id, the chosen good's item id, the count twice, an
        // empty string and 0.
        marketingApi.goUpdate(fightPurchase.getId(), fightPurchaseGood.getItemId(), this.count, this.count, "", 0).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object data) {
                dismissLoadingDialog();
                showMessage("操作成功");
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

    /**
     * 是否绑定事件
     */
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // Only good-change events are handled. The event data is cast to the good type, replaces
        // any stub from init, and its title is shown.
        if (event.getEventCode() == EventBusConstants.BUSSINESS_FIGHT_PURCHASE_GOOD_CHANGE) {
            fightPurchaseGood = (FightPurchaseGoodDto.ContentBean) event.getData();
            tv_good.setText(fightPurchaseGood.getTitle());
        }
    }
}
