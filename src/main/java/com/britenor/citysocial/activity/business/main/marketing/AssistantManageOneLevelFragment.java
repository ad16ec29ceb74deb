/*
 * Shows a paged, pull-to-refresh list of assistant entries fetched with MarketingApi.assetsList,
 * ten rows per page. init wires both refresh layouts to this fragment as listener and then calls
 * lazyLoad, which starts the first fetch only once the view is prepared and visible. Each response
 * or failure updates pageNum and the shared list inside the callback, then posts to handler, which
 * switches between list and empty view and creates or refreshes the adapter. Adapter callbacks
 * open a chat or a detail screen for a row, and bus events for an added or changed entry reload
 * page one.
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

/**
 * @Des:营销--助理管理--一级推人管理Fragment
 */
public class AssistantManageOneLevelFragment extends BaseLazyLoadFragment implements BusinessAssistantOneLevelAdpter.Option, RefreshLayout.OnRefreshListener {
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_one_level)
    ListView lv_one_level;
    /**
     * A second refresh layout shown instead of the list when there are no rows; it only allows
     * pull-down, so the user can retry from the empty state.
     */
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    /**
     * Becomes true only at the end of init, so lazyLoad ignores any call made before the views are
     * bound and the listeners are set.
     */
    private boolean isPrepared;
    /**
     * Set only on a successful response, so after a failed first load a later lazyLoad call still
     * fetches.
     */
    private boolean mHasLoadedOnce;
    private BusinessAssistantOneLevelAdpter businessAssistantOneLevelAdpter;
    private MarketingApi marketingApi = null;
    /**
     * pageNum is the last page requested; pageMax is both the page size sent to the server and the
     * threshold for detecting the last page.
     */
    private int pageNum = 1;
    private int pageMax = 10;
    /**
     * Shared by the callbacks, the handler and the adapter, which is built over this same list
     * instance, so it is cleared and refilled in place rather than replaced.
     */
    private List<AssistantOneLevelDto.ContentBean> assistantOneLevelList = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.fragment_business_assistant_manage_one_level;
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
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        initData();
    }

    private void initData() {
        getAssetsList(1);
    }

    private void getAssetsList(final int pageNumber) {
        showLoadingDialog();
        // Page one resets pageNum; for later pages the caller has already advanced pageNum, so it
        // is left unchanged.
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        marketingApi.assetsList(pageNumber, pageMax, 1, null, null).enqueue(new CallBack<AssistantOneLevelDto>() {
            @Override
            public void success(AssistantOneLevelDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                mHasLoadedOnce = true;
                // A short page means no more data: with pageMax 10, a response of 7 rows sets
                // direction TOP and turns off pull-up, while 10 rows keep BOTH so another page can
                // be requested.
                if (response.getContent().size() < pageMax)
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                else
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                //数据
                if (pageNum == 1) {
                    // The branch tests the field pageNum, not the argument: page one replaces the
                    // list contents, later pages are appended.
                    assistantOneLevelList.clear();
                    assistantOneLevelList.addAll(response.getContent());
                } else {
                    assistantOneLevelList.addAll(response.getContent());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Rolls back the pull-up increment so the same page is asked for again: pageNum
                // goes from 2 to 3, page 3 fails, pageNum still equals 3, so it returns to 2.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                // Posting on failure too makes the handler dismiss the loading dialog and
                // re-evaluate the empty view.
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Collects the UI update shared by success and failure: stop both refresh spinners, hide the
     * loading dialog, toggle visibility and update the adapter.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            emptyView.setRefreshing(false);
            dismissLoadingDialog();
            if (assistantOneLevelList.size() == 0) {
                refresh.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                refresh.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            // The adapter is created once over assistantOneLevelList; after that, changes to the
            // list only need notifyDataSetChanged.
            if (businessAssistantOneLevelAdpter == null) {
                businessAssistantOneLevelAdpter = new BusinessAssistantOneLevelAdpter(getActivity(), assistantOneLevelList, R.layout.item_bussiness_assistant_one_level, AssistantManageOneLevelFragment.this);
                lv_one_level.setAdapter(businessAssistantOneLevelAdpter);
            } else {
                businessAssistantOneLevelAdpter.notifyDataSetChanged();
            }
        };
    };

    @Override
    public void onPullDownToRefresh() {
        getAssetsList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // pageNum is advanced before the request is sent; fail undoes the increment if that page
        // is not loaded.
        pageNum ++;
        getAssetsList(pageNum);
    }

    @Override
    public void news(int position) {
        // position indexes assistantOneLevelList, the same list the adapter displays.
        ChatActivity.open(context, assistantOneLevelList.get(position).getiM(), UserType.ONECLERK, assistantOneLevelList.get(position).getUserAccount());
    }

    @Override
    public void see(int position) {
        Bundle bundle = new Bundle();
        // The whole row object is passed as a Serializable under the key assistant.
        bundle.putSerializable("assistant", assistantOneLevelList.get(position));
        startActivity(bundle, AssistantOneLevelDetailActivity.class);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        switch (event.getEventCode()) {
            // Either event reloads from page one, which replaces the list contents.
            case EventBusConstants.BUSSINESS_ASSISTANT_ONE_ADD: case EventBusConstants.BUSSINESS_ASSISTANT_ONE_CHANGE:
                getAssetsList(1);
                break;
        }
    }

}
