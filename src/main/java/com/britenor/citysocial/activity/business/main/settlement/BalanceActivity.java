/*
 * Shows the current balance and leads to the transfer-out and recharge screens. The settlement API
 * is created in init, and the balance is fetched again on every onResume, so it is up to date
 * after returning from either screen.
 */
package com.britenor.citysocial.activity.business.main.settlement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.SettlementApi;
import com.britenor.citysocial.dto.business.SettlementDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

public class BalanceActivity extends BasicActivity {

    @InjectView(R.id.total_money)
    TextView totalMoney;
    /**
     * Set in init and used by every balance fetch.
     */
    private SettlementApi api;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bss_balance;
    }

    @Override
    protected void init() {
        api = Http.http.createApi(SettlementApi.class);
    }

    @OnClick({R.id.balance_out, R.id.balance_in})
    public void onClick(View view) {
        // The two buttons open the transfer-out screen and the recharge screen.
        switch (view.getId()) {
            case R.id.balance_out:
                TurnOutActivity.privateBalance(context);
                break;
            case R.id.balance_in:
                TurnInActivity.rechargeBalance(context);
                break;

        }
    }

    /**
     * Reloading here, rather than once in init, refreshes the balance after a transfer or
     * recharge.
     */
    @Override
    public void onResume() {
        super.onResume();
        assetsDetail();
    }

    private void assetsDetail() {
        showLoadingDialog();
        api.assetsDetail().enqueue(new CallBack<SettlementDetailDto>() {

            @Override
            public void success(SettlementDetailDto response) {
                dismissLoadingDialog();
                totalMoney.setText(StringUtil.to2Decimal(StringUtil.toDouble(response.getBalance())));
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // On failure the previous balance text stays and a toast is shown for the code.
                ToastUtils.showToast(context, code);
            }
        });
    }

}
