/*
 * Lists pending assistant applications from MarketingApi.applyList, filtered by the name typed
 * into et_name. Each row can be approved or refused after a confirm dialog. getApplyList drives
 * paging and posts to handler, which toggles the empty view and rebuilds or refreshes the adapter.
 * Approval needs a parent id. A row with none sends the user to ChooseOneClerkActivity, and the
 * pick returns as an event that sets the id and re-runs approve for the stored index. A successful
 * approve or reject reloads page one.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BaseLazyLoadFragment;
import com.library.dto.MessageEvent;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.clerk.ChooseOneClerkActivity;
import com.britenor.citysocial.adapter.BusinessAssistantVerifyAdpter;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.AssistantVerifyDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

public class AssistantManageVerifyingFragment extends BaseLazyLoadFragment implements BusinessAssistantVerifyAdpter.Option, RefreshLayout.OnRefreshListener {

    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_assistant_verify)
    ListView lv_assistant_verify;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;

    private BusinessAssistantVerifyAdpter businessAssistantVerifyAdpter;
    private MarketingApi marketingApi = null;
    private IOSAlertDialog refuseDialog;
    private IOSAlertDialog passDialog;
    /**
     * Holds the last page requested. Page-one loads set it to 1, pull-up raises it, and a failed
     * later page steps it back.
     */
    private int pageNum = 1;
    private int pageMax = 10;
    private List<AssistantVerifyDto.ContentBean> assistantVerifyList = new ArrayList<>();
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    /**
     * Filter sent with every request. It stays null until the search button or a pull-down reads
     * et_name, and pages after the first reuse it unchanged.
     */
    private String name;
    /**
     * Row position kept across the trip to ChooseOneClerkActivity, so the returning event can
     * finish approving the same row.
     */
    private int index;
    /**
     * True only while this tab's chooser is open: ChooseOneClerkActivity also posts 500013 for the
     * add-assistant and switch screens.
     */
    private boolean choosingParent;

    @Override
    protected int getViewId() {
        return R.layout.fragment_business_assistant_manage_verifying;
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
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Once a reply has arrived, automatic loads stop. Later reloads come only from search,
        // pulls, events, and approve or reject.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        initData();
    }

    private void initData() {
        getApplyList(1);
    }

    @OnClick(R.id.tv_search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // The trimmed text becomes the filter, so an empty field sends an empty name
                // rather than null.
                name = et_name.getText().toString().trim();
                getApplyList(1);
                break;
        }
    }

    private void getApplyList(final int pageNumber) {
        showLoadingDialog();
        if (pageNumber == 1) {
            this.pageNum = pageNumber;
        }
        marketingApi.applyList(name, pageNumber, pageMax).enqueue(new CallBack<AssistantVerifyDto>() {
            @Override
            public void success(AssistantVerifyDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                mHasLoadedOnce = true;
                // Fewer than pageMax (10) rows means there is no further page, so pull-up is
                // turned off. A full page turns it back on.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (AssistantManageVerifyingFragment.this.pageNum == 1) {
                    assistantVerifyList.clear();
                    assistantVerifyList.addAll(response.getContent());
                } else {
                    assistantVerifyList.addAll(response.getContent());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // Uses the parameter, not the field. A failed page 3 sets pageNum to 2, so the
                // next pull-up asks for page 3 again.
                if (pageNumber > 1) {
                    AssistantManageVerifyingFragment.this.pageNum = pageNumber - 1;
                }
                ToastUtils.showToast(context, code);
                handler.sendEmptyMessage(0);
            }

        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (assistantVerifyList.size() == 0) {
                refresh.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                refresh.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            // Page one always gets a new adapter over the same list, whether it comes from search,
            // pull-down, events or approve/reject. Later pages only notify.
            if (businessAssistantVerifyAdpter == null || pageNum == 1) {
                businessAssistantVerifyAdpter = new BusinessAssistantVerifyAdpter(getActivity(), assistantVerifyList,
                        R.layout.item_bussiness_assistant_verify, AssistantManageVerifyingFragment.this);
                lv_assistant_verify.setAdapter(businessAssistantVerifyAdpter);
            } else {
                businessAssistantVerifyAdpter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void refuse(final int position) {
        // The negative button's listener is empty. Only the positive button calls reject, using
        // the position captured when the row asked.
        refuseDialog = new IOSAlertDialog(getActivity()).builder().setTitle("提示")
                .setMsg("确定拒绝")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reject(position);
                    }
                });
        refuseDialog.show();
    }

    @Override
    public void pass(final int position) {
        passDialog = new IOSAlertDialog(getActivity()).builder().setTitle("提示")
                .setMsg("确定通过")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        approve(position);
                    }
                });
        passDialog.show();
    }

    private void approve(final int position) {
        // Stored before branching so the CHOOSE_ONECLERK event can call approve again for this
        // row.
        index = position;
        // No superior clerk assigned yet: let the user choose one before approving
        if (assistantVerifyList.get(position).getParentId() == 0) {
            Intent intent = new Intent();
            intent.setClass(context, ChooseOneClerkActivity.class);
            choosingParent = true;
            // The pick is not read from an activity result here. It arrives through onEventComing
            // under CHOOSE_ONECLERK, and choosingParent marks it as meant for this screen.
            startActivityForResult(intent, 0x7777);
        } else {
            showLoadingDialog();
            // The row's int parentId is converted with StringUtil.toLong for the request.
            marketingApi.approve(assistantVerifyList.get(position).getId(), StringUtil.toLong(assistantVerifyList.get(position).getParentId())).enqueue(new CallBack<Object>() {
                @Override
                public void success(Object response) {
                    dismissLoadingDialog();
                    showMessage("操作成功");
                    // Reloads page one so the list reflects the server after the change.
                    getApplyList(1);
                }

                @Override
                public void fail(int code) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(context, code);
                }
            });
        }
    }

    private void reject(int position) {
        showLoadingDialog();
        marketingApi.reject(assistantVerifyList.get(position).getId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                getApplyList(1);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        switch (event.getEventCode()) {
            case EventBusConstants.BUSSINESS_ASSISTANT_TWO_ADD:
            case EventBusConstants.BUSSINESS_ASSISTANT_TWO_CHANGE:
                getApplyList(1);
                break;
            case EventBusConstants.CHOOSE_ONECLERK:
                // Ignores picks made for other screens. The flag is cleared before approving, so a
                // second event cannot approve the row twice.
                if (!choosingParent) {
                    break;
                }
                choosingParent = false;
                Long parentId = (Long) event.getData();
                // Converts Long to Integer through a string. A value outside int range throws
                // NumberFormatException, and null data becomes the text null, which throws too.
                assistantVerifyList.get(index).setParentId(Integer.valueOf("" + parentId));
                // With the parent id now set, approve takes the request branch unless the chosen
                // id is 0.
                approve(index);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the chooser without a pick.
        choosingParent = false;
    }

    @Override
    public void onPullDownToRefresh() {
        // Pull-down re-reads et_name, so a refresh also applies any edited filter.
        name = et_name.getText().toString().trim();
        getApplyList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        String text = et_name.getText().toString().trim();
        // If the typed text differs from the filter the shown pages used, appending would mix two
        // filters, so the list restarts at page one with the new text. For example, name ab with
        // field abc loads page 1 for abc.
        if (!text.equals(name == null ? "" : name)) {
            name = text;
            getApplyList(1);
            return;
        }
        // Same filter, so pageNum is raised and the next page is appended.
        pageNum++;
        getApplyList(pageNum);
    }
}
