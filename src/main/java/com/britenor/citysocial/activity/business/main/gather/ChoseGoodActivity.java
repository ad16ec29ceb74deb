/*
 * Shows a paged list of goods to choose from, fetched through GatherApi.itemList, and posts the
 * tapped good on the default EventBus. init creates the API, connects both refresh layouts to this
 * activity and loads page 1. Pull-down reloads page 1 and pull-up advances pageNum. Every reply or
 * failure ends in handler, which closes the loading dialog and then either rebuilds or notifies
 * the adapter.
 */
package com.britenor.citysocial.activity.business.main.gather;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.BusinessChoseGoodAdpter;
import com.britenor.citysocial.api.business.GatherApi;
import com.britenor.citysocial.dto.business.GatherGoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoseGoodActivity extends BasicActivity implements RefreshLayout.OnRefreshListener {
    /**
     * Points to the live activity. It is set in init and cleared in onDestroy only while it still
     * points at this one, so an older instance being destroyed does not clear a newer one.
     */
    public static ChoseGoodActivity instance;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_chose_good)
    ListView lv_chose_good;
    /**
     * Shown in place of the list when page 1 returns no rows; it only allows pull-down.
     */
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    /*
  网络请求
   */
    private GatherApi gatherApi = null;
    /**
     * The page last requested; it starts at 1 and every getItemList(1) call resets it to 1.
     */
    private int pageNum = 1;
    /**
     * The page size sent to itemList and the last-page threshold: a reply with fewer rows turns
     * off pull-up.
     */
    private int pageMax = 10;
    /*
    数据
     */
    private List<GatherGoodDto.ObjectBean> gatherGoodList = new ArrayList<>();
    private BusinessChoseGoodAdpter choseGoodAdpter;
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_chose_good;
    }

    @Override
    protected void init() {
        instance = this;
        gatherApi = Http.http.createApi(GatherApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        getItemList(1);
    }

    /**
     * 获取可选择商品列表
     *
     * @param page
     */
    private void getItemList(int page) {
        // The dialog is dismissed in handler, which both success and fail reach.
        showLoadingDialog();
        if (page == 1) {
            pageNum = page;
        }
        gatherApi.itemList(page, pageMax).enqueue(new CallBack<GatherGoodDto>() {
            @Override
            public void success(GatherGoodDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // Fewer than pageMax rows marks the last page. For example, a reply of 7 rows with
                // pageMax 10 sets TOP only, so pull-up stops.
                if (response.getObject().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // pageNum is 1 here only for a getItemList(1) reply (a failed later page steps it
                // back in fail). The first page replaces the list and shows the empty view when
                // nothing came back.
                if (pageNum == 1) {
                    gatherGoodList.clear();
                    gatherGoodList.addAll(response.getObject());
                    if (response.getObject().size() == 0) {
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    gatherGoodList.addAll(response.getObject());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Also sent on failure, so the loading dialog closes and the adapter shows the
                // unchanged list.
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
            // A page-1 reply, or having no adapter yet, creates a new adapter over gatherGoodList
            // and sets it on the list view; later pages only notify the existing adapter.
            if(choseGoodAdpter!=null&&pageNum!=1){
                choseGoodAdpter.notifyDataSetChanged();
            }else{
                choseGoodAdpter=new BusinessChoseGoodAdpter(ChoseGoodActivity.this,gatherGoodList,R.layout.item_bussiness_add_good_chose_good);
                lv_chose_good.setAdapter(choseGoodAdpter);
            }


        }
    };

    /**
     * 选择商品
     */
    @OnItemClick(R.id.lv_chose_good)
    public void onItemClick(int i) {
        // Index i is the row position from the list view, so it must stay in step with
        // gatherGoodList. The event carries the good object itself under the
        // BUSSINESS_GATHER_CHOSE_GOOD key.
        EventBus.getDefault().post(new MessageEvent(EventBusConstants.BUSSINESS_GATHER_CHOSE_GOOD, gatherGoodList.get(i)));
    }


    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPullDownToRefresh() {
        getItemList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // The page counter moves before the request is sent and steps back if the request fails.
        pageNum++;
        getItemList(pageNum);
    }
}
