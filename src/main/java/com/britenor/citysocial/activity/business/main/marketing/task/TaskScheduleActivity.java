/*
 * Shows the merchant's task progress list, paged from TaskApi.taskScheduleList and filtered by a
 * status picked from a drop-down popup and by a name typed in et_name. Pull-down, search, closing
 * the popup and a TASKLIST_REFRESH event all reload page 1, and pull-up loads the next page.
 * getTaskScheduleList shares pageNum, status, name and mTaskListBeanList with its callbacks, which
 * message handler so that the adapter is rebuilt or refreshed. Row actions from
 * TaskScheduleAdapter open the detail or re-review screen, or confirm and then publish a task.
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

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.TaskScheduleAdapter;
import com.britenor.citysocial.api.business.TaskApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.TaskScheduleListDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.Constant;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.DefaultSelectPopup;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家端  -- 任务进度页面
 */
public class TaskScheduleActivity extends BasicActivity implements TaskScheduleAdapter.Option, RefreshLayout.OnRefreshListener {
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_taskschedule)
    ListView lv_taskschedule;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.tv_condition)
    TextView tv_condition;
    @InjectView(R.id.iv_condition)
    ImageView iv_condition;
    @InjectView(R.id.ll_condition)
    LinearLayout ll_condition;
    /**
     * A second RefreshLayout shown in place of refresh when page 1 comes back empty, so the user
     * can still pull down to reload.
     */
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    private TaskApi mTaskApi = null;
    /**
     * The 1-based page shown last. Pull-up raises it before requesting, and a failed later page
     * steps it back.
     */
    private int pageNum = 1;
    /**
     * Page size; a response shorter than this disables pull-up.
     */
    private int pageMax = 10;
    private List<TaskScheduleListDto.TaskListBean> mTaskListBeanList = new ArrayList<>();
    private TaskScheduleAdapter mAdapter;
    /**
     * Read from et_name only on search or pull-down, so typing alone does not change the query.
     */
    private String name;
    /**
     * null means no status filter; otherwise it holds the code that onDismiss maps from the label
     * in tv_condition.
     */
    private Integer status;
    private IOSAlertDialog deleteDialog;
    private DefaultSelectPopup statusSelectPopup = null;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_taskschedule_bussiness;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void init() {
        mTaskApi = Http.http.createApi(TaskApi.class);
        RefreshLayoutSet.set(refresh);
        // refresh starts with both directions, and success narrows it to TOP once a short page
        // arrives.
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        // emptyView only pulls down, because it has no rows to page through.
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        status = null;
        getTaskScheduleList(1);

        statusSelectPopup = new DefaultSelectPopup(this);
        List<DefaultSelectPopup.DefaultOption> optionList = new ArrayList<>();
        // The options carry no value, so only their labels matter: onDismiss maps the label shown
        // in tv_condition back to a status code. The first option starts selected, which matches
        // status = null.
        optionList.add(statusSelectPopup.new DefaultOption(null, "全选", true));
        optionList.add(statusSelectPopup.new DefaultOption(null, "审核中", false));
        optionList.add(statusSelectPopup.new DefaultOption(null, "已通过", false));
        optionList.add(statusSelectPopup.new DefaultOption(null, "未通过", false));
        optionList.add(statusSelectPopup.new DefaultOption(null, "进行中", false));
        statusSelectPopup.setDefaultData(optionList);
        statusSelectPopup.setSelectedListener(onSelectListener);
        // Every dismissal reloads page 1, whether or not the label changed. A label that matches
        // no branch leaves status null; for example, the fourth label sets status to 2.
        statusSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_condition.setImageResource(R.mipmap.triangle_down);
                status = null;
                if("全选".equals(tv_condition.getText().toString().trim())){
                    status = null;
                }else if("审核中".equals(tv_condition.getText().toString().trim())){
                    status = 3;
                }else if("已通过".equals(tv_condition.getText().toString().trim())){
                    status = 1;
                }else if("未通过".equals(tv_condition.getText().toString().trim())){
                    status = 2;
                }else if("进行中".equals(tv_condition.getText().toString().trim())){
                    status = 5;
                }
                getTaskScheduleList(1);
            }
        });
    }

    /**
     * Loads one page using the current status and name. Only page 1 resets pageNum, and a failed
     * later page steps it back. For later pages the caller must advance pageNum first, because
     * success uses it to choose between replacing and appending.
     */
    private void getTaskScheduleList(final int pageNumber) {
        showLoadingDialog();
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        mTaskApi.taskScheduleList(pageNumber, pageMax, status, name).enqueue(new CallBack<TaskScheduleListDto>() {
            @Override
            public void success(TaskScheduleListDto response) {
                // Both spinners stop, because either layout may have started this load.
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // A short page, for example 7 rows when pageMax is 10, is taken as the last one,
                // so pull-up stays off until a full page arrives again.
                if (response.getTaskList().size() < pageMax)
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                else
                    refresh.setDirection(RefreshLayoutDirection.BOTH);

                // pageNum, not pageNumber, decides whether to replace or append, so the caller
                // must set it before the request.
                if (pageNum == 1) {
                    mTaskListBeanList.clear();
                    mTaskListBeanList.addAll(response.getTaskList());
                    // Visibility changes only on page 1; an empty later page just appends nothing.
                    if (response.getTaskList().size() == 0) {
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    mTaskListBeanList.addAll(response.getTaskList());
                }
                // The adapter update is left to handler, so success and fail end on the same path.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // A page 1 failure keeps the current list, and the toast shows the error code.
                if (pageNumber > 1) {
                    pageNum = pageNumber - 1;
                }
                ToastUtils.showToast(context, code);
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * A Handler built with the default constructor is tied to the thread that creates the
     * activity, and handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // A new adapter is built when none exists yet or when pageNum is 1, so each reload
            // gives the ListView a fresh adapter over the same list. Later pages only notify the
            // adapter.
            if(mAdapter != null && pageNum != 1){
                mAdapter.notifyDataSetChanged();
            }else{
                mAdapter = new TaskScheduleAdapter(TaskScheduleActivity.this, mTaskListBeanList, R.layout.item_taskschedulelist, TaskScheduleActivity.this);
                lv_taskschedule.setAdapter(mAdapter);
            }
        }
    };

    @Override
    public void look(int position) {
        //查看任务
        Bundle mBundle = new Bundle();
        // position indexes mTaskListBeanList, the list the adapter shows. The row's task id goes
        // to the detail screen under task_look_id.
        mBundle.putLong("task_look_id", mTaskListBeanList.get(position).getId());
        startActivity(mBundle, LookTaskScheduleActivity.class);
    }

    @Override
    public void publicc(final int position) {
        //确认后发布任务
        deleteDialog = new IOSAlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("确定发布")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPublic(position);
                    }
                });
        deleteDialog.show();
    }

    private void onPublic(int position) {
        showLoadingDialog();
        Http.http.createApi(TaskApi.class).taskPublic(mTaskListBeanList.get(position).getId()).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                showMessage("发布成功");
                // The list is not reloaded here directly. onEventComing reloads page 1 when it
                // receives this TASKLIST_REFRESH code.
                EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.TASKLIST_REFRESH));
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    @Override
    public void reverify(int position) {
        //再次审核
        Bundle mBundle = new Bundle();
        // NewTaskActivity receives the review-type constant and the row's task id. iv_add opens
        // the same screen with no bundle.
        mBundle.putInt("task_review_type_key", Constant.TASK_REVIEW_TYPE_VALUE);
        mBundle.putLong("task_review_id", mTaskListBeanList.get(position).getId());
        startActivity(mBundle, NewTaskActivity.class);
    }

    @Override
    public void onPullDownToRefresh() {
        // Pull-down rereads the name filter, just as a tap on search does.
        name = et_name.getText().toString().trim();
        getTaskScheduleList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // Advanced before the request so that success appends. getTaskScheduleList only steps
        // pageNum back when a page above 1 fails.
        pageNum = pageNum + 1;
        getTaskScheduleList(pageNum);
    }

    @OnClick({R.id.ll_condition, R.id.tv_search, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_condition:
                //筛选条件
                if (statusSelectPopup != null) {
                    statusSelectPopup.showAsDropDown(ll_condition);
                    // The arrow turns up while the popup shows, and onDismiss turns it back down.
                    iv_condition.setImageResource(R.mipmap.triangle_up);
                }
                break;
            case R.id.tv_search:
                //搜索
                name = et_name.getText().toString().trim();
                getTaskScheduleList(1);
                break;
            case R.id.iv_add:
                //新增任务
                startActivity(null, NewTaskActivity.class);
                break;
        }
    }

    private DefaultSelectPopup.OnSelectListener onSelectListener = new DefaultSelectPopup.OnSelectListener() {
        @Override
        public void onSelect(DefaultSelectPopup.DefaultOption option) {
            // Selecting only updates the label; the query runs when the popup closes.
            tv_condition.setText(option.getLabel());
        }
    };

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // This reload starts again at page 1 with the current filters, so any appended pages are
        // dropped.
        if (event.getEventCode() == EventBusConstants.TASKLIST_REFRESH) {
            getTaskScheduleList(1);
        }
    }
}
