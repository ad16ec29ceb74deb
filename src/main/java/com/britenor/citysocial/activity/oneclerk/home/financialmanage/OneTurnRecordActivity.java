/*
 * Shows a paged list of a clerk's withdrawal records and loads it from FinancialApi. The launcher
 * puts a type code into the bundle, and onGetBundle reads it together with the stored clerk info
 * before init runs. init wires the two pull-to-refresh layouts and the adapter, then starts
 * loading page 1 when the type is "turn out". withdrawList is the single loader for first load,
 * pull-down and pull-up; it shares the pageNumber counter with onPullUpToRefresh and decides
 * whether more pages can be pulled. The "turn in" branches set only the title and load nothing.
 */
package com.britenor.citysocial.activity.oneclerk.home.financialmanage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.oneclerk.FinancialApi;
import com.britenor.citysocial.dto.oneclerk.OneClerkInfoDto;
import com.britenor.citysocial.dto.oneclerk.TurnRecordDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * Acts as its own refresh listener for both refresh layouts, so pulling either one reaches the
 * same two callbacks.
 */
public class OneTurnRecordActivity extends BasicActivity implements RefreshLayout.OnRefreshListener {

    /**
     * Bundle key under which the launcher stores the record type.
     */
    private static final String TURN_TYPE = "turn_type";
    /**
     * Type codes compared against mType. Only TURN_OUT leads to loading, row filling and item
     * clicks.
     */
    private static final int TURN_IN = 17;
    private static final int TURN_OUT = 18;

    /**
     * Opens this screen in withdrawal mode by passing TURN_OUT in the bundle.
     */
    public static void turnOutRecord(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt(TURN_TYPE, TURN_OUT);
        context.startActivity(bundle, OneTurnRecordActivity.class);
    }

    @InjectView(R.id.activity_title)
    TextView activityTitle;
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;

    /**
     * Stays 0 when no bundle arrives. 0 matches neither type, so the title stays unset and nothing
     * is loaded.
     */
    private int mType;
    /**
     * Read from Hawk storage under "one_clerk_info". withdrawList dereferences it for the account,
     * so it has to be stored before the first load.
     */
    private OneClerkInfoDto mInfo;
    private FinancialApi api;
    /**
     * Page size sent to the API and also the threshold for "last page". A response shorter than
     * this ends pull-up loading.
     */
    private final int pageMax = 10;
    /**
     * Last page number requested. It is reset to 1 on a first-page load, advanced by
     * onPullUpToRefresh and rolled back when that page fails.
     */
    private int pageNumber = 1;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mType = bundle.getInt(TURN_TYPE);
        }
        mInfo = (OneClerkInfoDto) Hawk.get("one_clerk_info");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_business_turn_record;
    }

    @Override
    protected void init() {
        // The API has to exist before the withdrawList call at the end of this method.
        api = Http.http.createApi(FinancialApi.class);

        // The list layout starts with both pull directions enabled, and withdrawList narrows it to
        // pull-down once a short page arrives. The empty-state layout only ever allows pull-down,
        // since with no rows there is nothing further to page.
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);

        // Rows are filled only in withdrawal mode. For any other type they keep the inflated
        // layout unchanged.
        recordAdapter = new QuickAdapter<TurnRecordDto>(context, R.layout.item_turn_record_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, TurnRecordDto item) {
                if (mType == TURN_OUT) {
                    // The amount string is converted to a number, formatted to two decimals and
                    // prefixed with the yuan sign. Status 0 shows "已处理" and any other value shows
                    // "已到账".
                    helper.setText(R.id.money, StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getAmount()))))
                            .setText(R.id.date, DateUtil.parseToString(item.getCreateTime(), "yyyy-MM-dd"))
                            .setText(R.id.status, item.getStatus() == 0 ? "已处理" : "已到账");
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colore9), 1, 0, 0));
        recordAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(recordAdapter);

        // Page 1 is requested here only in withdrawal mode. For TURN_IN only the title is set.
        if (mType == TURN_IN) {
            activityTitle.setText(getString(R.string.turn_into_record));
        } else if (mType == TURN_OUT) {
            activityTitle.setText(getString(R.string.turn_out_record));
            withdrawList(1);
        }
    }

    /**
     * Requests one page. Page 1 resets pageNumber so a later pull-up continues from 2. The
     * callbacks capture pageNum, so each response is handled as the page it asked for even if
     * pageNumber changes meanwhile.
     */
    private void withdrawList(final int pageNum) {
        if (pageNum == 1) {
            pageNumber = pageNum;
        }
        api.withdrawListOne(pageNum, pageMax, mInfo.getUserAccount())
                .enqueue(new CallBack<List<TurnRecordDto>>() {
                    @Override
                    public void success(List<TurnRecordDto> response) {
                        // Both spinners are stopped because either layout may have started this
                        // request.
                        refresh.setRefreshing(false);
                        emptyView.setRefreshing(false);
                        // Example: with pageMax 10, a page of 7 rows switches to TOP only, which
                        // disables pull-up. A full page of 10 restores BOTH.
                        if (response.size() < pageMax) {
                            refresh.setDirection(RefreshLayoutDirection.TOP);
                        } else {
                            refresh.setDirection(RefreshLayoutDirection.BOTH);
                        }
                        // A first page replaces the adapter contents and chooses between the list
                        // and the empty view. Later pages only append, so an empty later page
                        // leaves the visible rows as they are.
                        if (pageNum == 1) {
                            if (response.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }
                            recordAdapter.replaceAll(response);
                        } else {
                            recordAdapter.addAll(response);
                        }
                    }

                    @Override
                    public void fail(int code) {
                        refresh.setRefreshing(false);
                        emptyView.setRefreshing(false);
                        // Rolls the counter back only when the failed page is still the latest one
                        // requested, so the next pull-up asks for it again. Example: pageNumber is
                        // 3 and page 3 fails, so pageNumber becomes 2 and the next pull-up
                        // requests 3. A failed page 1 leaves the counter alone.
                        if (pageNum > 1 && pageNumber == pageNum) {
                            pageNumber--;
                        }
                        ToastUtils.showToast(context, code);
                    }


                });
    }


    /**
     * Pull-down always reloads from page 1, which replaces the list.
     */
    @Override
    public void onPullDownToRefresh() {
        if (mType == TURN_IN) {

        } else if (mType == TURN_OUT) {
            withdrawList(1);
        }
    }

    @Override
    public void onPullUpToRefresh() {
        if (mType == TURN_IN) {

        } else if (mType == TURN_OUT) {
            // Pre-increment advances pageNumber before the request, so it already holds the page
            // in flight if that request fails.
            withdrawList(++pageNumber);
        }
    }

    /**
     * Created in init. The item click listener is attached there before the adapter is set on the
     * list.
     */
    private QuickAdapter<TurnRecordDto> recordAdapter;

    /**
     * In withdrawal mode a click opens the record detail. The item id goes through its string form
     * into Integer.parseInt, so an id that is not an integer throws there.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener<TurnRecordDto>() {
        @Override
        public void onItemClick(View view, int position, TurnRecordDto item) {
            if (mType == TURN_IN) {

            } else if (mType == TURN_OUT) {
                OneRecordDetailActivity.turnOutRecord(context, Integer.parseInt(item.getId() + ""));
            }
        }

        @Override
        public void onItemLongClick(View view, int position, TurnRecordDto item) {

        }
    };
}
