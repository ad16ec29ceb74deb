/*
 * Lists settled task schedules page by page, with filtering by name and status, opening a row, and
 * deleting a row. init creates the API, sets up the list and empty-view refresh layouts, loads
 * page 1 and builds the status popup. initData requests a page and fills mTaskListBeanList,
 * replacing it on page 1 and appending otherwise, then messages handler, which rebuilds or
 * refreshes the adapter. pageNum and mTaskListBeanList are the shared state, and deletes reload
 * page 1 through an EventBus event this activity also receives.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.AlreadySettlerTaskAdapter;
import com.britenor.citysocial.api.business.TaskApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.TaskScheduleListDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.DefaultSelectPopup;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 已结算任务排期
 */
public class AlreadySettleTaskActivity extends BasicActivity implements RefreshLayout.OnRefreshListener, AlreadySettlerTaskAdapter.Option {

    @InjectView(R.id.lv_taskschedule)
    ListView lv_taskschedule;

    private AlreadySettlerTaskAdapter adapter;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;

    @InjectView(R.id.et_name)
    EditText et_name;

    @InjectView(R.id.tv_condition)
    TextView tv_condition;

    @InjectView(R.id.iv_condition)
    ImageView iv_condition;

    @InjectView(R.id.ll_condition)
    LinearLayout ll_condition;

