/*
 * Lets the user pick one product for a group-purchase activity. It pages products from
 * marketingApi.productList, ten at a time, into fightPurchaseGoodList. A tap posts the chosen item
 * on the default EventBus under BUSSINESS_FIGHT_PURCHASE_GOOD_CHANGE and closes the screen. init
 * and pull-down load page 1, and pull-up loads the next page. Each response updates the list and
 * whether refresh or emptyView is visible, then posts to handler, which stops the spinner, hides
 * the loading dialog and either creates the adapter or notifies it.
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
import com.britenor.citysocial.adapter.BusinessFightPurchaseGoodAdpter;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.FightPurchaseGoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 拼购活动选择商品
 */
public class FightPurchaseChoseGoodActivity extends BasicActivity implements RefreshLayout.OnRefreshListener {

    private MarketingApi marketingApi = null;

    @InjectView(R.id.refresh)
    RefreshLayout refresh;

    @InjectView(R.id.lv_chose_good)
    ListView lv_chose_good;

    private BusinessFightPurchaseGoodAdpter businessFightPurchaseGoodAdpter;
    private List<FightPurchaseGoodDto.ContentBean> fightPurchaseGoodList = new ArrayList<>();

    /**
     * The page now shown, starting at 1. Pull-up raises it before the request, and getGoodList
     * only resets it to 1.
     */
    private int pageNum = 1;

    private int pageMax = 10;

    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;

    /**
     * The adapter is created only once; later loads just notify it, because the same
     * fightPurchaseGoodList object is cleared and refilled in place.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (businessFightPurchaseGoodAdpter == null) {
                businessFightPurchaseGoodAdpter = new BusinessFightPurchaseGoodAdpter(FightPurchaseChoseGoodActivity.this, fightPurchaseGoodList, R.layout.item_bussiness_fight_purchase_good);
                lv_chose_good.setAdapter(businessFightPurchaseGoodAdpter);
            } else {
                businessFightPurchaseGoodAdpter.notifyDataSetChanged();
            }
        }
    };

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            getGoodList(1);
        }

        @Override
        public void onPullUpToRefresh() {
            pageNum++;
            getGoodList(pageNum);
        }
    };

    @Override
    protected void onGetBundle(Bundle extras) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_fight_purchase_chose_good;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        RefreshLayoutSet.set(refresh);
        // Only pull-down is allowed at first; success enables pull-up once a full page of pageMax
        // items arrives.
        refresh.setDirection(RefreshLayoutDirection.TOP);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        getGoodList(1);
    }

    @OnItemClick(R.id.lv_chose_good)
    public void onItemCLick(int position) {
        // position comes straight from the ListView and matches the list index, because the
        // adapter wraps fightPurchaseGoodList. The posted event carries that ContentBean object
        // itself.
        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BUSSINESS_FIGHT_PURCHASE_GOOD_CHANGE, fightPurchaseGoodList.get(position)));
        finish();
    }

    private void getGoodList(final int pageNumber) {
        showLoadingDialog();
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        marketingApi.productList(pageNumber, pageMax).enqueue(new CallBack<FightPurchaseGoodDto>() {
            @Override
            public void success(FightPurchaseGoodDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // Example: 10 items with pageMax 10 allow pull-up; 4 items mark the end and leave
                // only pull-down.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (pageNum == 1) {
                    fightPurchaseGoodList.clear();
                    fightPurchaseGoodList.addAll(response.getContent());
                    // Only page 1 decides between the list and the empty view. An empty first page
                    // shows emptyView instead, and its own pull-down reloads page 1.
                    if (response.getContent().size() == 0) {
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    fightPurchaseGoodList.addAll(response.getContent());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Example: pageNum is 2, pull-up raises it to 3 and requests page 3; on failure
                // pageNum still equals 3, so it drops back to 2. The equality check leaves pageNum
                // alone if another request has changed it since.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                // Posted on failure too, so the loading dialog is dismissed and the adapter is
                // created even when the first load fails.
                handler.sendEmptyMessage(0);
            }
        });
    }

    @Override
    public void onPullDownToRefresh() {
        getGoodList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // Advance first, since getGoodList resets the page only for 1.
        pageNum++;
        getGoodList(pageNum);
    }

}
