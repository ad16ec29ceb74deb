/*
 * Shows a paged list of transfer records in one of two modes, transfer-in or transfer-out, chosen
 * by the int that the two static launchers put in the bundle. init relies on onGetBundle having
 * already stored that mode in mType, then builds the adapter, sets the title and loads page 1 from
 * the matching SettlementApi call. Pull-down reloads page 1 and pull-up advances the shared
 * pageNumber. Both reach the same success and fail handlers, which replace or append rows and turn
 * pull-up off once a short page arrives. Taps open the tapped record's detail screen for the same
 * mode.
 */
package com.britenor.citysocial.activity.business.main.settlement;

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
import com.britenor.citysocial.api.business.SettlementApi;
import com.britenor.citysocial.dto.PaymentDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.List;

public class TurnRecordActivity extends BasicActivity {

    @InjectView(R.id.activity_title)
    TextView activityTitle;
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;

    private SettlementApi api;

    /**
     * Bundle key for the mode; the launchers only ever write TURN_IN or TURN_OUT under it.
     */
    private static final String TURN_TYPE = "turn_type";
    private static final int TURN_IN = 0x11;
    private static final int TURN_OUT = 0x12;

    /**
     * Stays 0 when no bundle arrives, which matches neither mode, so init then sets no title and
     * loads nothing.
     */
    private int mType;
    private QuickAdapter<PaymentDto> recordAdapter;
    /**
     * Page size sent with every request; a reply shorter than this is treated as the last page.
     */
    private final int pageMax = 10;
    /**
     * Last page requested; a page-1 load resets it to 1, and a failed later page rolls it back.
     */
    private int pageNumber = 1;

    public static void turnInRecord(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt(TURN_TYPE, TURN_IN);
        context.startActivity(bundle, TurnRecordActivity.class);
    }

    public static void turnOutRecord(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt(TURN_TYPE, TURN_OUT);
        context.startActivity(bundle, TurnRecordActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mType = bundle.getInt(TURN_TYPE);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_business_turn_record;
    }

    @Override
    protected void init() {
        api = Http.http.createApi(SettlementApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(onRefreshListener);
        // The row binder reads mType on every bind, so all rows show the status text of the
        // screen's single mode, and an unknown mode leaves the status empty.
        recordAdapter = new QuickAdapter<PaymentDto>(context, R.layout.item_turn_record_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, PaymentDto item) {
                String status = "";
                if (mType == TURN_IN) {
                    status = "转入成功";
                } else if (mType == TURN_OUT) {
                    status = "转出成功";
                }
                helper.setText(R.id.money, StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getAmount()))))
                        .setText(R.id.date, DateUtil.parseToString(item.getCreateTime(), "yyyy-MM-dd"))
                        .setText(R.id.status, status);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colore9), 1, 0, 0));
        recordAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(recordAdapter);
        // Only page 1 is loaded at start, and both the title and the API call follow mType.
        if (mType == TURN_IN) {
            activityTitle.setText(getString(R.string.turn_into_record));
            paymentList(1);
        } else if (mType == TURN_OUT) {
            activityTitle.setText(getString(R.string.turn_out_record));
            withdrawList(1);
        }
    }


    /**
     * 转入记录
     */
    private void paymentList(final int pageNum) {
        // Only a page-1 load resets the counter, because onPullUpToRefresh has already counted
        // later pages before calling.
        if(pageNum == 1){
            pageNumber = pageNum;
        }
        api.paymentList(pageNum, pageMax).enqueue(new CallBack<List<PaymentDto>>() {
            @Override
            public void success(List<PaymentDto> response) {
                refresh.setRefreshing(false);
                // With pageMax 10, a reply of 7 rows switches to TOP so pull-up stops, while a
                // full reply of 10 keeps BOTH so the next page can be pulled.
                if (response.size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Page 1 replaces every row so a pull-down drops stale ones; later pages are
                // appended.
                if (pageNum == 1) {
                    recordAdapter.replaceAll(response);
                } else {
                    recordAdapter.addAll(response);
                }
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                // Undoes the increment from a failed pull-up so the same page is retried: pull-up
                // moves pageNumber from 2 to 3, page 3 fails, and pageNumber goes back to 2. The
                // equality check skips the rollback if a page-1 load has reset the counter in the
                // meantime.
                if (pageNum > 1 && pageNumber == pageNum) {
                    pageNumber--;
                }
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * 转出记录
     */
    private void withdrawList(final int pageNum) {
        // Uses the same paging, direction and rollback steps as paymentList, but calls the
        // withdrawList endpoint; change the two together.
        if(pageNum == 1){
            pageNumber = pageNum;
        }
        api.withdrawList(pageNum, pageMax).enqueue(new CallBack<List<PaymentDto>>() {
            @Override
            public void success(List<PaymentDto> response) {
                refresh.setRefreshing(false);
                if (response.size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (pageNum == 1) {
                    recordAdapter.replaceAll(response);
                } else {
                    recordAdapter.addAll(response);
                }
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                if (pageNum > 1 && pageNumber == pageNum) {
                    pageNumber--;
                }
                ToastUtils.showToast(context, code);
            }
        });
    }


    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            if (mType == TURN_IN) {
                paymentList(1);
            } else if (mType == TURN_OUT) {
                withdrawList(1);
            }
        }

        @Override
        public void onPullUpToRefresh() {
            if (mType == TURN_IN) {
                // The counter is raised before the request; the fail handler takes it back if that
                // page fails.
                pageNumber++;
                paymentList(pageNumber);
            } else if (mType == TURN_OUT) {
                pageNumber++;
                withdrawList(pageNumber);
            }
        }
    };


    /**
     * A tap opens the detail screen of the tapped record for the current mode.
     */
    private OnItemClickListener<PaymentDto> onItemClickListener = new OnItemClickListener<PaymentDto>() {
        @Override
        public void onItemClick(View view, int position, PaymentDto item) {
            if (mType == TURN_IN) {
                RecordDetailActivity.turnInRecord(context, item);
            } else if (mType == TURN_OUT) {
                RecordDetailActivity.turnOutRecord(context, item);
            }
        }

        @Override
        public void onItemLongClick(View view, int position, PaymentDto item) {

        }
    };

}
