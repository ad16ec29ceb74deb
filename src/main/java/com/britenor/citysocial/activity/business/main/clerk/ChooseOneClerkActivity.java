/*
 * Shows a paged list of level-one clerks, lets the user pick one and returns the pick to the
 * caller. Pages of pageMax rows come from ClerkApi.getAllOneClerk, and pageNum tracks the last
 * page asked for. Page 1 replaces mDatas and later pages append to it. Two refresh layouts take
 * turns: refresh holds the list, and emptyView is shown when the first page is empty; both send
 * their pulls to this activity. Results reach the list through mHandler, and a registration
 * elsewhere posts CHOOSE_SHOPCLERK_REFRESH, which reloads page 1.
 */
package com.britenor.citysocial.activity.business.main.clerk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.LogUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.ChoseOneNewAdpter;
import com.britenor.citysocial.api.business.ClerkApi;
import com.britenor.citysocial.dto.business.OneClerkDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseOneClerkActivity extends BasicActivity implements RefreshLayout.OnRefreshListener {

    /**
     * Callers use it as the request code, and onItemClick sets it as the result code.
     * ScanQrJoinActivity matches it against resultCode.
     */
    public static final int CHOOSE_ONE = 30583; // 选择一级店员的请求码

    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_choose_one)
    ListView mListView;

    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;

    private ChoseOneNewAdpter mChoseOneAdpter; // 适配器

    private ClerkApi mClerkApi;

    /**
     * The last page requested, counted from 1. It is bumped before a pull-up request and reset to
     * 1 by initData(1).
     */
    private int pageNum = 1;
    private int pageMax = 10;
    private List<OneClerkDto.Content> mDatas = new ArrayList<>();

    /**
     * The adapter is built from mDatas on the first message, whether that load succeeded or
     * failed. Later messages only call notifyDataSetChanged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (mChoseOneAdpter == null) {
                mChoseOneAdpter = new ChoseOneNewAdpter(context, mDatas, R.layout.layout_chose_one_item_new);
                mListView.setAdapter(mChoseOneAdpter);
            } else {
                mChoseOneAdpter.notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.choose_one_clerk;
    }

    @Override
    protected void init() {
        mClerkApi = Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);

        initData(1);
    }

    private void initData(final int pageNumber) {
        showLoadingDialog();
        // Only a page-1 request resets pageNum, because pull-ups have already set it in
        // onPullUpToRefresh. That lets success tell replace from append by pageNum alone.
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        mClerkApi.getAllOneClerk(pageNumber, pageMax).enqueue(new CallBack<OneClerkDto>() {
            @Override
            public void success(OneClerkDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // A short page, for example 7 rows with pageMax 10, turns off pull-up so no
                // further page is asked for. A full page of 10 keeps both directions.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (pageNum == 1) {
                    mDatas.clear();
                    mDatas.addAll(response.getContent());
                    // An empty first page swaps in emptyView, which init limited to pull-down, so
                    // a pull there calls initData(1) again.
                    if (response.getContent().size() == 0) {
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    mDatas.addAll(response.getContent());
                }

                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // A failed pull-up gives its page back so the next pull-up asks for it again.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                mHandler.sendEmptyMessage(0);
                LogUtil.e("xxx", "错误");

            }
        });
    }

    @OnItemClick(R.id.lv_choose_one)
    public void onItemClick(int position) {
        // initChecked runs before the tapped row is marked as checked. Then the row's nickname and
        // id go back in the result Intent.
        mChoseOneAdpter.initChecked();
        mChoseOneAdpter.getData().get(position).setCheck(true);
        mChoseOneAdpter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("clerkName", mChoseOneAdpter.getData().get(position).getNickname());
        intent.putExtra("userId", mChoseOneAdpter.getData().get(position).getId());
        setResult(CHOOSE_ONE, intent);
        // The same id is also posted as CHOOSE_ONECLERK on the event bus before the screen closes.
        EventBus.getDefault().post(new MessageEvent<Long>(EventBusConstants.CHOOSE_ONECLERK, mChoseOneAdpter.getData().get(position).getId()));
        finish();
    }

    @Override
    public void onPullDownToRefresh() {
        initData(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // This is a pre-increment: with pageNum 1 it asks for page 2 and leaves pageNum at 2,
        // which success then reads as an append.
        initData(++pageNum);
    }

    @OnClick({R.id.add_shop_clerk})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.add_shop_clerk:
                startActivity(null, BecOneClerkActivity.class);
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // BecOneClerkActivity posts this event after a successful registration. Reloading from
        // page 1 replaces the current rows.
        if (event.getEventCode() == EventBusConstants.CHOOSE_SHOPCLERK_REFRESH) {
            initData(1);
        }
    }
}
