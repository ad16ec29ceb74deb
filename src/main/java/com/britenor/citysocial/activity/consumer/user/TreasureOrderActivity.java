/*
 * Shows the user's treasure orders in three tabs: in progress, announced and won. Each tab is
 * loaded page by page from its own PanicApi call into one shared adapter. Tab selection,
 * pull-down, pull-up and a refresh event all lead to one of three loaders. The loaders share the
 * pageNumber counter, and when a reply arrives they check the type field, dropping any reply for a
 * tab no longer shown. A page-1 load resets the counter and replaces the rows, while any other
 * page appends to them.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.TreasureOrderAdapter;
import com.britenor.citysocial.api.consumer.PanicApi;
import com.britenor.citysocial.dto.TreasureWinningDto;
import com.britenor.citysocial.dto.consumer.TreasureEndDto;
import com.britenor.citysocial.dto.consumer.TreasureGoingDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 夺宝-我的全部订单
 */
public class TreasureOrderActivity extends BasicActivity {
    /**
     * These values serve both as tab tags and as values of type. Only equality between them is
     * tested, so any three distinct ints would behave the same.
     */
    private static final int TAB_ON_GOING = 17;
    private static final int TAB_ENDED = 18;
    private static final int TAB_HAS_DRAWN_PRIZE = 19;
    @InjectView(R.id.type_layout)
    TabLayout mTypeLayout;
    @InjectView(R.id.list)
    RecyclerView mList;
    @InjectView(R.id.refresh)
    RefreshLayout mRefresh;

