/*
 * Shows the user's refund requests as a paged list with pull-down refresh and pull-up loading of
 * more pages. init connects the adapter, layout manager, spacing decoration and refresh listener,
 * and every onResume reloads from page 1. getRefundList and the refresh listener share pageNum: a
 * pull-up raises it before the request, and a failed request for a later page lowers it again. The
 * loading dialog appears only for the activity's first request; later loads show just the refresh
 * spinner.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.UserRefundAdapter;
import com.britenor.citysocial.api.consumer.OrderApi;
import com.britenor.citysocial.dto.RefundDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;

import java.util.List;

public class RefundListActivity extends BasicActivity {
    @InjectView(R.id.list)
    RecyclerView mList;
    @InjectView(R.id.refresh)
    RefreshLayout mRefresh;
    @InjectView(R.id.no_data_img)
    ImageView no_data_img;
    private UserRefundAdapter adapter = null;
    private OrderApi orderApi = null;
    /**
     * The page currently requested, starting at 1.
     */
    private int pageNum = 1;
    /**
     * Page size; a reply shorter than this marks the last page.
     */
    private int pageMax = 10;
    /**
     * Makes sure only the first request shows the loading dialog.
     */
    private boolean isFirst = true;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_refund_list;
    }

    @Override
    protected void init() {
        orderApi = Http.http.createApi(OrderApi.class);
        adapter = new UserRefundAdapter(this);
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        // The decoration is drawn in fully transparent ARGB, so it adds only empty space around
        // items.
        mList.addItemDecoration(new LinearItemDecoration(Color.parseColor("#00000000"), 20, 0, 0));
        RefreshLayoutSet.set(mRefresh);
        mRefresh.setOnRefreshListener(refreshListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        getRefundList(1);
    }

    private void getRefundList(int pageNumber) {
        // Only a request for page 1 resets pageNum; other values are ignored because the pull-up
        // handler has already set pageNum to the page wanted.
        if (pageNumber == 1) pageNum = pageNumber;
        if (isFirst) {
            showLoadingDialog();
            isFirst = false;
        }

        orderApi.orderCancellist(pageNum, pageMax).enqueue(new CallBack<List<RefundDto>>() {
            @Override
            public void success(List<RefundDto> response) {
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
                // 7 items with a page size of 10 means no more pages, so only pull-down stays
                // enabled. A full page of 10 enables both directions even if nothing is left; the
                // next pull-up then returns 0 items and switches back to TOP.
                if (response.size() < pageMax) {
                    mRefresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    mRefresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (pageNum == 1) {
                    // The first page replaces the adapter's contents, so reloading on resume does
                    // not duplicate rows.
                    adapter.replaceAll(response);
                    // An empty first page swaps the list for the empty-state image.
                    if (response.size() == 0) {
                        mList.setVisibility(View.GONE);
                        no_data_img.setVisibility(View.VISIBLE);
                        no_data_img.setImageResource(R.mipmap.drawback);
                    } else {
                        mList.setVisibility(View.VISIBLE);
                        no_data_img.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages are appended to the rows already shown.
                    adapter.addAll(response);
                }

            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // Ends the spinner on both paths, so a failure does not leave the layout stuck in
                // refreshing.
                mRefresh.setRefreshing(false);
                // A later page that failed is asked for again by the next pull-up.
                if (pageNumber != 1) pageNum--;
                ToastUtils.showToast(RefundListActivity.this, code);
            }
        });
    }

    /**
     * Pull-down restarts from page 1, and pull-up asks for the page after pageNum.
     */
    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {

        @Override
        public void onPullDownToRefresh() {
            getRefundList(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // pageNum is advanced before the request is sent (and back when it fails).
            pageNum++;
            getRefundList(pageNum);
        }
    };
}
