/*
 * Shows the user's wallet balance above a paged list that switches between two record kinds,
 * transaction flow and withdrawals, chosen by a tab bar. Each kind keeps its own adapter, page
 * counter and allowed refresh direction. The field type says which kind is showing, and the tab
 * listener, pull-to-refresh and network callbacks all route through it. onResume fetches the
 * balance and reloads page one of the current kind. Pull-up advances that kind's counter and
 * appends the next page, while pull-down or a first tab visit replaces the list.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.api.consumer.WalletApi;
import com.britenor.citysocial.dto.PaymentDto;
import com.britenor.citysocial.dto.consumer.UserDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.math.BigDecimal;
import java.util.List;

/**
 * ClassName:(我的余额)
 */
public class MyBalanceActivity extends BasicActivity {
    /**
     * Used only as the two tabs' tags and in comparisons with type.
     */
    private static final int TAB_FLOW = 17;
    private static final int TAB_OUT = 18;
    @InjectView(R.id.balance)
    TextView mBalance;
    @InjectView(R.id.type_layout)
    TabLayout mTypeLayout;
    @InjectView(R.id.list)
    RecyclerView mList;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;

    private WalletApi api;
    private UserApi userApi;
    /**
     * Page size for both requests; a response shorter than this marks the last page.
     */
    private final int paymentPageMax = 10;
    private final int withdrawPageMax = 10;
    /**
     * Starts on the flow kind to match the first tab, which init adds already selected.
     */
    private int type = TAB_FLOW;
    private int paymentPageNumber = 1;
    private int withdrawPageNumber = 1;
    /**
     * Direction the refresh layout should allow for each kind, kept so it can be reapplied when
     * that kind's tab is shown again. TOP allows only pull-down; BOTH also allows pull-up loading.
     */
    private RefreshLayoutDirection paymentRefreshStatus = RefreshLayoutDirection.TOP;
    private RefreshLayoutDirection withdrawRefreshStatus = RefreshLayoutDirection.TOP;
    private QuickAdapter<PaymentDto> paymentAdapter = null;
    private QuickAdapter<PaymentDto> withdrawAdapter = null;
    /**
     * Last balance reported by the server, zero until the first user detail request succeeds;
     * onBalanceOperationClick passes this value on.
     */
    private BigDecimal balance = new BigDecimal(0);

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_my_balance;
    }

    @Override
    protected void init() {
        api = Http.http.createApi(WalletApi.class);
        userApi = Http.http.createApi(UserApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(onRefreshListener);
        // The tabs are added before the listener is set two steps below, so selecting the first
        // tab here does not trigger a load; onResume makes the first request instead.
        mTypeLayout.addTab(mTypeLayout.newTab().setText("交易流水").setTag(TAB_FLOW), true);
        mTypeLayout.addTab(mTypeLayout.newTab().setText("转出记录").setTag(TAB_OUT), false);
        mTypeLayout.setOnTabSelectedListener(tabSelectedListener);

        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules),1,20,0));
        paymentAdapter = new QuickAdapter<PaymentDto>(this, R.layout.item_transaction_record) {
            @Override
            protected void convert(BaseAdapterHelper helper, PaymentDto item) {
                int color;
                String op;
                // Any opType other than 0 is shown as an outgoing amount with a minus sign and the
                // second money color.
                if (item.getOpType() == 0) {//0:收入, 1:支出
                    color = getResources().getColor(R.color.colormoney);
                    op = "+";
                } else {
                    color = getResources().getColor(R.color.colormoney1);
                    op = "-";
                }
                helper.setText(R.id.title, item.getBizInfo())
                        .setText(R.id.time, DateUtil.parseToString(item.getCreateTime(), "yyyy-MM-dd HH:mm"))
                        .setText(R.id.money, op + StringUtil.to2Decimal(StringUtil.toDouble(item.getAmount())))
                        .setTextColor(R.id.money, color);
            }
        };
        // Only the flow adapter is attached now; the withdrawal adapter is attached when its tab
        // is selected.
        mList.setAdapter(paymentAdapter);
        // Formats rows the same way as the flow adapter but holds the withdrawal pages separately.
        withdrawAdapter = new QuickAdapter<PaymentDto>(this, R.layout.item_transaction_record) {
            @Override
            protected void convert(BaseAdapterHelper helper, PaymentDto item) {
                int color;
                String op;
                if (item.getOpType() == 0) {//0:收入, 1:支出
                    color = getResources().getColor(R.color.colormoney);
                    op = "+";
                } else {
                    color = getResources().getColor(R.color.colormoney1);
                    op = "-";
                }
                helper.setText(R.id.title, item.getBizInfo())
                        .setText(R.id.time, DateUtil.parseToString(item.getCreateTime(), "yyyy-MM-dd HH:mm"))
                        .setText(R.id.money, op + StringUtil.to2Decimal(StringUtil.toDouble(item.getAmount())))
                        .setTextColor(R.id.money, color);
            }
        };

    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Resets the scroll position before the adapter is swapped.
            mList.scrollToPosition(0);
            // The tag is the Integer set in init, unboxed here; it decides which kind the refresh
            // listener and response callbacks act on.
            type = (int) tab.getTag();
            if (type == TAB_FLOW) {
                refresh.setDirection(paymentRefreshStatus);
                mList.setAdapter(paymentAdapter);
                // A kind is fetched on tab selection only while its adapter is empty, so switching
                // back keeps pages already loaded. A kind whose last result was empty is requested
                // again on every visit.
                if (paymentAdapter.getData().size() == 0) {
                    paymentList(1);
                }
            } else if (type == TAB_OUT) {
                mList.setAdapter(withdrawAdapter);
                refresh.setDirection(withdrawRefreshStatus);
                if (withdrawAdapter.getData().size() == 0) {
                    withdrawList(1);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {

        @Override
        public void onPullDownToRefresh() {//刷新
            if (type == TAB_FLOW) {
                paymentList(1);
            } else if (type == TAB_OUT) {
                withdrawList(1);
            }
        }

        @Override
        public void onPullUpToRefresh() {//加载更多
            if (type == TAB_FLOW) {
                // The counter moves on before the request; paymentList rolls it back if this page
                // fails.
                paymentPageNumber++;
                paymentList(paymentPageNumber);
            } else if (type == TAB_OUT) {
                withdrawPageNumber++;
                withdrawList(withdrawPageNumber);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Fetches the balance again on every resume; a failed request leaves the value already
        // shown.
        userApi.detail().enqueue(new CallBack<UserDto>() {
            @Override
            public void success(UserDto response) {
                balance = response.getBalance();
                setBalance(balance);
            }

            @Override
            public void fail(int code) {

            }
        });

        // Reloads page one of the visible kind, which replaces its rows and resets its counter;
        // the other kind keeps what it last loaded.
        if (type == TAB_FLOW) {
            refresh.setDirection(paymentRefreshStatus);
            mList.setAdapter(paymentAdapter);
            paymentList(1);
        } else if (type == TAB_OUT) {
            mList.setAdapter(withdrawAdapter);
            refresh.setDirection(withdrawRefreshStatus);
            withdrawList(1);
        }
    }

    private void setBalance(BigDecimal balance) {
        String b = "￥" + StringUtil.to2Decimal(balance.doubleValue());
        SpannableStringBuilder span = new SpannableStringBuilder(b);
        // The sign occupies index 0, so the span from 0 to 1 draws only the sign at half the text
        // size while the digits keep full size.
        span.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBalance.setText(span);
    }

    public void onBalanceOperationClick(View v) {
        BalanceOperationActivity.open(context, balance);
    }

    private void paymentList(final int pageNum) {
        // A page-one request resets the counter so later pull-ups continue from page two.
        if (pageNum == 1) {
            paymentPageNumber = pageNum;
        }
        api.paymentList(pageNum, paymentPageMax).enqueue(new CallBack<List<PaymentDto>>() {
            @Override
            public void success(List<PaymentDto> response) {
                refresh.setRefreshing(false);
                // Example: a page of 10 rows keeps pull-up enabled (BOTH); 7 rows means the last
                // page was reached, so only pull-down remains (TOP).
                if (response.size() < paymentPageMax) {
                    paymentRefreshStatus = RefreshLayoutDirection.TOP;
                } else {
                    paymentRefreshStatus = RefreshLayoutDirection.BOTH;
                }
                // The response may arrive after the user switched tabs, so the direction is
                // applied only if this kind is still showing. Otherwise it is stored, and the tab
                // listener applies it later.
                if (type == TAB_FLOW) {
                    refresh.setDirection(paymentRefreshStatus);
                }
                // Page one replaces the rows, which is how pull-down and onResume drop pages
                // loaded earlier; later pages are appended.
                if (pageNum == 1) {
                    paymentAdapter.replaceAll(response);
                } else {
                    paymentAdapter.addAll(response);
                }
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                // Rolls the counter back only when the failed page is still the latest one
                // requested, so the next pull-up asks for the same page again. With the counter at
                // 3, a failed page 3 sets it to 2 and the next pull-up requests 3. A failed page
                // one leaves it unchanged.
                if (pageNum > 1 && pageNum == paymentPageNumber) {
                    paymentPageNumber--;
                }
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void withdrawList(final int pageNum) {
        // Same paging, direction and rollback rules as paymentList, applied to the withdrawal
        // counter, adapter and direction.
        if (pageNum == 1) {
            withdrawPageNumber = pageNum;
        }
        api.withdrawList(pageNum, withdrawPageMax).enqueue(new CallBack<List<PaymentDto>>() {
            @Override
            public void success(List<PaymentDto> response) {
                refresh.setRefreshing(false);
                if (response.size() < withdrawPageMax) {
                    withdrawRefreshStatus = RefreshLayoutDirection.TOP;
                } else {
                    withdrawRefreshStatus = RefreshLayoutDirection.BOTH;
                }
                // Applied to the layout only while the withdrawal tab is showing.
                if (type == TAB_OUT) {
                    refresh.setDirection(withdrawRefreshStatus);
                }
                if (pageNum == 1) {
                    withdrawAdapter.replaceAll(response);
                } else {
                    withdrawAdapter.addAll(response);
                }
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                if (pageNum > 1 && pageNum == withdrawPageNumber) {
                    withdrawPageNumber--;
                }
                ToastUtils.showToast(context, code);
            }
        });
    }
}
