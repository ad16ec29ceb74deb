/*
 * Shows a paged list of profit records fetched from ClerkApi.incomeList. Pull-down reloads page 1
 * and pull-up fetches the next page. Each response is merged into mProfitListDtos, then a handler
 * message redraws the screen: it toggles between the list and the empty-state view, and creates
 * the adapter once or notifies it. pageNum is shared by the pull-up listener and the callbacks,
 * and it decides whether a response replaces or extends the list.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.ProfitListAdpter;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.dto.consumer.ProfitListDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfitListActivity extends BasicActivity {
    private ClerkApi mClerkApi;
    @InjectView(R.id.listview)
    ListView mListView;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private ProfitListAdpter mProfitListAdpter;
    /**
     * This is the single list handed to the adapter, and it is only cleared and refilled in place,
     * so the adapter always sees the same list object.
     */
    private List<ProfitListDto> mProfitListDtos = new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_profit_list;
    }

    @Override
    protected void init() {
        mClerkApi = Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(refreshListener);
        getProfitList(1);
    }

    private void getProfitList(int pageNumber) {
        showLoadingDialog();
        // Only a page-1 request resets pageNum; for later pages the pull-up listener has already
        // advanced it before calling here.
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        mClerkApi.incomeList(pageNumber, pageMax).enqueue(new CallBack<List<ProfitListDto>>() {
            @Override
            public void success(List<ProfitListDto> response) {
                refresh.setRefreshing(false);
                // A short page marks the end. With pageMax 10, a response of 7 items leaves only
                // pull-down enabled, while 10 items keeps pull-up on for the next page.
                if (response.size()<pageMax){
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                }else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // The choice between replacing and appending comes from pageNum, not from the page
                // number passed into this request.
                if (pageNum==1){
                    mProfitListDtos.clear();
                    mProfitListDtos.addAll(response);
                }else {
                    mProfitListDtos.addAll(response);
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                // A failed later page steps pageNum back. If page 2 fails, pageNum returns to 1
                // and the next pull-up asks for page 2 again; page 1 is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.showToast(context,code);
                // This is sent even on failure, so the loading dialog is dismissed and the
                // empty-state view still matches the current list.
                handler.sendEmptyMessage(0);
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();

            if (mProfitListDtos.size() == 0) {
                mListView.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                mListView.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }

            if (mProfitListAdpter==null){
                mProfitListAdpter =new ProfitListAdpter(ProfitListActivity.this, mProfitListDtos, R.layout.item_profit_list);
                mListView.setAdapter(mProfitListAdpter);
            }else {
                mProfitListAdpter.notifyDataSetChanged();
            }

        }
    };
    private int pageNum=1;
    private int pageMax=10;
    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            getProfitList(1);
        }

        @Override
        public void onPullUpToRefresh() {
            pageNum++;
            getProfitList(pageNum);
        }
    };

}
