/*
 * Shows a paged list of entries fetched through ClerkApi.raidersList, with pull-down reloading
 * from page one and pull-up loading the next page of pageMax rows. Each response updates the
 * shared advanceMasterDtoList and pageNum, then posts an empty message. The handler for that
 * message creates or refreshes the adapter and switches between the list and the no-data view.
 * Tapping a row opens AdvanceMasterDetailActivity with that row's id.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.library.activity.BasicActivity;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.AdvanceMasterAdpter;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.dto.consumer.AdvanceMasterDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预备升级
 */
public class AdvancedMasterActivity extends BasicActivity {
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    private ClerkApi clerkApi = null;
    @InjectView(R.id.lv_advance_master)
    ListView lv_advance_master;
    /**
     * Last page requested, starting at 1; pull-up increments it before requesting, and a failed
     * request for that page steps it back.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server; a response shorter than this is taken as the last page.
     */
    private int pageMax = 10;
    private AdvanceMasterAdpter advanceMasterAdpter;
    private List<AdvanceMasterDto> advanceMasterDtoList = new ArrayList<>();
    @InjectView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_advance_master;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // The adapter is built once over the same list object, so later additions or clears
            // only need notifyDataSetChanged.
            if (advanceMasterAdpter == null) {
                advanceMasterAdpter = new AdvanceMasterAdpter(AdvancedMasterActivity.this, advanceMasterDtoList, R.layout.item_new_activity);
                lv_advance_master.setAdapter( advanceMasterAdpter);
            } else {
                advanceMasterAdpter.notifyDataSetChanged();
            }
            // An empty list, including after a failed first load, hides the ListView and shows the
            // no-data container instead.
            if (advanceMasterDtoList.size() == 0) {
                lv_advance_master.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                lv_advance_master.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
        }
    };
    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            getRaidersList(1);
        }

        @Override
        public void onPullUpToRefresh() {
            pageNum++;
            getRaidersList(pageNum);
        }
    };

    @Override
    protected void init() {
        clerkApi= Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(refreshListener);
        getRaidersList(1);
    }

    @OnItemClick(R.id.lv_advance_master)
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // Positions match advanceMasterDtoList because the adapter was built over that same list.
        bundle.putInt("advanceMasterId",advanceMasterDtoList.get(position).getId());
        startActivity(bundle,AdvanceMasterDetailActivity.class);
    }

    private void getRaidersList(final int pageNumber) {
        showLoadingDialog();
        // A page-1 request resets pageNum so that the success branch replaces the list instead of
        // appending to it.
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }

        clerkApi.raidersList(pageNumber, pageMax).enqueue(new CallBack<List<AdvanceMasterDto>>() {
            @Override
            public void success(List<AdvanceMasterDto> response) {
                refresh.setRefreshing(false);
                // Example: with pageMax 10, a 7-row response means no further page, so only the
                // top (pull-down) direction stays enabled; a full 10 rows re-enables both
                // directions.
                if (response.size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (pageNum == 1) {
                    advanceMasterDtoList.clear();
                    advanceMasterDtoList.addAll(response);
                } else {
                    advanceMasterDtoList.addAll(response);
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                // Example: pull-up raised pageNum from 2 to 3 and page 3 failed, so pageNum
                // returns to 2 and the next pull-up asks for page 3 again; the equality check
                // leaves pageNum alone if it has changed since.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                ToastUtils.showToast(context, code);
                // The handler still runs on failure, so the loading dialog is dismissed and the
                // list or no-data view reflects the unchanged data.
                handler.sendEmptyMessage(0);
            }
        });
    }
}
