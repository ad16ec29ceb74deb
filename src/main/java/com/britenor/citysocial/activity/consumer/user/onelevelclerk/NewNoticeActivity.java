/*
 * Shows a paged list of the latest notices, ten per request, and opens a detail screen for the
 * tapped notice. init wires the refresh gestures and loads page one once. After that, only
 * pull-down (page one again) or pull-up (next page) fetch data. Both network callbacks update
 * newNoticeDtoList and the cursor pageNum and then signal handler, which ends the loading state,
 * swaps between the list and the no-data view, and builds or refreshes the adapter.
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
import com.britenor.citysocial.adapter.NewNoticeAdpter;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.dto.consumer.NewNoticeDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新通知
 */
public class NewNoticeActivity extends BasicActivity {

    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_new_notice)
    ListView lv_new_notice;
    @InjectView(R.id.ll_no_data)//没有数据的布局
    LinearLayout ll_no_data;

    private NewNoticeAdpter newNoticeAdpter;
    private ClerkApi clerkApi = null;
    private int pageNum = 1;
    private int pageMax = 10;
    private List<NewNoticeDto> newNoticeDtoList = new ArrayList<>();
    /**
     * Runs on the thread that built the activity. It is the single place where the dialog is
     * dismissed and the views refreshed after a request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // Only the ListView is hidden here, while the refresh layout stays visible alongside
            // the no-data view.
            if (newNoticeDtoList.size() == 0) {
                lv_new_notice.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                lv_new_notice.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
            // The first message builds the adapter over the list with the item_new_activity row
            // layout; later ones just notify it.
            if (newNoticeAdpter == null) {
                newNoticeAdpter = new NewNoticeAdpter(NewNoticeActivity.this, newNoticeDtoList, R.layout.item_new_activity);
                lv_new_notice.setAdapter(newNoticeAdpter);
            } else {
                newNoticeAdpter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_new_notice;
    }

    @Override
    protected void init() {
        clerkApi = Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);//刷新设置
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(refreshListener);
        // This is the only load not started by a gesture, so returning from a notice detail does
        // not reload the list.
        getNoticeList(1);//初始化数据
    }

    //数据刷新监听
    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {//下拉
            getNoticeList(1);
        }

        @Override
        public void onPullUpToRefresh() {//上啦
            pageNum++;
            getNoticeList(pageNum);
        }
    };

    @OnItemClick(R.id.lv_new_notice)
    public void onItemClick(int position) {//通知详情
        Bundle bundle = new Bundle();
        // position maps straight into newNoticeDtoList, and that row's id is sent under
        // "noticeId".
        bundle.putInt("noticeId", newNoticeDtoList.get(position).getId());
        startActivity(bundle, NewNoticeDetailActivity.class);
    }

    /**
     * 获取最新通知列表
     *
     * @param pageNumber
     */
    private void getNoticeList(final int pageNumber) {
        showLoadingDialog();
        // Page one restarts the cursor: after pages 1 to 4, a pull-down sets pageNum to 1 and the
        // next pull-up requests page 2.
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        clerkApi.noticeList(pageNumber, pageMax).enqueue(new CallBack<List<NewNoticeDto>>() {
            @Override
            public void success(List<NewNoticeDto> response) {
                refresh.setRefreshing(false);
                // With pageMax 10, a reply of 10 rows keeps pull-up on, and 9 or fewer switch to
                // pull-down only.
                if (response.size() < pageMax) {//如果返回的条数小于最大条数  上啦刷新 就不会有数据
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Decided by the field at reply time; appended rows follow the earlier pages in
                // the list.
                if (pageNum == 1) {
                    newNoticeDtoList.clear();
                    newNoticeDtoList.addAll(response);
                } else {
                    newNoticeDtoList.addAll(response);
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // A failed pull-up gives its page back, so the next pull-up asks for it again.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                // Signals even on failure so the dialog closes and the empty-state check runs.
                handler.sendEmptyMessage(0);
            }
        });
    }
}
