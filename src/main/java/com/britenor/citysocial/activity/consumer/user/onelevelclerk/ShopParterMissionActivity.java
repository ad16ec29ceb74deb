/*
 * Shows one shop's tasks in a paged, pull-to-refresh list under a header with the shop's image,
 * name and star rating. The shop arrives in the launch bundle, init sets up the API client and
 * views, and onResume loads page 1 each time the screen returns. shopTask fetches a page into the
 * shared taskListBeans list and posts to handler, which hides the spinners, toggles the empty view
 * and creates or refreshes the adapter. A row click opens a detail screen, and the adapter's
 * connectTask callback claims a task through acceptTask, which then reloads page 1.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.GlideUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.ShopParterMissionAdpter;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.dto.consumer.ShopParterDto;
import com.britenor.citysocial.dto.consumer.ShopParterMissionDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.StarDisplayView;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopParterMissionActivity extends BasicActivity implements ShopParterMissionAdpter.Option {


    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_shop_parter_mission)
    ListView lv_shop_parter_mission;
    @InjectView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @InjectView(R.id.iv_bg_icon)
    ImageView iv_bg_icon;
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    @InjectView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @InjectView(R.id.shop_star)
    StarDisplayView shop_star;
    private ClerkApi clerkApi = null;
    private ShopParterMissionAdpter shopParterMissionAdpter;
    /**
     * Set only in onGetBundle; init and shopTask both read it, so the screen needs a
     * "shopListBean" extra before init runs.
     */
    private ShopParterDto.ShopListBean shopListBean;

    @Override
    protected void onGetBundle(Bundle bundle) {
        shopListBean = (ShopParterDto.ShopListBean) bundle.getSerializable("shopListBean");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_parter_mission;
    }

    @Override
    protected void init() {
        // clerkApi has to exist before onResume calls shopTask, which is why it is created here.
        clerkApi = Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);
        // Both pull directions start enabled; shopTask narrows this to TOP when a page comes back
        // short.
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(refreshListener);
        GlideUtil.loadPicture(shopListBean.getImage(), iv_icon, R.drawable.default_image, R.drawable.default_image);
        tv_shop_name.setText(shopListBean.getName());
        lv_shop_parter_mission.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Refresh is enabled only while the first row is visible, so dragging down from
                // mid-list scrolls the list instead of starting a refresh.
                if (firstVisibleItem == 0) {
                    refresh.setEnabled(true);
                } else {
                    refresh.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on every resume shows current data after returning from a detail screen
        // but drops any further pages that were loaded.
        shopTask(1);
    }

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            shopTask(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // pageNum advances before the request; shopTask resets it when asked for page 1 and
            // steps it back when the request for that page fails.
            pageNum++;
            shopTask(pageNum);
        }
    };

    /**
     * pageNum is the last page requested; pageMax is both the page size sent to the server and the
     * count that decides whether another page may exist.
     */
    private int pageNum = 1;
    private int pageMax = 10;
    /**
     * One list instance is shared: shopTask mutates it, handler checks its size, the adapter
     * renders it, and clicks index into it.
     */
    private List<ShopParterMissionDto.TaskListBean> taskListBeans = new ArrayList<>();

    /**
     * Success and failure both end here: the spinner and loading dialog are stopped, then either
     * the list or the no-data view is shown depending on whether taskListBeans is empty.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (taskListBeans.size() == 0) {
                lv_shop_parter_mission.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                lv_shop_parter_mission.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
            // The adapter is built on the first message around the shared list; later messages
            // only notify it, which works because the list is changed in place rather than
            // replaced.
            if (shopParterMissionAdpter == null) {
                shopParterMissionAdpter = new ShopParterMissionAdpter(ShopParterMissionActivity.this, taskListBeans, R.layout.item_shop_parter_mission, ShopParterMissionActivity.this);
                lv_shop_parter_mission.setAdapter(shopParterMissionAdpter);
            } else {
                shopParterMissionAdpter.notifyDataSetChanged();
            }
        }
    };

    @OnItemClick(R.id.lv_shop_parter_mission)
    public void onItemClick(int position) {

        // Type 3 tasks open BountyMissionDetailActivity, and every other type opens
        // MissionDetailActivity; both receive the task id and isClerk set to false.
        if (taskListBeans.get(position).getType() != 3) {
            Bundle bundle = new Bundle();
            bundle.putLong("look_task_details_user_id", taskListBeans.get(position).getTaskId());
            bundle.putBoolean("isClerk", false);
            Intent intent = new Intent(context, MissionDetailActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("look_task_details_user_id", taskListBeans.get(position).getTaskId());
            bundle.putBoolean("isClerk", false);
            Intent intent = new Intent(context, BountyMissionDetailActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 查询认领任务列表
     *
     * @param page
     */
    private void shopTask(final int page) {
        showLoadingDialog();
        // Resetting pageNum for page 1 makes the success branch replace the list instead of
        // appending to it.
        if (page == 1) {
            pageNum = page;
        }
        clerkApi.shopTask(shopListBean.getShopId(), page, pageMax).enqueue(new CallBack<ShopParterMissionDto>() {
            @Override
            public void success(ShopParterMissionDto response) {
                refresh.setRefreshing(false);
                shop_star.setStar((int) response.getStar());
                // With pageMax 10, a reply of 7 tasks leaves only pull-down, since no further page
                // is expected; a reply of exactly 10 keeps pull-up, so a full last page leads to
                // one more request that comes back short.
                if (response.getTaskList().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Page 1 replaces the rows; later pages append, e.g. page 2 adds rows 11 to 20
                // after the first ten.
                if (pageNum == 1) {
                    taskListBeans.clear();
                    taskListBeans.addAll(response.getTaskList());
                } else {
                    taskListBeans.addAll(response.getTaskList());
                }

                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // pageNum is stepped back only if this failed page is still the latest one
                // requested; e.g. a failed pull-up to page 3 sets pageNum to 2, so the next
                // pull-up asks for 3 again, while a failed page 1 leaves it at 1.
                if (page > 1 && page == pageNum) {
                    pageNum--;
                }
                // Posting even on failure dismisses the loading dialog and redraws the list
                // already held.
                handler.sendEmptyMessage(0);
            }
        });
    }


    /**
     * 店员认领任务
     *
     * @param taskId
     */
    private void acceptTask(final int taskId) {
        showLoadingDialog();
        clerkApi.acceptTask(taskId).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                // ACCEPTTASK is posted on the default EventBus for any subscribers, and page 1 is
                // then reloaded so the list reflects the claimed task.
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.ACCEPTTASK));
                showMessage("操作成功");
                shopTask(1);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    @Override
    public void connectTask(int position) {
        // The adapter calls this through Option with a row position; the task at that index in
        // taskListBeans is the one claimed.
        acceptTask(taskListBeans.get(position).getTaskId());
    }
}
