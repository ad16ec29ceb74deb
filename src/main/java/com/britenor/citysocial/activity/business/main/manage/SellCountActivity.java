/*
 * Shows trade totals and a paged list of trades from OrderApi.tradeDetail in a RecyclerView inside
 * a RefreshLayout. init sets up the list and a QuickAdapter that formats each trade, then loads
 * page 1. Pull-down reloads page 1 and replaces the rows; pull-up advances pageNumber and appends
 * the next page.
 */
package com.britenor.citysocial.activity.business.main.manage;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.OrderApi;
import com.britenor.citysocial.dto.business.TradeDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.MyLinearLayoutManager;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

/**
 * 成交额
 */
public class SellCountActivity extends BasicActivity {

    @InjectView(R.id.month_sell)
    TextView monthSell;
    @InjectView(R.id.total_sell)
    TextView totalSell;
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    /**
     * Holds the displayed rows: replaceAll on page 1, addAll on later pages.
     */
    private QuickAdapter<TradeDetailDto.TradeListEntity> sellCntAdapter;

    private OrderApi api;
    private final int pageMax = 10;
    /**
     * The last page requested by pull-up. Any page-1 load sets it back to 1, and a failed later
     * page steps it back by one.
     */
    private int pageNumber = 1;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_sell_count;
    }

    @Override
    protected void init() {
        api = Http.http.createApi(OrderApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setOnRefreshListener(onRefreshListener);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colore9), 1, 0, 0));
        sellCntAdapter = new QuickAdapter<TradeDetailDto.TradeListEntity>(context,R.layout.item_sell_count_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, TradeDetailDto.TradeListEntity item) {
                // The trade time string must match the yyyy-MM-dd HH:mm:ss pattern. It is parsed
                // once, then split into a day part and an hours-and-minutes part.
                long data = DateUtil.parseToDateLong(item.getTradeTime(), "yyyy-MM-dd HH:mm:ss");
                helper.setText(R.id.day,DateUtil.parseToString(data, "yyyy-MM-dd"))
                        .setText(R.id.date,DateUtil.parseToString(data, "HH:mm"))
                        .setText(R.id.goal,"+" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPayment())))
                        .setText(R.id.content,item.getContent());
            }
        };
        recyclerView.setAdapter(sellCntAdapter);
        tradeDetail(1);
    }

    /**
     * pageNum is final so the callback sees the page this request asked for, not a later value of
     * pageNumber.
     */
    private void tradeDetail(final int pageNum) {
        if (pageNum == 1) {
            pageNumber = pageNum;
        }
        api.tradeDetail(pageNum, pageMax).enqueue(new CallBack<TradeDetailDto>() {
            @Override
            public void success(TradeDetailDto response) {
                refresh.setRefreshing(false);
                // The month and total figures are rewritten on every page reply, not only on page
                // 1.
                monthSell.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(response.getMonthTrade()))));
                totalSell.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(response.getTotalTrade()))));

                // Fewer than pageMax rows marks the last page and turns off pull-up; a full page
                // keeps both directions.
                if (response.getTradeList().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Uses the request's own pageNum, so a page-1 reply always replaces the rows even
                // if pageNumber has moved since.
                if (pageNum == 1) {
                    sellCntAdapter.replaceAll(response.getTradeList());
                } else {
                    sellCntAdapter.addAll(response.getTradeList());
                }
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                if (pageNum > 1) {
                    // Sets pageNumber to one below the failed page, so the next pull-up asks for
                    // that page again. For example, a failed page 3 leaves pageNumber at 2, and
                    // the retry requests page 3.
                    pageNumber = pageNum - 1;
                }
                ToastUtils.showToast(context, code);
            }
        });
    }

    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            tradeDetail(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // For example, after page 1 loads, pageNumber goes from 1 to 2 and page 2 is
            // requested.
            pageNumber++;
            tradeDetail(pageNumber);
        }
    };
}
