/*
 * Shows a fixed five-row table of group purchase limits, filled from the server. init creates the
 * MarketingApi client and at once calls goExplain, which shows a loading dialog and queues an
 * asynchronous request. On success the dialog is closed and initData copies four values from each
 * of five level objects into the twenty injected TextViews. On failure the dialog is closed and a
 * toast is shown. The TextView fields are assigned by the generated view injector, so they must be
 * bound before a success callback writes to them.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.FightPurchaseExplainDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

public class FightPurchaseExplainActivity extends BasicActivity {
    /**
     * Fields are grouped by column, and each column has five rows numbered to match level1 to
     * level5 of the response.
     */
    @InjectView(R.id.tv_order_money1)
    TextView tv_order_money1;//订单金额一
    @InjectView(R.id.tv_order_money2)
    TextView tv_order_money2;//订单金额2
    @InjectView(R.id.tv_order_money3)
    TextView tv_order_money3;//订单金额3
    @InjectView(R.id.tv_order_money4)
    TextView tv_order_money4;//订单金额4
    @InjectView(R.id.tv_order_money5)
    TextView tv_order_money5;//订单金额5
    @InjectView(R.id.tv_count1)
    TextView tv_count1;//最高份数1
    @InjectView(R.id.tv_count2)
    TextView tv_count2;//最高份数2
    @InjectView(R.id.tv_count3)
    TextView tv_count3;//最高份数3
    @InjectView(R.id.tv_count4)
    TextView tv_count4;//最高份数4
    @InjectView(R.id.tv_count5)
    TextView tv_count5;//最高份数5
    @InjectView(R.id.tv_single_activity_money1)
    TextView tv_single_activity_money1;//单次活动最高消费金额1
    @InjectView(R.id.tv_single_activity_money2)
    TextView tv_single_activity_money2;//单次活动最高消费金额2
    @InjectView(R.id.tv_single_activity_money3)
    TextView tv_single_activity_money3;//单次活动最高消费金额3
    @InjectView(R.id.tv_single_activity_money4)
    TextView tv_single_activity_money4;//单次活动最高消费金额4
    @InjectView(R.id.tv_single_activity_money5)
    TextView tv_single_activity_money5;//单次活动最高消费金额5
    @InjectView(R.id.tv_total_activity_money1)
    TextView tv_total_activity_money1;//活动总消费最高金额1
    @InjectView(R.id.tv_total_activity_money2)
    TextView tv_total_activity_money2;//活动总消费最高金额2
    @InjectView(R.id.tv_total_activity_money3)
    TextView tv_total_activity_money3;//活动总消费最高金额3
    @InjectView(R.id.tv_total_activity_money4)
    TextView tv_total_activity_money4;//活动总消费最高金额4
    @InjectView(R.id.tv_total_activity_money5)
    TextView tv_total_activity_money5;//活动总消费最高金额5

    /**
     * Null until init runs; goExplain dereferences it, so goExplain must not be called earlier.
     */
    private MarketingApi marketingApi = null;

    /**
     * No extras are read; the screen needs no input beyond the server response.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_fight_purchase_explain;
    }

    @Override
    protected void init() {
        // The client has to exist before goExplain, which uses it on the next line.
        marketingApi = Http.http.createApi(MarketingApi.class);
        goExplain();
    }

    private void goExplain() {
        // Both callbacks below close the dialog, so every finished request, whether it succeeds or
        // fails, removes it.
        showLoadingDialog();
        marketingApi.goExplain().enqueue(new CallBack<FightPurchaseExplainDto>() {
            @Override
            public void success(FightPurchaseExplainDto result) {
                dismissLoadingDialog();
                initData(result);
            }

            @Override
            public void fail(int errorType) {
                dismissLoadingDialog();
                // Hands errorType straight to the toast helper; initData is not called, so the
                // table keeps whatever the layout shows.
                ToastUtils.showToast(context, errorType);
            }
        });
    }

    /**
     * Requires a non-null response with all five level objects present, because each one is
     * dereferenced without a check. Level N fills the fields ending in N; for example, level3's
     * deposit goes into tv_order_money3.
     */
    private void initData(FightPurchaseExplainDto fightPurchaseExplainDto) {
        FightPurchaseExplainDto.Level1Bean level1Been = fightPurchaseExplainDto.getLevel1();
        FightPurchaseExplainDto.Level2Bean level2Been = fightPurchaseExplainDto.getLevel2();
        FightPurchaseExplainDto.Level3Bean level3Been = fightPurchaseExplainDto.getLevel3();
        FightPurchaseExplainDto.Level4Bean level4Been = fightPurchaseExplainDto.getLevel4();
        FightPurchaseExplainDto.Level5Bean level5Been = fightPurchaseExplainDto.getLevel5();

        //订单金额
        tv_order_money1.setText(level1Been.getDeposit());
        tv_order_money2.setText(level2Been.getDeposit());
        tv_order_money3.setText(level3Been.getDeposit());
        tv_order_money4.setText(level4Been.getDeposit());
        tv_order_money5.setText(level5Been.getDeposit());

        //最高份数
        tv_count1.setText(level1Been.getMaxCount());
        tv_count2.setText(level2Been.getMaxCount());
        tv_count3.setText(level3Been.getMaxCount());
        tv_count4.setText(level4Been.getMaxCount());
        tv_count5.setText(level5Been.getMaxCount());

        //单次活动最高消费金额
        tv_single_activity_money1.setText(level1Been.getSingleMaxAmount());
        tv_single_activity_money2.setText(level2Been.getSingleMaxAmount());
        tv_single_activity_money3.setText(level3Been.getSingleMaxAmount());
        tv_single_activity_money4.setText(level4Been.getSingleMaxAmount());
        tv_single_activity_money5.setText(level5Been.getSingleMaxAmount());

        //活动总消费最高金额
        tv_total_activity_money1.setText(level1Been.getTotalMaxAmount());
        tv_total_activity_money2.setText(level2Been.getTotalMaxAmount());
        tv_total_activity_money3.setText(level3Been.getTotalMaxAmount());
        tv_total_activity_money4.setText(level4Been.getTotalMaxAmount());
        tv_total_activity_money5.setText(level5Been.getTotalMaxAmount());

    }
}
