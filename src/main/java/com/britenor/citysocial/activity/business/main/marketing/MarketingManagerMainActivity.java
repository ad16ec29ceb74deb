/*
 * Shows the marketing management menu and opens a different screen for each of its six entries.
 * The layout is static, so init does nothing. Clicks reach onClick through the generated injector,
 * and onClick switches on the view id to pick the screen.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.marketing.task.TaskManageMainActivity;

public class MarketingManagerMainActivity extends BasicActivity {

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_marketing_manager_main;
    }

    @Override
    protected void init() {

    }

    /**
     * The id list must match the switch cases. An id listed here without a case is bound but does
     * nothing, and a case without a listed id is never reached.
     */
    @OnClick({R.id.ll_salesman, R.id.ll_purchase, R.id.ll_seckill, R.id.ll_red_packet,R.id.ll_coupon,R.id.ll_task_manage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_salesman:
                startActivity(null, AssistantManageActivity.class);
                break;
            case R.id.ll_purchase: //拼购
                startActivity(null, FightPurchaseActivity.class);
                break;
            case R.id.ll_seckill: //秒杀
                startActivity(null, SecKillActivity.class);
                break;
            case R.id.ll_red_packet: //红包
                startActivity(null, StoreRedPacketActivity.class);
                break;
            case R.id.ll_coupon: //优惠券
                startActivity(null, CouponActivity.class);
                break;
            case R.id.ll_task_manage: //任务管理
                startActivity(null, TaskManageMainActivity.class);
                break;
        }
    }
}
