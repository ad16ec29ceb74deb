/*
 * Lets the user pick one good for a seckill entry from a paged list. Pull-down reloads page 1 and
 * pull-up loads the next page, both through seckillGoodsList, whose callback fills or extends
 * secKillGoodList and then posts to handler to update the adapter. Tapping a row posts the chosen
 * good on the default EventBus and closes the screen, so the result is returned by event rather
 * than by activity result.
 */
package com.britenor.citysocial.activity.business.main.marketing;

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
import com.britenor.citysocial.adapter.BusinessSecKillGoodAdpter;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.SecKillGoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SecKillChoseGoodActivity extends BasicActivity implements RefreshLayout.OnRefreshListener {
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_chose_good)
    ListView lv_chose_good;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    private MarketingApi marketingApi = null;
    /**
     * Shared by the loader, which fills it, the adapter, which displays it, and onItemCLick, which
     * reads the tapped entry from it.
     */
    private List<SecKillGoodDto.ContentBean> secKillGoodList = new ArrayList<>();
    private int pageNum = 1;
    private int pageMax = 10;
    private BusinessSecKillGoodAdpter businessSecKillGoodAdpter;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_seckill_chose_good;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.TOP);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        seckillGoodsList(1);
    }

    @OnItemClick(R.id.lv_chose_good)
    public void onItemCLick(int position) {
        // Sends the selected item with the BUSSINESS_SECKILL_GOOD_CHANGE code to whatever
        // subscriber listens on the default bus, then finishes immediately after posting.
        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BUSSINESS_SECKILL_GOOD_CHANGE, secKillGoodList.get(position)));
        finish();
    }

    private void seckillGoodsList(int pageNum) {
        showLoadingDialog();
        // Resetting the field to 1 makes the success branch clear the list, while pull-up has
        // already raised the field before calling with a higher page.
        if (pageNum == 1) {
            this.pageNum = pageNum;
        }
        marketingApi.seckillGoodsList(pageNum, pageMax).enqueue(new CallBack<SecKillGoodDto>() {
            @Override
            public void success(SecKillGoodDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // A page of fewer than pageMax (10) items leaves only TOP, so no further pull-up
                // is offered; a full page re-enables BOTH.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // An empty first page hides the list and shows emptyView, which still supports
                // pull-down to retry.
                if (SecKillChoseGoodActivity.this.pageNum == 1) {
                    secKillGoodList.clear();
                    secKillGoodList.addAll(response.getContent());
                    if (response.getContent().size() == 0) {
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    secKillGoodList.addAll(response.getContent());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Rolls the page back whenever it is above 1, e.g. a failed pull-up for page 2
                // returns the field to 1.
                if (SecKillChoseGoodActivity.this.pageNum > 1) {
                    SecKillChoseGoodActivity.this.pageNum--;
                }
                handler.sendEmptyMessage(0);
            }
        });
    }

    @Override
    public void onPullDownToRefresh() {
        seckillGoodsList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // Advances the page before requesting it; the fail branch above undoes this step.
        pageNum++;
        seckillGoodsList(pageNum);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // The adapter is created once over the shared list, and later loads, including page-1
            // reloads after the list was cleared, only notify it.
            if (businessSecKillGoodAdpter == null) {
                businessSecKillGoodAdpter = new BusinessSecKillGoodAdpter(SecKillChoseGoodActivity.this, secKillGoodList, R.layout.item_bussiness_fight_purchase_good);
                lv_chose_good.setAdapter(businessSecKillGoodAdpter);
            } else {
                businessSecKillGoodAdpter.notifyDataSetChanged();
            }
        }
    };
}
