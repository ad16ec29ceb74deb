/*
 * Shows a paged, pull-to-refresh list of second-level clerks for the account passed in the launch
 * bundle, and opens chat or commission details for a row. init wires both refresh layouts to this
 * activity and loads page 1. initData requests a page of pageMax rows, and the callback merges it
 * into twoClerkList and posts to mHandler, which builds or refreshes the adapter and closes the
 * loading dialog. pageNum is shared state: pull-up increments it before calling initData,
 * pull-down resets it to 1, and a failed later page steps it back.
 */
package com.britenor.citysocial.activity.oneclerk.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.LogUtil;
import com.library.utils.UserType;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.adapter.TwoClerkManageAdapter;
import com.britenor.citysocial.api.oneclerk.ColleagueApi;
import com.britenor.citysocial.dto.business.ClerkListDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级店员管理
 */
public class TwoClerkManageActivity extends BasicActivity implements TwoClerkManageAdapter.Option, RefreshLayout.OnRefreshListener {


    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_twoclerk_manage)
    ListView mTwoListV;
    /**
     * Read from the "assetsAccount" bundle key and sent with every page request; it stays null
     * when no bundle arrives.
     */
    private String mAssetsAccount;
    private int pageNum = 1;
    private int pageMax = 10;
    /**
     * Changed in place by clear and addAll and never reassigned, because this same instance is
     * handed to the adapter.
     */
    private List<ClerkListDto.Content> twoClerkList = new ArrayList<>();
    private TwoClerkManageAdapter mTwoClerkManageAdapter;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    private ColleagueApi mClerkApi;


    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mAssetsAccount = bundle.getString("assetsAccount");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_two_clerk_manage;
    }

    @Override
    protected void init() {
        mClerkApi = Http.http.createApi(ColleagueApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        // emptyView replaces the list when page 1 comes back empty. It allows only pull-down, so
        // the user can retry from the empty state.
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);

        initData(1);
    }

    private void initData(int i) {
        showLoadingDialog();
        // Only page 1 writes pageNum here; for later pages onPullUpToRefresh has already
        // incremented it, so i and pageNum agree.
        if (i == 1) {
            pageNum = i;
        }
        mClerkApi.twoClerkManage(i, pageMax, mAssetsAccount).enqueue(new CallBack<ClerkListDto>() {
            @Override
            public void success(ClerkListDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // With pageMax 10, a response of 7 rows is taken as the last page and turns
                // pull-up off. Exactly 10 rows keeps pull-up on, even if the next page then comes
                // back empty.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }

                // Page 1 replaces the list and chooses which layout is visible; later pages only
                // append.
                if (pageNum == 1) {
                    twoClerkList.clear();
                    twoClerkList.addAll(response.getContent());
                    if (response.getContent().size() == 0) {
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    twoClerkList.addAll(response.getContent());
                }
                mHandler.sendEmptyMessage(0);

            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Undoes the pull-up increment so the next pull-up asks for the same page again.
                // For example, a failed page 3 leaves pageNum at 2.
                if (pageNum > 1) {
                    pageNum--;
                }
                mHandler.sendEmptyMessage(0);
                LogUtil.e("xxx", "错误");
            }
        });
    }

    /**
     * Constructed without a Looper, so it runs on the thread that creates the activity; all
     * adapter work happens here after each response.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // The adapter is created on the first response and reused afterwards; this activity is
            // passed in as the Option that receives news and see.
            if (mTwoClerkManageAdapter == null) {
                mTwoClerkManageAdapter = new TwoClerkManageAdapter(context, twoClerkList, R.layout.two_clerk_manage_item, TwoClerkManageActivity.this);
                mTwoListV.setAdapter(mTwoClerkManageAdapter);
            } else {
                mTwoClerkManageAdapter.notifyDataSetChanged();
            }

        }
    };

    @Override
    public void news(int position) {
        ChatActivity.open(context,twoClerkList.get(position).getiM(), UserType.TWOCLERK,twoClerkList.get(position).getNickname());

    }

    @Override
    public void see(int position) {
        Bundle bundle = new Bundle();
        // The clerk's id and nickname go under the keys that TwoManageDetailsActivity reads in
        // onGetBundle.
        bundle.putLong(TwoManageDetailsActivity.ITEMID,twoClerkList.get(position).getId());
        bundle.putString("two_manage_name",twoClerkList.get(position).getNickname());
        startActivity(bundle,TwoManageDetailsActivity.class);

    }

    @Override
    public void onPullDownToRefresh() {
        initData(1);
    }

    @Override
    public void onPullUpToRefresh() {
        pageNum++;
        initData(pageNum);
    }


}
