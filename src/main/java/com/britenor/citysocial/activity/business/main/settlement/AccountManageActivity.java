/*
 * Lists the shop's payout accounts from SettlementApi. The user deletes one by swiping it or adds
 * one on another screen. The launch helpers write the mode into the bundle, onGetBundle reads it
 * back, and init builds the api, the adapter and its two callbacks before the first load. Every
 * request shows the loading dialog and hides it on both success and failure, and a failure shows a
 * toast with the error code. The list reloads whenever the refresh event arrives, and in select
 * mode a tapped account ends the screen with a result.
 */
package com.britenor.citysocial.activity.business.main.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.AccountAdapter;
import com.britenor.citysocial.api.business.SettlementApi;
import com.britenor.citysocial.dto.AccountDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.List;

/**
 * The shop's payout accounts (SettlementApi.accountList): swipe a row to delete it
 * (accountRemove), add one on AddAccountActivity (which posts 100004, and the list reloads).
 * Opened by accountAdd only to manage them; opened by accountSelect a tapped row goes back to the
 * caller as the JSON of its AccountDto under "AccountDto".
 */
public class AccountManageActivity extends BasicActivity {
    /**
     * Bundle key carrying the mode. MODE_MANAGE and MODE_SELECT are its two values, and only
     * MODE_SELECT changes what a row tap does.
     */
    private static final String MODE_KEY = "account_mode";
    private static final int MODE_MANAGE = 1;
    private static final int MODE_SELECT = 2;

    private RecyclerView mList;
    private AccountAdapter adapter;
    private SettlementApi api;
    /**
     * Stays MODE_MANAGE when the screen is opened without a bundle or without the key, so taps
     * then do nothing.
     */
    private int mode = MODE_MANAGE;

    /**
     * 管理收款账户
     */
    public static void accountAdd(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt(MODE_KEY, MODE_MANAGE);
        context.startActivity(bundle, AccountManageActivity.class);
    }

    /**
     * 选择收款账户: the choice comes back under requestCode as extra "AccountDto" (JSON).
     */
    public static void accountSelect(BasicActivity context, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(MODE_KEY, MODE_SELECT);
        context.startForResult(bundle, requestCode, AccountManageActivity.class);
    }

    private AccountAdapter.OnClickListener onClickListener = new AccountAdapter.OnClickListener() {
        @Override
        public void onClick(AccountDto accountDto) {
            // In manage mode a tap is ignored, and rows are only swiped for deletion.
            if (mode != MODE_SELECT) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("AccountDto", JsonUtil.toJson(accountDto));
            // Sets the result and closes, so the caller of accountSelect receives the JSON under
            // the request code it passed.
            finishResult(intent);
        }
    };

    private AccountAdapter.DeleteCallback deleteCallback = new AccountAdapter.DeleteCallback() {
        @Override
        public void delete(AccountDto accountDto, int position) {
            // The adapter position is kept as it was at swipe time and used unchanged when the
            // server answers, so the removed row is whatever sits at that index then.
            accountRemove(accountDto.getAccountId(), position);
        }
    };

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mode = bundle.getInt(MODE_KEY, MODE_MANAGE);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void init() {
        api = Http.http.createApi(SettlementApi.class);
        mList = (RecyclerView) findViewById(R.id.list);

        adapter = new AccountAdapter(context);
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 0, 0));
        adapter.setOnClickListener(onClickListener);
        adapter.setDeleteCallback(deleteCallback);

        // This is the first load. Later loads come only from the refresh event.
        accountList();
    }

    /**
     * 添加收款账户 (android:onClick of activity_account_manage)
     */
    public void onAddAccount(View view) {
        startActivity(null, AddAccountActivity.class);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // AddAccountActivity added an account
        if (event.getEventCode() == EventBusConstants.BSS_ACCOUNT_REFRESH) {
            accountList();
        }
    }

    private void accountList() {
        showLoadingDialog();
        api.accountList().enqueue(new CallBack<List<AccountDto>>() {
            @Override
            public void success(List<AccountDto> response) {
                dismissLoadingDialog();
                // replaceAll swaps in the whole list, so a reload after an add shows the server's
                // full current set instead of appending to the old rows.
                adapter.replaceAll(response);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * The row is removed only after the server confirms.
     */
    private void accountRemove(Long accountId, final int position) {
        showLoadingDialog();
        api.accountRemove(accountId).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                adapter.delete(position);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
