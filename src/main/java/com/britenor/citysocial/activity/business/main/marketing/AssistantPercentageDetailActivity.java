/*
 * Shows an assistant's commission records as a paged list that grows when the user pulls up and
 * starts again from the first page when the user pulls down. The assistant id and name come from
 * the bundle, and init loads the first page. Each network reply updates the shared record list and
 * the page counter. It then posts to a handler that builds the adapter on first use and refreshes
 * it afterwards. On the first page the two refresh layouts swap visibility, so an empty result
 * shows the empty view.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.AssistantPercentageAdpter;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.AssistantPercentageListDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AssistantPercentageDetailActivity extends BasicActivity implements RefreshLayout
        .OnRefreshListener {


    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_assistant_percentage)
    ListView lv_assistant_percentage;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;


    private int assistantId;
    private String assistantName;

    private MarketingApi marketingApi = null;
    private int pageNum = 1;
    /**
     * The number of rows asked for per page; a reply shorter than this is taken as the last page.
     */
    private int pageMax = 10;
    /**
     * Holds every loaded row across pages; it is cleared only when page 1 comes back, so later
     * pages are appended to it.
     */
    private List<AssistantPercentageListDto.ContentBean> assistantPercentageList = new ArrayList<>();
    private AssistantPercentageAdpter assistantPercentageAdpter;


    @Override
    protected void onGetBundle(Bundle bundle) {
        assistantId = bundle.getInt("assistantId");
        assistantName = bundle.getString("assistantName");
        tv_title.setText(assistantName + "");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_assistant_percentage;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);

        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);

        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);

        getCommissionDetail(1);
    }

    private void getCommissionDetail(int pageNum) {
        showLoadingDialog();
        // Only a page-1 request resets the counter, because onPullUpToRefresh has already raised
        // it before asking for a later page.
        if (pageNum == 1) {
            this.pageNum = pageNum;
        }
        marketingApi.commissionDetail(assistantId, pageNum, pageMax, null, null, null).enqueue(new CallBack<AssistantPercentageListDto>() {
            @Override
            public void success(AssistantPercentageListDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // With pageMax at 10, a reply of 7 rows turns pull-up off, while a reply of
                // exactly 10 leaves it on.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Page 1 replaces the list and decides which of the two layouts is visible; later
                // pages only append and leave visibility as it is.
                if (AssistantPercentageDetailActivity.this.pageNum == 1) {
                    assistantPercentageList.clear();
                    assistantPercentageList.addAll(response.getContent());
                    if (response.getContent().size() == 0) {
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    assistantPercentageList.addAll(response.getContent());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Stepping the counter back after a failed later page makes the next pull-up ask
                // for the same page again; a failure on page 3 leaves the counter at 2, so the
                // next pull-up requests page 3.
                if (AssistantPercentageDetailActivity.this.pageNum > 1) {
                    AssistantPercentageDetailActivity.this.pageNum--;
                }
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Both callbacks finish through this handler, which hides the loading dialog and creates the
     * adapter over the shared list on the first reply. Later replies only notify the adapter,
     * since the list object is changed in place and never replaced.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (assistantPercentageAdpter == null) {
                assistantPercentageAdpter = new AssistantPercentageAdpter(AssistantPercentageDetailActivity.this, assistantPercentageList, R.layout.item_assistant_percentage);
                lv_assistant_percentage.setAdapter(assistantPercentageAdpter);
            } else {
                assistantPercentageAdpter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Both refresh layouts use this listener, so pulling down on the empty view reloads page 1 as
     * well.
     */
    @Override
    public void onPullDownToRefresh() {
        getCommissionDetail(1);
    }

    @Override
    public void onPullUpToRefresh() {
        pageNum++;
        getCommissionDetail(pageNum);
    }
}
