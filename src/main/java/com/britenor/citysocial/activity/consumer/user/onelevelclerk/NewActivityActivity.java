/*
 * Shows a paged list of the latest activities, ten per request, and opens a detail screen for the
 * tapped one. init only sets up the API and the refresh gestures, while onResume loads page one,
 * so the list reloads each time the screen returns to view. Each network callback updates
 * newActivityDtoList and the cursor pageNum, then sends an empty message to handler. The handler
 * ends the loading state, switches between the list and the no-data view, and creates or refreshes
 * the adapter.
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
import com.library.dto.MessageEvent;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.NewActivityAdpter;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.dto.consumer.NewActivityDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新活动
 */
public class NewActivityActivity extends BasicActivity {

    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_new_activity)
    ListView lv_new_activity;
    @InjectView(R.id.ll_no_data)//没有数据的布局
    LinearLayout ll_no_data;

    private NewActivityAdpter newActivityAdpter;
    private ClerkApi clerkApi = null;
    private int pageNum = 1;
    private int pageMax = 10;
    private List<NewActivityDto> newActivityDtoList = new ArrayList<>();
    /**
     * Created while the activity is constructed, so its messages run on the main thread. Both
     * callbacks funnel through it, which makes it the one place where the dialog is dismissed and
     * the views updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // An empty list, for example after a first load that returned nothing, hides the whole
            // refresh layout and shows the no-data view.
            if (newActivityDtoList.size() == 0) {
                refresh.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                refresh.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
            // The first message builds the adapter from the list and row layout; later messages
            // only ask it to redraw.
            if (newActivityAdpter == null) {
                newActivityAdpter = new NewActivityAdpter(NewActivityActivity.this, newActivityDtoList, R.layout.item_new_activity);
                lv_new_activity.setAdapter(newActivityAdpter);
            } else {
                newActivityAdpter.notifyDataSetChanged();
            }
        }
    };
    
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_new_activity;
    }

    @Override
    protected void init() {
        clerkApi = Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);//刷新设置
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(refreshListener);
    }
    /**
     * Runs after init on first start and again on each return, such as back from the detail
     * screen, so page one is fetched again and the cursor reset.
     */
    @Override
    public void onResume() {
        super.onResume();
        getNewActivityList(1);//初始化数据
    }

    //数据刷新监听
    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {//下拉
            getNewActivityList(1);
        }

        @Override
        public void onPullUpToRefresh() {//上啦
            pageNum++;
            getNewActivityList(pageNum);
        }
    };

    @OnItemClick(R.id.lv_new_activity)
    public void onItemClick(int position) {//活动详情
        Bundle bundle = new Bundle();
        // position indexes newActivityDtoList directly, and the id travels under the key
        // "avtivityId".
        bundle.putInt("avtivityId", newActivityDtoList.get(position).getId());
        startActivity(bundle, NewActivityDetailActivity.class);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
    }

    /**
     * 获取最新活动列表
     * @param pageNumber
     */
    private void getNewActivityList(final int pageNumber) {
        showLoadingDialog();
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        clerkApi.staskList(pageNumber,pageMax).enqueue(new CallBack<List<NewActivityDto>>() {
            @Override
            public void success(List<NewActivityDto> response) {
                refresh.setRefreshing(false);
                // Fewer than pageMax rows, say 4 of 10, means there is no further page, so only
                // pull-down stays enabled.
                if (response.size() < pageMax) {//如果返回的条数小于最大条数  上啦刷新 就不会有数据
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Replace or append is decided by the field at reply time, which a page-one
                // request has just reset to 1.
                if (pageNum == 1) {
                    newActivityDtoList.clear();
                    newActivityDtoList.addAll(response);
                } else {
                    newActivityDtoList.addAll(response);
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                // Undoes the pull-up increment when this request is still the latest, so a failed
                // page 2 sets pageNum back to 1.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum = pageNumber - 1;
                }
                ToastUtils.showToast(context, code);
                // Signals the handler even on failure, so the loading dialog closes and the
                // empty-state check runs on the unchanged list.
                handler.sendEmptyMessage(0);
            }
        });
    }
}
