/*
 * Lists first-level categories and hands the one the user taps back to the caller. It asks for
 * pages of 100 rows, loads the first page when the screen starts, and reloads or extends the list
 * when the user pulls on the refresh layouts. The bundle value read in onGetBundle picks the title
 * and how the choice is returned. When the value is 11 the title is set and the choice goes out
 * only as an event; otherwise it goes out both as an event and as an activity result. Replies
 * update the shared list and the page counter, then post to a handler that builds or refreshes the
 * adapter.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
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
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssistantPercentageOneLevelTypeActivity extends BasicActivity implements RefreshLayout
        .OnRefreshListener {


    /**
     * The result code set on the returned intent when a category is chosen through the result
     * path.
     */
    public static final int CHOOSE_ONE = 101;
    public static final int CHOOSE_TWO = 102;

    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;

    @InjectView(R.id.tv_title)
    TextView tv_title;

    /**
     * Stays 0 when no bundle is passed, which sends item taps down the result path.
     */
    private int mChoose_manage_type;
    private MarketingApi marketingApi = null;
    private int pageNum = 1;
    private int pageMax = 100;
    private List<AddAssistantPercentageTypeDto.ContentBean> assistantPercentageList = new ArrayList<>();
    private AddAssistantPercentageTypeAdpter addAssistantPercentageTypeAdpter;


    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mChoose_manage_type = bundle.getInt("choose_manage_type");

        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_assistant_one_level_type;
    }

    @Override
    protected void init() {
        if (mChoose_manage_type == 11) {
            tv_title.setText("经营品类");
        }
        marketingApi = Http.http.createApi(MarketingApi.class);

        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);

        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);

        getSetingParentClassfiy(1);
    }

    @OnItemClick(R.id.list)
    public void onItemClick(int position) {
        // The position indexes straight into the loaded list, so it must match the rows the
        // adapter is showing.
        AddAssistantPercentageTypeDto.ContentBean contentBean = assistantPercentageList.get(position);
        if (mChoose_manage_type == 11) {
            EventBus.getDefault().post(new MessageEvent<AddAssistantPercentageTypeDto.ContentBean>(EventBusConstants.SHOP_CHOOSE_MANAGE_TYPE, contentBean));
            finish();
        } else {

            // The caller gets the chosen id and name under oneLevelId and oneLevelName with result
            // code CHOOSE_ONE; the same event as in the other branch is posted as well.
            Intent intent = new Intent();
            intent.putExtra("oneLevelId", contentBean.getId());
            intent.putExtra("oneLevelName", contentBean.getCatName());
            EventBus.getDefault().post(new MessageEvent<AddAssistantPercentageTypeDto.ContentBean>(EventBusConstants.SHOP_CHOOSE_MANAGE_TYPE, contentBean));
            setResult(CHOOSE_ONE, intent);
            finish();
        }
    }

    /**
     * 获取一级分类列表
     */
    private void getSetingParentClassfiy(int pageNum) {
        showLoadingDialog();
        // Only a page-1 request resets the counter; pull-up has already raised it before asking
        // for a later page.
        if (pageNum == 1) {
            this.pageNum = pageNum;
        }
        // Each request asks for pageMax rows, so a reply of fewer than pageMax rows turns pull-up
        // off.
        marketingApi.setingParentClassfiy(pageNum, pageMax).enqueue(new CallBack<AddAssistantPercentageTypeDto>() {
            @Override
            public void success(AddAssistantPercentageTypeDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Page 1 replaces the list and decides which layout is visible, showing the empty
                // view when no rows came back; later pages only append.
                if (AssistantPercentageOneLevelTypeActivity.this.pageNum == 1) {
                    assistantPercentageList.clear();
                    assistantPercentageList.addAll(response.getContent());
                    if (response.getContent().size() == 0) {
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    assistantPercentageList.addAll(response.getContent());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                // After a failed later page the counter goes back by one, so the next pull-up asks
                // for the same page; a failure on page 2 leaves the counter at 1.
                if (AssistantPercentageOneLevelTypeActivity.this.pageNum > 1) {
                    AssistantPercentageOneLevelTypeActivity.this.pageNum--;
                }
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                handler.sendEmptyMessage(0);
            }
        });

    }

    /**
     * Both callbacks end here. The handler hides the loading dialog that the request showed,
     * creates the adapter over the shared list on the first reply, and only notifies it after
     * that.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (addAssistantPercentageTypeAdpter == null) {
                addAssistantPercentageTypeAdpter = new AddAssistantPercentageTypeAdpter(AssistantPercentageOneLevelTypeActivity.this, assistantPercentageList, R.layout.item_add_assistant_percentage_type);
                list.setAdapter(addAssistantPercentageTypeAdpter);
            } else {
                addAssistantPercentageTypeAdpter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Pulling down on either refresh layout lands here, since init gave both of them this
     * listener.
     */
    @Override
    public void onPullDownToRefresh() {
        getSetingParentClassfiy(1);
    }

    @Override
    public void onPullUpToRefresh() {
        pageNum++;
        getSetingParentClassfiy(pageNum);
    }
}
