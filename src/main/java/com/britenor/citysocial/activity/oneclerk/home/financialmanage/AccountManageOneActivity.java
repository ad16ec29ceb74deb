/*
 * Fetches the clerk's payout accounts into a RecyclerView and lets the caller pick one.
 * onGetBundle reads the clerk account from Hawk into mAssetsAccount, and every request uses that
 * value. init builds the list and makes the first fetch, and each ONECLERK_ACCOUNT_REFRESH event
 * from the bus fetches again. Each successful fetch replaces all rows with the server's list; a
 * failure keeps the rows already shown and shows a toast for the code.
 */
package com.britenor.citysocial.activity.oneclerk.home.financialmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.AccountOneAdapter;
import com.britenor.citysocial.api.oneclerk.FinancialApi;
import com.britenor.citysocial.dto.oneclerk.AccountOneDto;
import com.britenor.citysocial.dto.oneclerk.OneClerkInfoDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.utils.EventBusConstants;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * The one-level clerk's payout accounts (FinancialApi.selectAccount for the clerk account stored
 * under "one_clerk_info"). A tapped row goes back to the caller as the JSON of its AccountOneDto
 * under "AccountDto"; "添加提现账号" opens AddAccountOneActivity, which posts 101010, and the list
 * reloads.
 */
public class AccountManageOneActivity extends BasicActivity {

    private RecyclerView mList;
    private AccountOneAdapter adapter;
    private FinancialApi api;
    /**
     * This stays null when Hawk holds no "one_clerk_info", and selectAccount then sends null.
     */
    private String mAssetsAccount;

    /**
     * 选择提现账号: the choice comes back under requestCode as extra "AccountDto" (JSON).
     */
    public static void accountSelect(BasicActivity context, int requestCode) {
        // No bundle is passed because this screen reads nothing from it.
        context.startForResult(null, requestCode, AccountManageOneActivity.class);
    }

    private AccountOneAdapter.OnClickListener onClickListener = new AccountOneAdapter.OnClickListener() {
        @Override
        public void onClick(AccountOneDto accountDto) {
            Intent intent = new Intent();
            // The account travels as a JSON string, so the caller must parse it back into an
            // AccountOneDto.
            intent.putExtra("AccountDto", JsonUtil.toJson(accountDto));
            // The result is sent back through finishResult.
            finishResult(intent);
        }
    };

    @Override
    protected void onGetBundle(Bundle bundle) {
        OneClerkInfoDto info = Hawk.get("one_clerk_info");
        if (info != null) {
            mAssetsAccount = info.getUserAccount();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_account_manage_one;
    }

    @Override
    protected void init() {
        api = Http.http.createApi(FinancialApi.class);
        mList = (RecyclerView) findViewById(R.id.list);

        adapter = new AccountOneAdapter(context);
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 0, 0));
        // The listener is attached after the adapter is set and before any data arrives, so the
        // first rows are already clickable.
        adapter.setOnClickListener(onClickListener);

        selectAccount();
    }

    /**
     * 添加提现账号 (android:onClick of activity_account_manage_one)
     */
    public void onAddAccount(View view) {
        // The new account does not come back as a result; the refresh arrives later through the
        // event bus.
        startActivity(null, AddAccountOneActivity.class);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Without this, onEventComing would never receive the refresh event.
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        // Any other event code is passed to super and otherwise ignored here.
        super.onEventComing(event);
        // AddAccountOneActivity added an account
        if (event.getEventCode() == EventBusConstants.ONECLERK_ACCOUNT_REFRESH) {
            selectAccount();
        }
    }

    private void selectAccount() {
        showLoadingDialog();
        api.selectAccount(mAssetsAccount).enqueue(new CallBack<List<AccountOneDto>>() {
            @Override
            public void success(List<AccountOneDto> response) {
                dismissLoadingDialog();
                // replaceAll drops the old rows, so an account removed on the server disappears on
                // the next refresh.
                adapter.replaceAll(response);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
