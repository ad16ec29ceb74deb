/*
 * Shows a paged list of sales-volume rows, with pull-down to reload and pull-up to load more.
 * initData requests one page of pageMax rows: on success, page 1 replaces mDatas and later pages
 * are appended. A message to mHandler then creates or refreshes the adapter and closes the loading
 * dialog. emptyView, a second pull-to-refresh layout, replaces the list when page 1 is empty, and
 * both layouts report to the same listener methods.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.LogUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.ClerkSaleVolAdapter;
import com.britenor.citysocial.api.business.ClerkApi;
import com.britenor.citysocial.dto.business.TwoClerkComDetDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务员销售量
 */
public class ClerkSaleVolActivity extends BasicActivity implements RefreshLayout.OnRefreshListener {
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.clerk_salevol_lv)
    ListView mSaleVolLv;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    private List<TwoClerkComDetDto.Content> mDatas = new ArrayList<>();
    private ClerkSaleVolAdapter mClerkSaleVolAdapter;
    private ClerkApi mClerkApi;
    /**
     * The page last requested. Pull-up raises it before asking, a page 1 request resets it, and a
     * failed pull-up lowers it again.
     */
    private int pageNum = 1;
    private int pageMax = 10;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_clerk_sales_volume;
    }

    /**
     * Bound to the looper of the thread that creates the activity, so adapter work runs there
     * after each reply. It is the only place the loading dialog is closed, so both success and
     * fail must post to it. The first message creates the adapter over mDatas; later ones notify
     * it of changes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (mClerkSaleVolAdapter == null) {
                mClerkSaleVolAdapter = new ClerkSaleVolAdapter(context, mDatas, R.layout.clerk_sale_volume_item);
                mSaleVolLv.setAdapter(mClerkSaleVolAdapter);
            } else {
                mClerkSaleVolAdapter.notifyDataSetChanged();
            }
        }
    };

    private void initData(final int pageNumber) {
        showLoadingDialog();
        // success checks the field pageNum, not pageNumber, so a page 1 request must reset the
        // field here for its reply to replace the list.
        if (pageNumber == 1) {
            pageNum=pageNumber;
        }
        mClerkApi.salePersonVolume(pageNumber, pageMax).enqueue(new CallBack<TwoClerkComDetDto>() {
            @Override
            public void success(TwoClerkComDetDto response) {

                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // A short page means there is no more data, so pull-up is turned off. For example,
                // with 23 rows and pageMax 10, pages 1 and 2 return 10 and keep BOTH, while page 3
                // returns 3 and leaves only TOP.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }

                if (pageNum == 1) {
                    mDatas.clear();
                    mDatas.addAll(response.getContent());
                    // An empty first page hides the list and shows emptyView, whose pull-down
                    // calls the same onPullDownToRefresh.
                    if(response.getContent().size() == 0){
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }else {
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
                ToastUtils.showToast(context,code);
                // A failed pull-up returns pageNum to the last loaded page so the next pull-up asks again.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                mHandler.sendEmptyMessage(0);
                LogUtil.e("xxx", "错误");
            }
        });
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
