/*
 * Shows a paged list of second-level categories under the catId passed in the bundle, and hands
 * the tapped one back to the caller as a result. init wires both refresh layouts and loads page 1;
 * pull-down reloads page 1, and pull-up advances pageNum and loads the next page. Each reply
 * updates assistantPercentageList and the allowed pull directions, then posts to handler. The
 * handler builds the adapter once and afterwards only notifies it.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.library.activity.BasicActivity;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.AddAssistantPercentageTypeAdpter;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.AddAssistantPercentageTypeDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 助手二级分类
 */

public class AssistantPercentageTwoLevelTypeActivity extends BasicActivity implements RefreshLayout.OnRefreshListener{

    /**
     * Result codes that tell the caller which level was picked; this screen replies with
     * CHOOSE_TWO.
     */
    public static final int CHOOSE_ONE = 101;//一级分类
    public static final int CHOOSE_TWO = 102;//二级分类
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    private MarketingApi marketingApi = null;
    private AddAssistantPercentageTypeAdpter addAssistantPercentageTypeAdpter;
    private int catId;
    /**
     * Page currently loaded, starting at 1. Pull-up raises it before the request, and a failed
     * request lowers it again.
     */
    private int pageNum = 1;
    /**
     * Page size asked of the server; a reply shorter than this is taken as the last page.
     */
    private int pageMax = 100;
    /**
     * Rows from all loaded pages, in order; onItemClick indexes into it by list position.
     */
    private List<AddAssistantPercentageTypeDto.ContentBean> assistantPercentageList = new ArrayList<>();
    @Override
    protected void onGetBundle(Bundle bundle) {
        // Parent category whose children are listed; getInt gives 0 if the caller left the key
        // out.
        catId = bundle.getInt("catId");


    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_assistant_one_level_type;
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
        // First load; the loading dialog stays up until handler dismisses it.
        setingClassfiy(1);

    }

    @OnItemClick(R.id.list)
    public void onItemClick(int position) {
        // The position indexes assistantPercentageList directly, since the adapter is built over
        // that list.
        AddAssistantPercentageTypeDto.ContentBean contentBean = assistantPercentageList.get(position);
        Intent intent = new Intent();
        intent.putExtra("twoLevelId",contentBean.getId());
        intent.putExtra("twoLevelName",contentBean.getCatName());
        // The caller reads twoLevelId and twoLevelName from this intent under result code
        // CHOOSE_TWO.
        setResult(CHOOSE_TWO,intent);
        finish();

    }
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            refresh.setRefreshing(false);//设置刷新为false
            dismissLoadingDialog();


            // The adapter is created on the first reply, even an empty or failed one, and reused
            // after that.
            if (addAssistantPercentageTypeAdpter == null){
                addAssistantPercentageTypeAdpter = new AddAssistantPercentageTypeAdpter(AssistantPercentageTwoLevelTypeActivity.this, assistantPercentageList,R.layout.item_add_assistant_percentage_type);

                list.setAdapter(addAssistantPercentageTypeAdpter);
            }else {
                addAssistantPercentageTypeAdpter.notifyDataSetChanged();
            }


        }
    };
    private void setingClassfiy(int pageNum){
        showLoadingDialog();
        // Only a reset to page 1 writes the field here. For later pages the caller has already
        // advanced pageNum, so the argument and the field agree.
        if (pageNum == 1) {
            this.pageNum = pageNum;
        }
        marketingApi.setingClassfiy(catId,pageNum,pageMax).enqueue(new CallBack<AddAssistantPercentageTypeDto>() {
            @Override
            public void success(AddAssistantPercentageTypeDto assistantPercentageDto) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // Example: with pageMax 100, a reply of 37 rows means there are no more pages, so
                // pull-up is turned off. Exactly 100 rows keeps both directions, since another
                // page may exist.
                if (assistantPercentageDto.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Reads the field rather than the argument to choose between replacing and
                // appending rows.
                if(AssistantPercentageTwoLevelTypeActivity.this.pageNum == 1){
                    assistantPercentageList.clear();
                    assistantPercentageList.addAll(assistantPercentageDto.getContent());
                    // An empty first page swaps the list for emptyView, whose pull-down still
                    // triggers a reload.
                    if (assistantPercentageDto.getContent().size() == 0) {
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }else {
                    assistantPercentageList.addAll(assistantPercentageDto.getContent());
                }
                // Adapter setup and refresh are left to handler, after the list has been updated.
                AssistantPercentageTwoLevelTypeActivity.this.handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Undoes the pull-up increment so the next pull-up asks for the same page again;
                // page 1 is never lowered.
                if (AssistantPercentageTwoLevelTypeActivity.this.pageNum > 1) {
                    AssistantPercentageTwoLevelTypeActivity.this.pageNum--;
                }
                // Still posts to handler, so the loading dialog is dismissed and the adapter
                // exists even when loading fails.
                AssistantPercentageTwoLevelTypeActivity.this.handler.sendEmptyMessage(0);
            }
        });


    }

    @Override
    public void onPullDownToRefresh() {
        setingClassfiy(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // Advances before requesting; fail rolls this back.
        pageNum++;
        setingClassfiy(pageNum);

    }

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            setingClassfiy(1);
        }

        @Override
        public void onPullUpToRefresh() {
            pageNum++;
            setingClassfiy(pageNum);
        }
    };
}
