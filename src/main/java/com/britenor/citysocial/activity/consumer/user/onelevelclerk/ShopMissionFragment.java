/*
 * Shows a paged, filterable list of tasks fetched from ClerkApi.proceedTask, with the task status
 * fixed by the fragment's arguments. The task type comes from a drop-down popup and the title from
 * the search box. init wires the refresh layout, search key, popup and scroll listener, then loads
 * page 1. Every load goes through getTaskList, which updates taskListBeanList and pageNum. Both of
 * its callbacks then message the handler, which toggles the empty view and refreshes the adapter.
 * Pull-down, search and a filter change all restart at page 1; only pull-up advances pageNum.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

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
import com.britenor.citysocial.adapter.GoingEndMissionAdpter;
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

public class ShopMissionFragment extends BasicFragment {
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
     * Last page requested. It is reset to 1 only when page 1 is fetched and advanced only by
     * pull-up, and stepped back if that pull-up request fails.
     */
    private int pageNum = 1;
    /**
     * Page size, and also the "more pages" test: a reply shorter than this turns pull-up off.
     */
    private int pageMax = 10;
    private Integer type = 0;//任务类型：0-全部，1-产品销售，2-全民拼购，3-赏金任务
    /**
     * Set once in init from the "status" argument and sent unchanged with every request.
     */
    private Integer status;//任务进度
    /**
     * Null until the first search or filter change; afterwards it is the trimmed search text,
     * which may be empty.
     */
    private String title;//任务标题
    private GoingEndMissionAdpter goingEndMissionAdpter;
    /**
     * The adapter is given this same list instance, so it is only ever cleared and refilled in
     * place, never reassigned.
     */
    private List<GoingEndMissionDto.TaskListBean> taskListBeanList = new ArrayList<>();
    private ConditionSelectPopup conditionSelectPopup = null;

    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_mission;
    }

    @Override
    protected void init() {
        // Arguments must be set or this throws; a missing "status" key yields 0.
        status = getArguments().getInt("status");
        clerkApi = Http.http.createApi(ClerkApi.class);

        RefreshLayoutSet.set(refresh);

        // Both directions start enabled; each successful reply narrows this to TOP or restores
        // BOTH.
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(refreshListener);

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN makes one Enter press search once. Returning false
                // lets the EditText still receive the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    title = et_search.getText().toString().trim();
                    getTaskList(1);
                }
                return false;
            }
        });

        List<DefaultSelectPopup.DefaultOption> list = new ArrayList<DefaultSelectPopup.DefaultOption>();
        DefaultSelectPopup awardConditionSelectPopup = new DefaultSelectPopup(getActivity());
        // The option ids 0 to 3 match the type codes, with "全选" preselected.
        // conditionSelectListener maps by label text, though, so labels here must match the
        // strings it compares.
        for (int i = 0; i < 4; i++) {
            if (i == 0)
                list.add(awardConditionSelectPopup.new DefaultOption(0l, "全选", true));
            else if (i == 1)
                list.add(awardConditionSelectPopup.new DefaultOption(1l, "产品销售", false));
            else if (i == 2)
                list.add(awardConditionSelectPopup.new DefaultOption(2l, "全民拼购", false));
            else
                list.add(awardConditionSelectPopup.new DefaultOption(3l, "赏金任务", false));
        }
        conditionSelectPopup = new ConditionSelectPopup(getActivity(), list);
        conditionSelectPopup.setSelectedListener(conditionSelectListener);
        conditionSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the label's normal colour, undoing the highlight set in click() when
                // the popup opened.
                tv_condition.setTextColor(Color.parseColor("#4A4A4A"));
            }
        });

        lv_mission.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // pull-to-refresh only when the list is scrolled to its very top
                boolean enable = true;
                // getChildAt(0) needs at least one child. With no rows, refresh stays enabled.
                if (lv_mission != null && lv_mission.getChildCount() > 0) {
                    boolean firstItemVisible = lv_mission.getFirstVisiblePosition() == 0;
                    // A top of 0 means the first row is not partly scrolled off. Example: scrolled
                    // up 20px, its top is -20, so pull-down is disabled.
                    boolean topOfFirstItemVisible = lv_mission.getChildAt(0).getTop() == 0;
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                refresh.setEnabled(enable);
            }
        });

        getTaskList(1);
    }

    @OnClick({R.id.ll_condition})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_condition:
                if (conditionSelectPopup != null) {
                    // Highlights the label while the popup is open; the dismiss listener resets
                    // it.
                    tv_condition.setTextColor(Color.parseColor("#25B2FE"));
                    conditionSelectPopup.showAsDropDown(ll_condition);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnItemClick(R.id.lv_mission)
    public void onItemClick(int position) {
        // Type 3 tasks open BountyMissionDetailActivity and all others MissionDetailActivity. Both
        // receive the task id under the same key and isClerk true.
        if (taskListBeanList.get(position).getType() == 3) {
            Bundle bundle = new Bundle();
            bundle.putLong("look_task_details_user_id", taskListBeanList.get(position).getTaskId());
            bundle.putBoolean("isClerk", true);
            startActivity(bundle, BountyMissionDetailActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("look_task_details_user_id", taskListBeanList.get(position).getTaskId());
            bundle.putBoolean("isClerk", true);
            startActivity(bundle, MissionDetailActivity.class);
        }
    }

    /**
     * 获取任务信息
     */
    private void getTaskList(final int pageNumber) {
        // The dialog is dismissed by the handler, which both callbacks message.
        showLoadingDialog();
        // Only page 1 resets pageNum; for later pages the pull-up listener has already raised it.
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        clerkApi.proceedTask(type, status, title, pageNumber, pageMax).enqueue(new CallBack<GoingEndMissionDto>() {
            @Override
            public void success(GoingEndMissionDto response) {
                refresh.setRefreshing(false);
                // Example: 10 rows keeps pull-up on; 4 rows means no further page, so only
                // pull-down stays.
                if (response.getTaskList().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Checks the field, not pageNumber, so a page-1 request replaces the rows and a
                // later page appends them.
                if (pageNum == 1) {
                    taskListBeanList.clear();
                    taskListBeanList.addAll(response.getTaskList());
                } else {
                    taskListBeanList.addAll(response.getTaskList());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Undoes the pull-up increment so the next pull-up retries the same page. Example:
                // page 3 fails, pageNum drops to 2, and the next pull-up asks for 3 again. The
                // equality check leaves pageNum alone if another request changed it.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Created without a Looper argument, so it uses the looper of the thread that built the
     * fragment. All list and view updates after a reply run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();

            // An empty list hides the ListView and shows ll_no_data instead, on a failure as well.
            if (taskListBeanList.size() == 0) {
                lv_mission.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                lv_mission.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }

            // The adapter is created on the first reply with the shared list; later replies only
            // notify it.
            if (goingEndMissionAdpter == null) {
                goingEndMissionAdpter = new GoingEndMissionAdpter(getActivity(), taskListBeanList, R.layout.item_going_end_mission);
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
            // A label matching none of these leaves type unchanged.
            if ("全选".equals(option.getLabel())) {
                type = 0;
            } else if ("产品销售".equals(option.getLabel())) {
                type = 1;
            } else if ("全民拼购".equals(option.getLabel())) {
                type = 2;
            } else if ("赏金任务".equals(option.getLabel())) {
                type = 3;
            }
            // The search box is re-read so the new type is combined with the current text. The
            // list then restarts at page 1.
            title = et_search.getText().toString().trim();
            getTaskList(1);
        }
    };

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            getTaskList(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // Raised before the request; fail() lowers it again if the request fails.
            pageNum++;
            getTaskList(pageNum);
        }
    };

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
    }
}
