package com.britenor.citysocial.activity.business.main.financial;

import android.os.Bundle;
import android.view.View;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.credit.CityCreditActivity;
import com.britenor.citysocial.activity.business.main.manage.ManagementDataActivity;
import com.britenor.citysocial.activity.business.main.settlement.BalanceActivity;
import com.britenor.citysocial.activity.business.main.settlement.SettlementCenterActivity;

/**
 * 财务管理: the shop owner's finance hub (MainBusinessFragment iv_cwgl), the business side of the
 * one-level clerk's FinancialActivity. Each row opens one screen; none of them takes extras.
 */
public class FinancialManageActivity extends BasicActivity {

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_financial_manage;
    }

    @Override
    protected void init() {

    }

    /**
     * The rows of activity_financial_manage (android:onClick).
     */
    public void onEntryClick(View view) {
        switch (view.getId()) {
            case R.id.ll_management://营业管理 (报表)
                startActivity(null, ManagementActivity.class);
                break;
            case R.id.ll_management_data://经营数据
                startActivity(null, ManagementDataActivity.class);
                break;
            case R.id.ll_settlement_center://结算中心
                startActivity(null, SettlementCenterActivity.class);
                break;
            case R.id.ll_balance://余额
                startActivity(null, BalanceActivity.class);
                break;
            case R.id.ll_city_credit://城市信用
                startActivity(null, CityCreditActivity.class);
                break;
        }
    }
}