    /**
     * 1-based page index. It is reset to 1 by a page-1 request, advanced by pull-up, and stepped
     * back when a later page fails.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server; a page shorter than this turns pull-up off, e.g. 7 rows
     * returned means no page after it.
     */
    private int pageMax = 10;
    /**
     * The same list instance is handed to every adapter built in handler, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<TaskScheduleListDto.TaskListBean> mTaskListBeanList = new ArrayList<>();

    private IOSAlertDialog deleteDialog;

    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;

    /**
     * Search text sent as a filter; it stays null until the first search or pull-down, and
     * changing the status filter keeps it.
     */
    private String name;
    /**
     * Null means no status filter; the popup's dismiss listener sets 4, 6 or 7 from the chosen
     * label.
     */
    private Integer status;
    private TaskApi api;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_alreadysettletask_bussiness;
    }

    @Override
    protected void init() {
        // The API must exist before initData below, which uses it straight away.
        api = Http.http.createApi(TaskApi.class);

        // The list layout allows both pull directions, while the empty view allows only pull-down,
        // since an empty list has no next page; both report to this activity.
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        // The first load is unfiltered: status is null here and name is still null.
        status=null;
        initData(1);

        statusSelectPopup = new DefaultSelectPopup(this);
        List<DefaultSelectPopup.DefaultOption> optionList = new ArrayList<>();

        // The first option starts selected, matching the null status used by the first load.
        optionList.add(statusSelectPopup.new DefaultOption(null, "全选", true));
        optionList.add(statusSelectPopup.new DefaultOption(null, "已完成", false));
        optionList.add(statusSelectPopup.new DefaultOption(null, "终止", false));
        optionList.add(statusSelectPopup.new DefaultOption(null, "未完成", false));
        statusSelectPopup.setDefaultData(optionList);
        statusSelectPopup.setSelectedListener(onSelectListener);
        // Runs on every dismiss, including one with no new choice, so closing the popup always
        // reloads page 1 with the label now shown.
        statusSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                iv_condition.setImageResource(R.mipmap.triangle_down);
                // Cleared first so that label text matching no branch below means no status
                // filter.
                status=null;
                if ("全选".equals(tv_condition.getText().toString().trim())) {
                    status=null;
                } else if ("已完成".equals(tv_condition.getText().toString().trim())) {
                    status=4;
                } else if ("终止".equals(tv_condition.getText().toString().trim())) {
                    status=6;
                } else if ("未完成".equals(tv_condition.getText().toString().trim())) {
                    status=7;
                }
                initData(1);
            }
        });
    }

    /**
     * A page-1 call resets pageNum itself; for later pages the caller must already have advanced
     * pageNum to pageNumber.
     */
    private void initData(final int pageNumber) {
        showLoadingDialog();
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        api.endTaskList(pageNumber, pageMax, status, name).enqueue(new CallBack<TaskScheduleListDto>() {
            @Override
            public void success(TaskScheduleListDto response) {
                dismissLoadingDialog();
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);

                // E.g. 10 rows returned keeps BOTH so pull-up can fetch more, while 3 rows sets
                // TOP because the last page was reached.
                if (response.getTaskList().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }

                // Branches on the field, not the argument, so a page-1 request always takes the
                // replace path.
                if (pageNum==1){
                    //刷新，清空后重新添加
                    mTaskListBeanList.clear();
                    mTaskListBeanList.addAll(response.getTaskList());
                    //排除没有内容时显示
                    if (response.getTaskList().size()==0){
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }else {
                    //加载更多，进行累加
                    mTaskListBeanList.addAll(response.getTaskList());
                }
                // handler updates the adapter and dismisses the loading dialog on both success and
                // failure.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Rolls back a failed pull-up so the next one retries that page, e.g. page 3 fails
                // and pageNum returns to 2. The pageNum check leaves it alone if a page-1 reset
                // happened in between.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum = pageNumber - 1;
                }
                handler.sendEmptyMessage(0);
            }
        });
    }

    @Override
    public void onPullDownToRefresh() {
        // Search text is read on every pull-down; pull-up keeps the filter of the rows shown.
        name=et_name.getText().toString().trim();
        initData(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // Advanced before the request; fail steps it back if the page is not loaded.
        pageNum++;
        initData(pageNum);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @OnClick({R.id.ll_condition, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the status popup under the bar and flips the arrow up; the dismiss listener
            // flips it back down and reloads.
            case R.id.ll_condition://头部标签的点开
                if (statusSelectPopup != null) {
                    statusSelectPopup.showAsDropDown(ll_condition);
                    iv_condition.setImageResource(R.mipmap.triangle_up);
                }
                break;
            case R.id.tv_search:
                // Same as a pull-down: it takes the current search text and restarts from page 1.
                name=et_name.getText().toString().trim();
                initData(1);
                break;
        }
    }

    @Override
    public void delete(final int position) {
        deleteDialog = new IOSAlertDialog(this).builder().setTitle("提示").setMsg("确定删除").setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTask(position);
            }
        });
        deleteDialog.show();
    }

    //删除任务排期
    private void deleteTask(int position) {
        showLoadingDialog();
        api.deleteTask(mTaskListBeanList.get(position).getId()).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                showMessage("删除成功");
                // Success does not reload directly; the posted TASKLIST_SETTLE_REFRESH event
                // reaches onEventComing below, which reloads page 1.
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.TASKLIST_SETTLE_REFRESH));
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });

    }

    private DefaultSelectPopup statusSelectPopup = null;

    private DefaultSelectPopup.OnSelectListener onSelectListener = new DefaultSelectPopup.OnSelectListener() {
        @Override
        public void onSelect(DefaultSelectPopup.DefaultOption option) {
            tv_condition.setText(option.getLabel());
        }
    };

    @OnItemClick(R.id.lv_taskschedule)
    public void OnItemClick(int i) {
        //点击进入任务排期的查看页面
        Bundle bundle = new Bundle();
        // The row's id is passed under task_look_id for the view screen to read.
        bundle.putLong("task_look_id", mTaskListBeanList.get(i).getId());
        startActivity(bundle, LookTaskScheduleActivity.class);
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // Any TASKLIST_SETTLE_REFRESH event, including the one deleteTask posts, reloads from page
        // 1 with the current filters.
        if (event.getEventCode()==EventBusConstants.TASKLIST_SETTLE_REFRESH){
            initData(1);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // A new adapter is built for page 1 because setAdapter resets the ListView to the top.
            // Later pages only notify, so the scroll position is kept while appended rows appear.
            if (adapter == null || pageNum == 1) {
                adapter = new AlreadySettlerTaskAdapter(AlreadySettleTaskActivity.this, mTaskListBeanList, R.layout.item_taskschedulelist_settled,AlreadySettleTaskActivity.this);
                lv_taskschedule.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    };
}
