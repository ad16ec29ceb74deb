/*
 * Lists platform tasks page by page and filters them by task type and a search title. init reads
 * status from the arguments, builds the type popup and the listeners, and loads page 1. The Enter
 * key, a type pick and pull-down each reload page 1, while pull-up asks for the next page.
 * getPlatformTaskList sends type, status, title and the page to systemProceedTask and merges the
 * result into taskListBeanList, the list the adapter also holds. Both callbacks then post a
 * handler message that hides the dialog, switches between the list and the no-data view, and
 * refreshes the adapter.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.library.activity.BasicFragment;
import com.library.dto.MessageEvent;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.GoingEndMissionPlatAdpter;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.dto.consumer.GoingEndMissionDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.ConditionSelectPopup;
import com.britenor.citysocial.widget.DefaultSelectPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的任务大厅--平台任务
 */

public class PlatformMissionFragment extends BasicFragment {
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_mission)
    ListView lv_mission;
    @InjectView(R.id.tv_condition)
    TextView tv_condition;
    @InjectView(R.id.et_search)
    EditText et_search;
    @InjectView(R.id.ll_condition)
    LinearLayout ll_condition;
    @InjectView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private ClerkApi clerkApi = null;
    /**
     * The last page requested. It is reset to 1 on first-page loads, advanced by pull-up, and
     * rolled back when a later page fails.
     */
    private int pageNum = 1;
    /**
     * Page size. A response shorter than this is treated as the last page.
     */
    private int pageMax = 10;
    /**
     * Search title. It stays null until the user presses Enter or picks a type, and it is sent
     * exactly as stored.
     */
    private String title;
    /**
     * 0 matches the option that starts selected; options 0 to 9 map to types 0 to 9.
     */
    private Integer type = 0;
    private ConditionSelectPopup conditionSelectPopup = null;
    private GoingEndMissionPlatAdpter goingEndMissionAdpter;
    /**
     * The adapter wraps this same list object, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<GoingEndMissionDto.TaskListBean> taskListBeanList = new ArrayList<>();
    private Integer status;

    @Override
    protected int getViewId() {
        return R.layout.fragment_platform_mission;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // bundle is used without a null check, so the fragment must be created with arguments. A
        // missing "status" key yields 0.
        status = bundle.getInt("status");
        clerkApi = Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(refreshListener);
        //键盘回车事件
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets the EditText still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed text becomes the title filter, and the list restarts at page 1
                    // with the current type.
                    title = et_search.getText().toString().trim();
                    getPlatformTaskList(1);
                }
                return false;
            }
        });
        //任务类型
        List<DefaultSelectPopup.DefaultOption> list = new ArrayList<>();
        DefaultSelectPopup defaultSelectPopup = new DefaultSelectPopup(getActivity());
        // Option i gets id i. The label-to-type chain in conditionSelectListener must keep the
        // same pairs, or a pick sends the wrong type.
        for (int i = 0; i < 10; i++) {
            if (i == 0) {
                list.add(defaultSelectPopup.new DefaultOption(Long.valueOf(0), "全选", true));
            } else if (i == 1) {
                list.add(defaultSelectPopup.new DefaultOption(Long.valueOf(1), "全民通关", false));
            } else if (i == 2) {
                list.add(defaultSelectPopup.new DefaultOption(Long.valueOf(2), "全民参与", false));
            } else if (i == 3) {
                list.add(defaultSelectPopup.new DefaultOption(Long.valueOf(3), "签到任务", false));
            } else if (i == 4) {
                list.add(defaultSelectPopup.new DefaultOption(Long.valueOf(4), "售货任务", false));
            } else if (i == 5) {
                list.add(defaultSelectPopup.new DefaultOption(Long.valueOf(5), "分享任务", false));
            } else if (i == 6) {
                list.add(defaultSelectPopup.new DefaultOption(Long.valueOf(6), "收益额任务", false));
            } else if (i == 7) {
                list.add(defaultSelectPopup.new DefaultOption(Long.valueOf(7), "销售额任务", false));
            } else if (i == 8) {
                list.add(defaultSelectPopup.new DefaultOption(Long.valueOf(8), "任务量任务", false));
            } else if (i == 9) {
                list.add(defaultSelectPopup.new DefaultOption(Long.valueOf(9), "全民投票", false));
            }
        }
        conditionSelectPopup = new ConditionSelectPopup(getActivity(), list);
        conditionSelectPopup.setSelectedListener(conditionSelectListener);
        conditionSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the label colour that click highlighted when the popup opened.
                tv_condition.setTextColor(Color.parseColor("#4A4A4A"));
            }
        });
        //监听listView什么时候可以下拉
        lv_mission.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only when the first row sits exactly at the top, or
                // when the list is empty (no children), so a failed first load can be pulled again.
                boolean enable = true;
                // With no children there is nothing to measure, so enable stays true.
                if (lv_mission != null && lv_mission.getChildCount() > 0) {
                    // 检查第一个item是否在最顶端
                    boolean firstItemVisible = lv_mission.getFirstVisiblePosition() == 0;
                    // 检查第一个item是否完全可视
                    boolean topOfFirstItemVisible = lv_mission.getChildAt(0).getTop() == 0;
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                // Checked on every scroll, so pulling down can only start while the list is at its
                // very top.
                refresh.setEnabled(enable);
            }
        });
        getPlatformTaskList(1);
    }

    @OnClick({R.id.ll_condition})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_condition:
                // A null check guards click in case it runs before init has built the popup.
                if (conditionSelectPopup != null) {
                    tv_condition.setTextColor(Color.parseColor("#25B2FE"));
                    conditionSelectPopup.showAsDropDown(ll_condition);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @OnItemClick(R.id.lv_mission)
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The position indexes taskListBeanList directly; rows match entries because the adapter
        // shows this same list.
        GoingEndMissionDto.TaskListBean taskListBean = taskListBeanList.get(position);
        // The task id is passed on its own as a long and again inside the serialized bean.
        bundle.putLong("plat_task_details_user_id", taskListBeanList.get(position).getTaskId());
        bundle.putSerializable("taskListBean",taskListBean);
        startActivity(bundle, MissionDetailPlatActivity.class);
    }

    private void getPlatformTaskList(final int pageNumber) {
        showLoadingDialog();
        // Later pages leave pageNum alone because onPullUpToRefresh has already set it to
        // pageNumber.
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        clerkApi.systemProceedTask(type, status, title, pageNumber, pageMax).enqueue(new CallBack<GoingEndMissionDto>() {
            @Override
            public void success(GoingEndMissionDto response) {
                refresh.setRefreshing(false);
                // For example, 7 results against pageMax 10 leave only pull-down enabled, while a
                // full 10 enables both directions again.
                if (response.getTaskList().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // pageNum is tested rather than pageNumber. A page-1 reply replaces the list, and
                // any other page is appended.
                if (pageNum == 1) {
                    taskListBeanList.clear();
                    taskListBeanList.addAll(response.getTaskList());
                } else {
                    taskListBeanList.addAll(response.getTaskList());
                }
                // Both callbacks post the same message, so the list, the empty view and the
                // adapter are updated in one place.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Example: pull-up from page 2 sets pageNum to 3. If page 3 fails, it goes back to
                // 2, so the next pull-up asks for page 3 again. A failed page 1 is left as 1.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Runs after every response, success or failure. It hides the loading dialog and stops the
     * refresh spinner.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // An empty list, from no results or a failed first load, shows ll_no_data in place of
            // the list.
            if (taskListBeanList.size() == 0) {
                lv_mission.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                lv_mission.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
            // The adapter is created on the first response and bound to taskListBeanList. Later
            // responses only notify it that the list changed.
            if (goingEndMissionAdpter == null) {
                goingEndMissionAdpter = new GoingEndMissionPlatAdpter(getActivity(), taskListBeanList, R.layout.item_going_end_mission_plat);
                lv_mission.setAdapter(goingEndMissionAdpter);
            } else {
                goingEndMissionAdpter.notifyDataSetChanged();
            }
        }
    };

    private DefaultSelectPopup.OnSelectListener conditionSelectListener = new DefaultSelectPopup.OnSelectListener() {
        @Override
        public void onSelect(DefaultSelectPopup.DefaultOption option) {
            tv_condition.setText(option.getLabel());
            // The label chosen is mapped back to its type number. A label not in the chain keeps
            // the previous type.
            if ("全选".equals(option.getLabel())) {
                type = 0;
            } else if ("全民通关".equals(option.getLabel())) {
                type = 1;
            } else if ("全民参与".equals(option.getLabel())) {
                type = 2;
            } else if ("签到任务".equals(option.getLabel())) {
                type = 3;
            } else if ("售货任务".equals(option.getLabel())) {
                type = 4;
            } else if ("分享任务".equals(option.getLabel())) {
                type = 5;
            } else if ("收益额任务".equals(option.getLabel())) {
                type = 6;
            } else if ("销售额任务".equals(option.getLabel())) {
                type = 7;
            } else if ("任务量任务".equals(option.getLabel())) {
                type = 8;
            } else if ("全民投票".equals(option.getLabel())) {
                type = 9;
            }
            // The current search text is read again, so the type and title filters are applied
            // together from page 1.
            title = et_search.getText().toString().trim();
            getPlatformTaskList(1);
        }
    };


    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            getPlatformTaskList(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // pageNum advances before the request, and getPlatformTaskList rolls it back if that
            // page fails.
            pageNum++;
            getPlatformTaskList(pageNum);
        }
    };
    @Override
    protected boolean isBindEventBusHere(){
        // Registers the fragment on the event bus. onEventComing adds nothing to the base
        // handling.
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);

    }
}
