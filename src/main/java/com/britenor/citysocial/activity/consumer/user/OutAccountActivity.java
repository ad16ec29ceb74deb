/*
 * Lists the user's accounts from WalletApi in a RecyclerView, returns a tapped account to the
 * calling screen as JSON, and deletes an account on request. init creates the API client, wires
 * the adapter's click and delete callbacks, and then loads the list. The list is loaded again
 * whenever an ACCOUNT_REFRESH event arrives. Each request shows the loading dialog and dismisses
 * it in both its success and its fail callback, so those two paths must stay paired.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.AccountAdapter;
import com.britenor.citysocial.api.consumer.WalletApi;
import com.britenor.citysocial.dto.AccountDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.List;

public class OutAccountActivity extends BasicActivity {

    @InjectView(R.id.list)
    RecyclerView mList;

    private AccountAdapter adapter = null;
    private WalletApi api;

    /**
     * Selecting a row ends this screen with a result that holds the account, serialized by
     * JsonUtil under the extra key AccountDto, and the caller must read it back with that same
     * key.
     */
    private AccountAdapter.OnClickListener onClickListener = new AccountAdapter.OnClickListener() {
        @Override
        public void onClick(AccountDto accountDto) {
            Intent intent = new Intent();
            intent.putExtra("AccountDto", JsonUtil.toJson(accountDto));
            finishResult(intent);
        }
    };

    /**
     * The adapter passes the row position along with the account, and that position is kept so the
     * row is removed only after the server confirms the delete.
     */
    private AccountAdapter.DeleteCallback deleteCallback = new AccountAdapter.DeleteCallback() {
        @Override
        public void delete(AccountDto accountDto, int position) {
            accountRemove(accountDto.getAccountId(), position);
        }
    };

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_out_account;
    }

    @Override
    protected void init() {
        // The API client has to exist before accountList runs at the end of init, because both
        // requests go through it; mList must also be injected by this point.
        api = Http.http.createApi(WalletApi.class);

        adapter = new AccountAdapter(context);
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 0, 0));
        adapter.setOnClickListener(onClickListener);
        adapter.setDeleteCallback(deleteCallback);

        accountList();
    }

    /**
     * Opens the add-account screen without waiting for a result, so this list is refreshed through
     * the ACCOUNT_REFRESH event rather than through a returned result.
     */
    public void onAddAccount(View v) {
        startActivity(null, AddOutAccountActivity.class);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // an account was added elsewhere: reload the list
        if (event.getEventCode() == EventBusConstants.ACCOUNT_REFRESH) {
            accountList();
        }
    }

    private void accountList() {
        showLoadingDialog();
        api.accountList().enqueue(new CallBack<List<AccountDto>>() {
            @Override
            public void success(List<AccountDto> response) {
                dismissLoadingDialog();
                // replaceAll swaps in the whole response, so a reload replaces the existing rows
                // rather than appending to them.
                adapter.replaceAll(response);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // The numeric failure code is handed to ToastUtils for display, and the adapter
                // keeps whatever rows it already showed.
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void accountRemove(Long accountId, final int position) {
        showLoadingDialog();
        api.accountRemove(accountId).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                // The row is dropped locally by the position captured when the delete was
                // requested, so a successful delete triggers no reload.
                adapter.delete(position);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // On failure the row stays in the list.
                ToastUtils.showToast(context, code);
            }
        });
    }
}
