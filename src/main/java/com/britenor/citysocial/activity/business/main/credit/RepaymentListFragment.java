/*
 * Shows one of two paged loan lists in a RecyclerView: upcoming repayments or the loan contract
 * history, chosen by the TYPE argument that getRecentList or getRecordList stores. init runs once;
 * it reads that type, wires both refresh layouts to this listener and installs the matching
 * adapter, which requests the first page. Pull-down reloads page 1 and pull-up asks for pageNum +
 * 1. The response callbacks replace or append adapter rows, record pageNum, enable or disable
 * pull-up from the page size, and swap the list for the empty view when page 1 has no rows. A
 * repayment refresh event reloads the history list.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BaseApplication;
import com.library.activity.BasicFragment;
import com.library.dto.MessageEvent;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.LoanApi;
import com.britenor.citysocial.dto.business.LoanDto;
import com.britenor.citysocial.dto.business.RecentLoanDto;
import com.britenor.citysocial.enums.RepaymentEnum;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonResult;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepaymentListFragment extends BasicFragment implements RefreshLayout.OnRefreshListener {

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.ref_layout)
    RefreshLayout refreshLayout;
    /**
     * Shown in place of refreshLayout when page 1 comes back with no rows; it allows only
     * pull-down, so the user can retry from the empty state.
     */
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    @InjectView(R.id.recent_layout)
    LinearLayout recentLayout;
    @InjectView(R.id.repayment_money)
    TextView repaymentMoney;

    /**
     * Only the adapter matching mType is ever created, because init runs the set-up once; the
     * other adapter stays null.
     */
    private QuickAdapter<RecentLoanDto> recentAdapter;
    private QuickAdapter<LoanDto> repaymentAdapter;

    /**
     * Page size sent with every request; a reply shorter than this is treated as the last page.
     */
    private final int pageMax = 10;
    /**
     * 1-based number of the last page that loaded, used to compute the next pull-up page.
     */
    private int pageNum = 1;

    /**
     * Guards init so views are configured and the first request is sent only once, even if init is
     * called again.
     */
    private boolean init;

    private LoanApi api;

    /**
     * Tags stored under the TYPE argument; the code only compares them for equality.
     */
    private static final int RECENT = 17;
    private static final int RECORD = 34;

    /**
     * Stays RECENT when the fragment has no arguments.
     */
    private int mType = RECENT;

    public static RepaymentListFragment getRecentList() { // 最近待还
        RepaymentListFragment fragment = new RepaymentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", RECENT);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as getRecentList but tags the fragment to show the loan contract history.
     */
    public static RepaymentListFragment getRecordList() {
        RepaymentListFragment fragment = new RepaymentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", RECORD);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_repayment_list_business_layout;
    }

    @Override
    protected void init() {
        if (!init) {
            init = true;
            api = Http.http.createApi(LoanApi.class);
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A bundle without the TYPE key also falls back to RECENT.
                mType = bundle.getInt("TYPE", RECENT);
            }
            RefreshLayoutSet.set(refreshLayout);
            // The list starts with both pull directions; each successful reply narrows this to TOP
            // once a short page shows the end was reached.
            refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            refreshLayout.setOnRefreshListener(this);

            RefreshLayoutSet.set(emptyView);
            // The empty view has no rows to page through, so it only reloads.
            emptyView.setDirection(RefreshLayoutDirection.TOP);
            emptyView.setOnRefreshListener(this);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            if (mType == RECENT) {
                initRecentAdapter();
            } else if (mType == RECORD) {
                initRecordAdapter();
            }
        }
    }

    private void initRecentAdapter() {
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colore9), 1, (int) getResources().getDimension(R.dimen.px14dp), 0));
        recentAdapter = new QuickAdapter<RecentLoanDto>(context, R.layout.item_repayment_recent) {
            @Override
            protected void convert(BaseAdapterHelper helper, RecentLoanDto item) {
                helper.setText(R.id.repayment_date, item.getExpireTime())
                    .setText(R.id.repayment_money, StringUtil.to2Decimal(StringUtil.toDouble(item.getAmount())));
            }
        };
        recentAdapter.setOnItemClickListener(new OnItemClickListener<RecentLoanDto>() {
            @Override
            public void onItemClick(View view, int position, RecentLoanDto item) {
                // The tapped row is handed to the next screen serialized as JSON.
                PendingRepaymentActivity.open(context, JsonUtil.toJson(item));
            }

            @Override
            public void onItemLongClick(View view, int position, RecentLoanDto item) {

            }
        });
        recyclerView.setAdapter(recentAdapter);
        // The first page is requested only after the adapter is attached, because the response
        // callback writes straight into recentAdapter.
        recentRepayment(1);
    }

    private void initRecordAdapter() {
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colore9), 1, (int) getResources().getDimension(R.dimen.px14dp), 0));
        repaymentAdapter = new QuickAdapter<LoanDto>(context, R.layout.item_repayment_record) {
            @Override
            protected void convert(BaseAdapterHelper helper, LoanDto item) {
                helper.setText(R.id.repayment_date, DateUtil.parseToString(item.getCreateDate(), "yyyy-MM-dd"))
                        .setText(R.id.repayment_money, StringUtil.to2Decimal(item.getApplyAmount().doubleValue()))
                        .setText(R.id.content, "城市信用贷款")
                        .setText(R.id.status, item.getStatusAlias());
                // Picks the row icon from the status. REFUSE, CONFIRM and CANCEL share the
                // finished icon with COMPLETE, and a status matching none of the seven sets no
                // icon.
                if (item.getStatus() == RepaymentEnum.LOANED.getStatusCode()) { //成功
                    helper.setImageResource(R.id.image, R.drawable.icon_ongoing);
                } else if (item.getStatus() == RepaymentEnum.COMPLETE.getStatusCode()) { //完成
                    helper.setImageResource(R.id.image, R.drawable.icon_finish2);
                } else if (item.getStatus() == RepaymentEnum.NEW.getStatusCode()) { //申请中
                    helper.setImageResource(R.id.image, R.drawable.icon_applying);
                } else if (item.getStatus() == RepaymentEnum.APPROVAL.getStatusCode()) { // 待认证
                    helper.setImageResource(R.id.image, R.drawable.icon_to_be_identified);
                } else if (item.getStatus() == RepaymentEnum.REFUSE.getStatusCode()) {
                    helper.setImageResource(R.id.image, R.drawable.icon_finish2);
                } else if (item.getStatus() == RepaymentEnum.CONFIRM.getStatusCode()) {
                    helper.setImageResource(R.id.image, R.drawable.icon_finish2);
                } else if (item.getStatus() == RepaymentEnum.CANCEL.getStatusCode()) {
                    helper.setImageResource(R.id.image, R.drawable.icon_finish2);
                }
            }
        };
        repaymentAdapter.setOnItemClickListener(new OnItemClickListener<LoanDto>() {
            @Override
            public void onItemClick(View view, int position, LoanDto item) {
                // Each of the seven statuses opens its own screen with the loan as JSON; a tap on
                // a row with any other status does nothing.
                if (item.getStatus() == RepaymentEnum.LOANED.getStatusCode()) {
                    CityCreditLoanActivity.open(context, JsonUtil.toJson(item));
                } else if (item.getStatus() == RepaymentEnum.COMPLETE.getStatusCode()) {
                    CompleteRepaymentActivity.open(context, JsonUtil.toJson(item));
                } else if (item.getStatus() == RepaymentEnum.NEW.getStatusCode()) {
                    LoanStatusActivity.applying(context, JsonUtil.toJson(item));
                } else if (item.getStatus() == RepaymentEnum.APPROVAL.getStatusCode()) {
                    LoanStatusActivity.identified(context, JsonUtil.toJson(item));
                } else if (item.getStatus() == RepaymentEnum.REFUSE.getStatusCode()) {
                    LoanStatusActivity.refuse(context, JsonUtil.toJson(item));
                } else if (item.getStatus() == RepaymentEnum.CONFIRM.getStatusCode()) {
                    LoanStatusActivity.confirm(context, JsonUtil.toJson(item));
                } else if (item.getStatus() == RepaymentEnum.CANCEL.getStatusCode()) {
                    LoanStatusActivity.cancel(context, JsonUtil.toJson(item));
                }
            }

            @Override
            public void onItemLongClick(View view, int position, LoanDto item) {

            }
        });
        recyclerView.setAdapter(repaymentAdapter);
        listContract(1);
    }

    @Override
    public void onPullDownToRefresh() {
        // Pull-down always restarts at page 1, which replaces the rows rather than appending.
        if (mType == RECENT) {
            recentRepayment(1);
        } else if (mType == RECORD) {
            listContract(1);
        }
    }

    @Override
    public void onPullUpToRefresh() {
        if (mType == RECENT) {
            // The page counter moves ahead only once the requested page has loaded. A page-1 load
            // sets it back to 1.
            recentRepayment(pageNum + 1);
        } else if (mType == RECORD) {
            listContract(pageNum + 1);
        }
    }


    private void recentRepayment(final int pageNumber) {
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        // Requests pageNumber with pageMax rows. The reply carries the rows in object and a single
        // amount in data, which is shown in repaymentMoney.
        api.recentRepayment(pageNumber, pageMax).enqueue(new Callback<JsonResult<List<RecentLoanDto>>>() {
            @Override
            public void onResponse(Call<JsonResult<List<RecentLoanDto>>> call, Response<JsonResult<List<RecentLoanDto>>> response) {
                JsonResult<List<RecentLoanDto>> result = response.body();
                try {
                    // A null body is handled like a network failure: both spinners stop and the
                    // same generic toast code is shown.
                    if (result == null) {
                        refreshLayout.setRefreshing(false);
                        emptyView.setRefreshing(false);
                        ToastUtils.showToast(context, 500001);
                    } else {
                        // Code 40001 clears the stored session string before the success check,
                        // whichever branch follows.
                        if (result.code == 40001) {
                            Http.user_session = "";
                        }
                        if (result.isOk()) {
                            refreshLayout.setRefreshing(false);
                            emptyView.setRefreshing(false);
                            // A null row list is treated as empty, so a page-1 reply then shows
                            // the empty view.
                            if (result.object == null) {
                                result.object = new ArrayList<>();
                            }
                            // With pageMax 10, a page of 7 rows switches to TOP and turns pull-up
                            // off, while a full page of 10 keeps BOTH. If the following page then
                            // has 0 rows, pull-up is turned off there.
                            if (result.object.size() < pageMax) {
                                refreshLayout.setDirection(RefreshLayoutDirection.TOP);
                            } else {
                                refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                            }
                            pageNum = pageNumber;
                            // Page 1 replaces all rows and decides between the list and the empty
                            // view; later pages only append, leaving visibility as it was.
                            if (pageNumber == 1) {
                                recentAdapter.replaceAll(result.object);
                                if (recentAdapter.getItemCount() == 0) {
                                    refreshLayout.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }
                            } else {
                                recentAdapter.addAll(result.object);
                            }
                            // The amount header becomes visible on every successful reply, with
                            // data formatted to two decimals.
                            recentLayout.setVisibility(View.VISIBLE);
                            repaymentMoney.setText(StringUtil.to2Decimal(result.data));
                        } else {
                            // Code 0 shows the server's own message; the code-based toast below is
                            // still shown afterwards.
                            if (result.code == 0) {
                                BaseApplication.showToast(result.message);
                            }
                            refreshLayout.setRefreshing(false);
                            emptyView.setRefreshing(false);
                            ToastUtils.showToast(context, result.code);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while applying the reply stops both spinners and shows the
                    // generic toast, so the pull gesture never stays stuck in its refreshing
                    // state.
                    refreshLayout.setRefreshing(false);
                    emptyView.setRefreshing(false);
                    ToastUtils.showToast(context, 500001);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonResult<List<RecentLoanDto>>> call, Throwable t) {
                // Wrapped so that an exception while resetting the views here is only logged.
                try {
                    refreshLayout.setRefreshing(false);
                    emptyView.setRefreshing(false);
                    ToastUtils.showToast(context, 500001);
                    t.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Same paging flow as recentRepayment, but through the project's CallBack, which hands a row
     * list to success or an int code to fail. Here there is no amount header and no session
     * handling.
     */
    private void listContract(final int pageNumber) {
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        api.listContract(pageNumber, pageMax).enqueue(new CallBack<List<LoanDto>>() {
            @Override
            public void success(List<LoanDto> response) {
                refreshLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                // Same end-of-list rule: fewer than pageMax rows disables pull-up, a full page
                // re-enables it.
                if (response.size() < pageMax) {
                    refreshLayout.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                }
                pageNum = pageNumber;
                // A page-1 reply with zero rows hides the list and shows emptyView; a later empty
                // page changes nothing visible except disabling pull-up.
                if (pageNumber == 1) {
                    repaymentAdapter.replaceAll(response);
                    if (repaymentAdapter.getItemCount() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    repaymentAdapter.addAll(response);
                }
            }

            @Override
            public void fail(int code) {
                // pageNum is left unchanged on failure, so the next pull-up asks for the same page
                // again.
                refreshLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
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
        // Only the history list reacts. A recent-type fragment ignores the event, and the reload
        // restarts from page 1, replacing every row.
        if (event.getEventCode() == EventBusConstants.BSS_REPAYMENT_REFRESH && mType == RECORD) {
            listContract(1);
        }
    }
}
