/*
 * Settlement screen that shows the balance, the deposit and the last transfer dates fetched from
 * SettlementApi, and links to the transfer-in, transfer-out, record and account screens. init
 * creates the api and a TurnOutDialog. onResume reloads the figures each time the screen returns
 * to the foreground, so they are fetched again after coming back from any screen it opened.
 * onClick dispatches by view id to static starters on the other activities.
 */
package com.britenor.citysocial.activity.business.main.settlement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.SettlementApi;
import com.britenor.citysocial.dialog.TurnOutDialog;
import com.britenor.citysocial.dto.business.SettlementDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

/**
 * Description: 结算中心
 */
public class SettlementCenterActivity extends BasicActivity {

    @InjectView(R.id.month_sell)
    TextView monthSell;
    @InjectView(R.id.platform_goal)
    TextView platformGoal;
    @InjectView(R.id.turn_out_time)
    TextView turnOutTime;
    @InjectView(R.id.turn_into_time)
    TextView turnIntoTime;

    private TurnOutDialog turnOutDialog;
    private SettlementApi api;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_settlement_center;
    }

    @Override
    protected void init() {
        // assetsDetail sends its request through this api.
        api = Http.http.createApi(SettlementApi.class);

        turnOutDialog = new TurnOutDialog(context);
        turnOutDialog.setCallback(new TurnOutDialog.Callback() {
            @Override
            public void callback(int type) {
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.turn_into_balance, R.id.turn_out_balance, R.id.turn_into,
            R.id.turn_out, R.id.turn_out_record_layout, R.id.turn_into_record_layout,
            R.id.turn_out_account_manage_layout, R.id.month_sell})
    public void onClick(View view) {
        // The balance and guarantee actions each open TurnInActivity or TurnOutActivity through a
        // different starter, and the record rows open TurnRecordActivity in out or in mode.
        // month_sell is wired to this method but has no case, so clicking it does nothing.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.turn_into_balance:
                TurnInActivity.rechargeBalance(context);
                break;
            case R.id.turn_out_balance:
                TurnOutActivity.privateBalance(context);
                break;
            case R.id.turn_into:
                TurnInActivity.rechargeGuarantee(context);
                break;
            case R.id.turn_out:
                TurnOutActivity.privateGuarantee(context);
                break;
            case R.id.turn_out_record_layout:
                TurnRecordActivity.turnOutRecord(context);
                break;
            case R.id.turn_into_record_layout:
                TurnRecordActivity.turnInRecord(context);
                break;
            case R.id.turn_out_account_manage_layout:
                AccountManageActivity.accountAdd(context);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        assetsDetail();
    }

    /**
     * Shows the loading dialog, then sends one asynchronous request; both success and fail dismiss
     * the dialog, so it closes on either reply.
     */
    private void assetsDetail() {
        showLoadingDialog();
        api.assetsDetail().enqueue(new CallBack<SettlementDetailDto>() {
            @Override
            public void success(SettlementDetailDto response) {
                dismissLoadingDialog();
                // The balance goes to monthSell and the deposit to platformGoal; each is converted
                // to double, formatted by to2Decimal and prefixed with ￥.
                monthSell.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(response.getBalance().doubleValue())));
                platformGoal.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(response.getDeposit().doubleValue())));
                // A latest-out time of 0 is treated as no transfer yet and shows a placeholder.
                // Any other value is formatted as yyyy-MM-dd after a last-transfer-out label, and
                // the transfer-in time below follows the same rule.
                if (response.getLastestOut() == 0) {
                    turnOutTime.setText("暂无转出记录");
                } else {
                    turnOutTime.setText(StringUtil.toString("上次转出时间" + DateUtil.parseToString(response.getLastestOut(), "yyyy-MM-dd")));
                }
                if (response.getLastestIn() == 0) {
                    turnIntoTime.setText("暂无转入记录");
                } else {
                    turnIntoTime.setText(StringUtil.toString("上次转入时间" + DateUtil.parseToString(response.getLastestIn(), "yyyy-MM-dd")));
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // The failure code is passed to ToastUtils, which shows a toast for it.
                ToastUtils.showToast(context, code);
            }
        });
    }
}
