/*
 * Shows a paged list of assistants fetched through MarketingApi.assetsList. Page one loads once
 * when the fragment is both prepared and visible, then again on pull-down or on add/change events.
 * getAssetsList sends each request, and its callback replaces or extends the shared list before
 * posting to handler. handler swaps between the list and the empty view and binds or refreshes the
 * adapter. Row actions come back through news and see, which open a chat or a detail screen.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.library.activity.BaseLazyLoadFragment;
import com.library.dto.MessageEvent;
import com.library.utils.UserType;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.adapter.BusinessAssistantOneLevelAdpter;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.AssistantOneLevelDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

public class AssistantManageTwoLevelFragment extends BaseLazyLoadFragment implements BusinessAssistantOneLevelAdpter.Option, RefreshLayout.OnRefreshListener {

    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_two_level)
    ListView lv_two_level;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;

    private BusinessAssistantOneLevelAdpter businessAssistantOneLevelAdpter;
    private MarketingApi marketingApi = null;
    /**
     * The page last loaded. Every first-page load sets it back to 1, pull-up raises it by one
     * before sending the request, and a failed later page steps it back.
     */
    private int pageNum = 1;
    /**
     * Page size. A reply shorter than this is treated as the last page and turns pull-up off.
     */
    private int pageMax = 10;
    private List<AssistantOneLevelDto.ContentBean> assistantTwoLevelList = new ArrayList<>();
    private boolean isPrepared;
    //是否已被加载过一次，第二次就不再去请求数据了
    private boolean mHasLoadedOnce;

    @Override
    protected int getViewId() {
        return R.layout.fragment_business_assistant_manage_two_level;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        // emptyView is itself a RefreshLayout that allows only pull-down, so the empty screen can
        // still reload page one.
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Loads automatically at most once. It waits for both init and visibility, and
        // mHasLoadedOnce, which is set only in success, stops later calls. A failed load leaves
        // the flag false, so a later lazyLoad call tries again.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        initData();
    }

    private void initData() {
        getAssetsList(1);
    }

    private void getAssetsList(int pageNumber) {
        showLoadingDialog();
        // Only page one resets pageNum here. For later pages onPullUpToRefresh has already raised
        // it, and the callbacks below read it.
        if (pageNumber == 1) {
            this.pageNum = pageNumber;
        }
        marketingApi.assetsList(pageNumber, pageMax, 2, null, null).enqueue(new CallBack<AssistantOneLevelDto>() {
            @Override
            public void success(AssistantOneLevelDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                mHasLoadedOnce = true;
                // With pageMax 10, a reply of 7 rows means there is no further page, so only
                // pull-down remains. A reply of 10 rows re-enables pull-up.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Reads the field rather than pageNumber: page one replaces the list and any later
                // page appends to it.
                if (AssistantManageTwoLevelFragment.this.pageNum == 1) {
                    assistantTwoLevelList.clear();
                    assistantTwoLevelList.addAll(response.getContent());
                } else {
                    assistantTwoLevelList.addAll(response.getContent());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                // Undoes the pull-up increment so the next pull-up asks for the same page again.
                // For example, a failed page 3 leaves pageNum at 2.
                if (AssistantManageTwoLevelFragment.this.pageNum > 1) AssistantManageTwoLevelFragment.this.pageNum--;
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                handler.sendEmptyMessage(0);
            }

        });
    }

    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * fragment. Both callbacks send message 0, and the message content is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // An empty list hides the refresh layout and shows emptyView instead.
            if (assistantTwoLevelList.size() == 0) {
                refresh.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                refresh.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            // The adapter is built once around assistantTwoLevelList. That field is never
            // reassigned, so later loads only call notifyDataSetChanged.
            if (businessAssistantOneLevelAdpter == null) {
                businessAssistantOneLevelAdpter = new BusinessAssistantOneLevelAdpter(getActivity(), assistantTwoLevelList,
                        R.layout.item_bussiness_assistant_one_level, AssistantManageTwoLevelFragment.this);
                lv_two_level.setAdapter(businessAssistantOneLevelAdpter);
            } else {
                businessAssistantOneLevelAdpter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void news(int position) {
        ChatActivity.open(context, assistantTwoLevelList.get(position).getiM(), UserType.TWOCLERK, assistantTwoLevelList.get(position).getNickname());
    }

    @Override
    public void see(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("assistant", assistantTwoLevelList.get(position));
        startActivity(bundle, AssistantTwoLevelDetailActivity.class);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        switch (event.getEventCode()) {
            // Both events reload page one without checking mHasLoadedOnce.
            case EventBusConstants.BUSSINESS_ASSISTANT_TWO_ADD:
            case EventBusConstants.BUSSINESS_ASSISTANT_TWO_CHANGE:
                getAssetsList(1);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh() {
        getAssetsList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        pageNum++;
        getAssetsList(pageNum);
    }
}
