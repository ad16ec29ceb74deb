/*
 * Shows a paged, pull-to-refresh list of commission settings from MarketingApi.setingList,
 * filtered by the name typed in et_name, ten rows per page. Search and pull-down copy the filter
 * into name and load page one. Pull-up appends the next page unless the filter text has changed.
 * Fetch callbacks and deletions update the shared list and post to handler, which toggles the
 * empty view and either rebuilds or notifies the adapter. Rows can be deleted after a confirm
 * dialog or opened for editing, and a change event on the bus reloads page one.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BaseLazyLoadFragment;
import com.library.dto.MessageEvent;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.BusinessAssistantPercentageAdpter;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.AssistantPercentageDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * @Des:营销--助理管理--提成设置Fragment
 */
public class AssistantManagePercentageFragment extends BaseLazyLoadFragment implements BusinessAssistantPercentageAdpter.Option, RefreshLayout.OnRefreshListener {
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_assistant_percentage)
    ListView lv_assistant_percentage;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    /**
     * isPrepared is set only at the end of init, and mHasLoadedOnce only on a successful fetch, so
     * lazyLoad fetches once the views exist and keeps retrying until a load succeeds.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    private BusinessAssistantPercentageAdpter businessAssistantPercentageAdpter;
    private MarketingApi marketingApi = null;
    /**
     * Filter sent with every page request; it stays null until a search or refresh, and it changes
     * only when search, pull-down or a changed pull-up reads et_name.
     */
    private String name;
    private int pageNum = 1;
    private int pageMax = 10;
    /**
     * Shared by the fetch callbacks, the delete callback, the handler and the adapter built over
     * it, so it is changed in place.
     */
    private List<AssistantPercentageDto.ContentBean> assistantPercentageDtoList = new ArrayList<>();
    private IOSAlertDialog deleteDialog;

    @Override
    protected int getViewId() {
        return R.layout.fragment_business_assistant_manage_percentage;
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
        getSetingList(1);
    }

    @OnClick({R.id.tv_search, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // The trimmed text is stored before loading, so later pages are requested with the
                // same filter.
                name = et_name.getText().toString().trim();
                getSetingList(1);
                break;
            case R.id.tv_add:
                startActivity(null, AddAssistantPercentageActivity.class);
                break;
        }
    }

    private void getSetingList(final int pageNumber) {
        showLoadingDialog();
        // Page one resets pageNum; for later pages the pull-up handler has already advanced it.
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        marketingApi.setingList(name, pageNumber, pageMax).enqueue(new CallBack<AssistantPercentageDto>() {
            @Override
            public void success(AssistantPercentageDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                mHasLoadedOnce = true;
                // A short page ends paging: with pageMax 10, 4 rows set direction TOP and turn off
                // pull-up, and a full 10 keeps BOTH.
                if (response.getContent().size() < pageMax)
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                else
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                // The branch tests the field pageNum: page one replaces the list, later pages are
                // appended.
                if (pageNum == 1) {
                    assistantPercentageDtoList.clear();
                    assistantPercentageDtoList.addAll(response.getContent());
                } else {
                    assistantPercentageDtoList.addAll(response.getContent());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // Undoes a pull-up increment for the failed page: pageNum 3 and a failed page 3
                // roll back to 2, so the next pull-up asks for page 3 again.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                ToastUtils.showToast(context, code);
                handler.sendEmptyMessage(0);
            }
        });
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // With no rows the list layout is hidden and the empty layout, which only allows
            // pull-down, is shown.
            if (assistantPercentageDtoList.size() == 0) {
                refresh.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                refresh.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            // The adapter is rebuilt and set on the list whenever pageNum is 1, so after a search,
            // refresh or first-page deletion the list gets a new adapter. On later pages the
            // existing one is only notified.
            if (businessAssistantPercentageAdpter == null || pageNum == 1) {
                businessAssistantPercentageAdpter = new BusinessAssistantPercentageAdpter(getActivity(), assistantPercentageDtoList, R.layout.item_bussiness_assistant_percentage, AssistantManagePercentageFragment.this);
                lv_assistant_percentage.setAdapter(businessAssistantPercentageAdpter);
            } else {
                businessAssistantPercentageAdpter.notifyDataSetChanged();
            }
        };
    };

    @Override
    public void onPullDownToRefresh() {
        // Pull-down also reads the current filter text, so a refresh applies any edit in the box.
        name = et_name.getText().toString().trim();
        getSetingList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // Each further page re-reads the filter before pageNum is advanced. A changed filter
        // reloads from the first page instead of appending.
        String text = et_name.getText().toString().trim();
        // name is null until the first search or refresh, so it is compared as an empty string:
        // with an empty box and no search yet, the two match and paging continues.
        if (!text.equals(name == null ? "" : name)) {
            name = text;
            getSetingList(1);
            return;
        }
        pageNum ++;
        getSetingList(pageNum);
    }

    @Override
    public void delete(final int position) {
        // The dialog keeps the position captured here, and only the positive button starts the
        // deletion; the negative handler is empty.
        deleteDialog = new IOSAlertDialog(getActivity()).builder()
                .setTitle("提示")
                .setMsg("确定删除").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setingDelete(position);
                    }
                });
        deleteDialog.show();
    }

    @Override
    public void set(int position) {
        // The row is passed as a Serializable under the key assistant_set_percentage.
        AssistantPercentageDto.ContentBean contentBean = assistantPercentageDtoList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("assistant_set_percentage", contentBean);
        startActivity(bundle, SetAssistantPercentageActivity.class);
    }

    private void setingDelete(final int position) {
        showLoadingDialog();
        // The id comes from the row at position when the request starts; on success the same index
        // is removed locally instead of reloading from the server.
        marketingApi.setingDelete(assistantPercentageDtoList.get(position).getId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("删除成功");
                // On failure nothing is removed, so the list and adapter stay as they were.
                assistantPercentageDtoList.remove(position);
                handler.sendEmptyMessage(0);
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
            // Reloads from page one with the current name filter, replacing the list contents.
            case EventBusConstants.BUSSINESS_ASSISTANT_PERCENTAGE_CHANGE:
                getSetingList(1);
                break;
        }
    }

}