    private TreasureOrderAdapter adapter;
    private PanicApi panicApi = null;
    /**
     * This counter is shared by all three tabs. A page-1 load resets it to 1, pull-up raises it
     * before loading, and a failed later page lowers it again.
     */
    private int pageNumber = 1;
    /**
     * This is the page size sent to the server, and also the end-of-data test: a page with fewer
     * rows than this means no further page exists.
     */
    private int pageMax = 10;
    /**
     * Holds the tab now shown. It is set before each tab's load, so replies for an earlier tab
     * fail the check in success.
     */
    private int type = TAB_ON_GOING;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_treasure_order;
    }

    @Override
    protected void init() {
        panicApi = Http.http.createApi(PanicApi.class);

        mTypeLayout.addTab(mTypeLayout.newTab().setText("进行中").setTag(TAB_ON_GOING), true);
        mTypeLayout.addTab(mTypeLayout.newTab().setText("已揭晓").setTag(TAB_ENDED), false);
        mTypeLayout.addTab(mTypeLayout.newTab().setText("已中奖").setTag(TAB_HAS_DRAWN_PRIZE), false);

        // The listener is attached only after the tabs are added, so selecting the first tab above
        // triggers no load. Page 1 is fetched at the end of init instead.
        mTypeLayout.setOnTabSelectedListener(tabSelectedListener);
        adapter = new TreasureOrderAdapter(this);

        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 20, 0));

        RefreshLayoutSet.set(mRefresh);
        mRefresh.setOnRefreshListener(refreshListener);
        // Only init opens the loading dialog; the loaders close it when they handle a reply.
        showLoadingDialog();
        getGoingData(1);
    }

    /**
     * Loads one page of in-progress orders. For page 1 the counter is reset. For any other page
     * the caller must already have moved pageNumber, because the request always sends the field
     * rather than the argument.
     */
    private void getGoingData(int pageNum) {
        if (pageNum == 1) {
            this.pageNumber = pageNum;
        }

        panicApi.myGoing(this.pageNumber, this.pageMax).enqueue(new CallBack<List<TreasureGoingDto>>() {
            @Override
            public void success(List<TreasureGoingDto> response) {
                // A reply that arrives after the user switched tabs is dropped here, so it cannot
                // overwrite the new tab's rows.
                if (type != TAB_ON_GOING) {
                    return;
                }
                dismissLoadingDialog();
                // The rows are copied into a List<Object> because the one shared adapter takes
                // rows of all three DTO types.
                List<Object> t = new ArrayList<>();
                t.addAll(response);
                mRefresh.setRefreshing(false);
                // Example: 7 rows against a page size of 10 means no more pages, so only pull-down
                // stays enabled; a full 10 rows keeps pull-up on.
                if (t.size() < pageMax) {
                    mRefresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    mRefresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // The pageNumber field, not the argument, decides between replacing and appending;
                // the field is 1 after any reset.
                if (pageNumber == 1) {
                    adapter.replaceAll(t);
                } else {
                    adapter.addAll(t);
                }
            }

            @Override
            public void fail(int code) {
                // Stops the spinner so the gesture can be retried, and shows the server code as a
                // toast. A later page that failed is asked for again by the next pull-up.
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
                if (pageNum != 1) pageNumber--;
                ToastUtils.showToast(TreasureOrderActivity.this, code);

            }
        });
    }

    /**
     * Follows the same flow as getGoingData for announced orders, using myGoAnnounced and the
     * TAB_ENDED check.
     */
    private void getEndData(int pageNum) {
        if (pageNum == 1) {
            this.pageNumber = pageNum;
        }
        panicApi.myGoAnnounced(this.pageNumber, this.pageMax).enqueue(new CallBack<List<TreasureEndDto>>() {
            @Override
            public void success(List<TreasureEndDto> response) {
                if (type != TAB_ENDED) {
                    return;
                }
                dismissLoadingDialog();
                List<Object> t = new ArrayList<>();
                t.addAll(response);
                mRefresh.setRefreshing(false);
                if (t.size() < pageMax) {
                    mRefresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    mRefresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (pageNumber == 1) {
                    adapter.replaceAll(t);
                } else {
                    adapter.addAll(t);
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
                // Example: pull-up moves the counter from 2 to 3 and page 3 fails. The counter
                // goes back to 2, and the next pull-up asks for page 3 again.
                if (pageNum != 1) pageNumber--;
                ToastUtils.showToast(TreasureOrderActivity.this, code);

            }
        });

    }

    /**
     * Follows the same flow for won orders, using goWinning and the TAB_HAS_DRAWN_PRIZE check.
     */
    private void goWinning(int pageNum) {
        if (pageNum == 1) {
            this.pageNumber = pageNum;
        }
        panicApi.goWinning(this.pageNumber, this.pageMax).enqueue(new CallBack<List<TreasureWinningDto>>() {
            @Override
            public void success(List<TreasureWinningDto> response) {
                if (type != TAB_HAS_DRAWN_PRIZE) {
                    return;
                }
                dismissLoadingDialog();
                List<Object> t = new ArrayList<>();
                t.addAll(response);
                mRefresh.setRefreshing(false);
                if (t.size() < pageMax) {
                    mRefresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    mRefresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (pageNumber == 1) {
                    adapter.replaceAll(t);
                } else {
                    adapter.addAll(t);
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
                if (pageNum != 1) pageNumber--;
                ToastUtils.showToast(TreasureOrderActivity.this, code);

            }
        });
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tags were set in init as boxed ints, so this unboxing cast holds for all three
            // tabs.
            int tag = (int) tab.getTag();
            if (tag == TAB_ON_GOING) {
                // type is changed before the load starts, so the previous tab's pending reply
                // fails its type check.
                type = TAB_ON_GOING;
                getGoingData(1);
            } else if (tag == TAB_ENDED) {
                type = TAB_ENDED;
                getEndData(1);
            } else if (tag == TAB_HAS_DRAWN_PRIZE) {
                type = TAB_HAS_DRAWN_PRIZE;
                goWinning(1);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        // Reselecting the current tab does nothing; reloading it needs a pull-down.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // Pull-down always reloads page 1 of the tab in view and replaces its rows.
            if (type == TAB_ON_GOING) {
                getGoingData(1);
            } else if (type == TAB_ENDED) {
                getEndData(1);
            } else if (type == TAB_HAS_DRAWN_PRIZE) {
                goWinning(1);
            }
        }

        @Override
        public void onPullUpToRefresh() {
            // The counter is advanced first, because the loaders send this field for any page
            // other than 1 (a failed page moves it back).
            pageNumber++;
            if (type == TAB_ON_GOING) {
                getGoingData(pageNumber);
            } else if (type == TAB_ENDED) {
                getEndData(pageNumber);
            } else if (type == TAB_HAS_DRAWN_PRIZE) {
                goWinning(pageNumber);
            }
        }
    };

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * The treasure refresh event reloads page 1 of the current tab, just as a pull-down would.
     * Other event codes reach only the base class.
     */
    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        if (event.getEventCode() == EventBusConstants.BSS_TREASURE_REFRESH) {
            refreshListener.onPullDownToRefresh();
        }
    }
}
