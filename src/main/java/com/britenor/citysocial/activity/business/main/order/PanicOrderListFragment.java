/*
 * Lists panic-buy orders of one state, chosen by the TYPE value that the three factory methods put
 * in the arguments bundle. init runs once: it creates the API, reads the type, sets up both pull
 * layouts and the list, and picks a row adapter and a status number. It then loads page 1. Pulls
 * call getOrderList, which asks orderApi.panicOrderList for a page of pageMax items and then
 * replaces or appends rows in billAdapter. pageNum, status and billAdapter are shared by init, the
 * refresh callbacks and the async reply, so init must run before any refresh.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.activity.BasicFragment;
import com.library.dto.MessageEvent;
import com.library.utils.GlideUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.OrderApi;
import com.britenor.citysocial.dialog.CommitDialog;
import com.britenor.citysocial.dialog.RefundDialog;
import com.britenor.citysocial.dto.RefundDto;
import com.britenor.citysocial.dto.business.PanicOrderDto;
import com.britenor.citysocial.enums.OrderTypeEnum;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

public class PanicOrderListFragment extends BasicFragment implements RefreshLayout.OnRefreshListener {
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.ref_layout)
    RefreshLayout refreshLayout;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;

    /**
     * Stays null until init creates it, and getOrderList dereferences it.
     */
    private OrderApi orderApi = null;
    /**
     * The 1-based page last shown. A pull-up requests pageNum + 1, and a successful load stores
     * the page it asked for.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server and also the full-page test, since a reply shorter than this
     * ends paging.
     */
    private int pageMax = 10;
    private QuickAdapter<PanicOrderDto.Content> billAdapter;
    private QuickAdapter<RefundDto> refundAdapter;
    private CommitDialog commitDialog;
    /**
     * Set on the first init, so a repeated call keeps the existing adapter, listeners and loaded
     * rows instead of building them again.
     */
    private boolean init;
    private RefundDialog refundDialog;
    /**
     * Order type codes from OrderTypeEnum. A factory stores one under "TYPE", and init maps it to
     * the status sent to the server.
     */
    private static final int NOT_SHIPPED = OrderTypeEnum.PAYED.getOrderTypeCode();
    private static final int HAS_SHIPPED = OrderTypeEnum.SENDED.getOrderTypeCode();
    private static final int RETURN_GOODS = OrderTypeEnum.AFTERSALE.getOrderTypeCode();
    /**
     * Used when the fragment has no arguments or no TYPE key.
     */
    private int mType = NOT_SHIPPED;

    /**
     * Each factory puts its type in the fragment arguments, which Android keeps when it recreates
     * the fragment.
     */
    public static PanicOrderListFragment getNotShippedInstance() {
        PanicOrderListFragment fragment = new PanicOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", NOT_SHIPPED);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PanicOrderListFragment getHasShippedInstance() {
        PanicOrderListFragment fragment = new PanicOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", HAS_SHIPPED);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PanicOrderListFragment getReturnGoodsInstance() {
        PanicOrderListFragment fragment = new PanicOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", RETURN_GOODS);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_order_list_business_layout;
    }

    @Override
    protected void init() {
        if (!init) {
            init = true;
            orderApi = Http.http.createApi(OrderApi.class);
            refundDialog = new RefundDialog(context);
            commitDialog = new CommitDialog(context);
            commitDialog.setTitle("提示");
            commitDialog.setCancelColor(getResources().getColor(R.color.colormain));

            // getInt falls back to NOT_SHIPPED when the key is missing, and a null bundle leaves
            // the field default.
            Bundle bundle = getArguments();
            if (bundle != null) {
                mType = bundle.getInt("TYPE", NOT_SHIPPED);
            }
            // Both layouts report to this fragment. The list pulls both ways, but the empty view
            // only pulls down, so an empty screen can still reload page 1.
            RefreshLayoutSet.set(refreshLayout);
            refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            refreshLayout.setOnRefreshListener(this);

            RefreshLayoutSet.set(emptyView);
            emptyView.setDirection(RefreshLayoutDirection.TOP);
            emptyView.setOnRefreshListener(this);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.transparent),
                    (int) getResources().getDimension(R.dimen.px14dp), 0, 0));
            // The type picks both the row binding and the status passed to panicOrderList: not
            // shipped gives 1 and shipped gives 2. Return goods gives 3 and uses the
            // completed-order rows.
            if (mType == NOT_SHIPPED) {
                initNotShippedAdapter();
                status = 1;
            } else if (mType == HAS_SHIPPED) {
                initHasShippedAdapter();
                status = 2;
            } else if (mType == RETURN_GOODS) {
                status = 3;
                initCompleteAdapter();
            }
            // The first load runs only after billAdapter exists, because the reply writes into it.
            onPullDownToRefresh();
        }
    }


    @Override
    public void onPullDownToRefresh() {
        getOrderList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        getOrderList(pageNum + 1);
    }

    /**
     * Shared by all three row adapters: tapping a row opens the detail screen for that order.
     */
    private OnItemClickListener billOnItemClickListener = new OnItemClickListener<PanicOrderDto.Content>() {
        @Override
        public void onItemClick(View view, int position, PanicOrderDto.Content item) {
            PanicOrderDetailActivity.open(context, item);
        }

        @Override
        public void onItemLongClick(View view, int position, PanicOrderDto.Content item) {

        }
    };
    private OnItemClickListener refundOnItemClickListener = new OnItemClickListener<RefundDto>() {
        @Override
        public void onItemClick(View view, int position, RefundDto item) {
            OrderDetailActivity.openRefund(context, item.getOrderCancelId());
        }

        @Override
        public void onItemLongClick(View view, int position, RefundDto item) {

        }
    };
    /**
     * Server status for this list, set in init from mType. It stays 0 until init runs.
     */
    int status;


    /**
     * Rows for orders awaiting shipment. Only the first button shows, and it opens the delivery
     * screen for the order id. The other two buttons are hidden on every bind because rows are
     * reused.
     */
    private void initNotShippedAdapter() {
        billAdapter = new QuickAdapter<PanicOrderDto.Content>(context, R.layout.item_business_pending_treat) {

            @Override
            protected void convert(BaseAdapterHelper helper, final PanicOrderDto.Content item) {
                helper.setText(R.id.shop_name, item.getNickname());
                ImageView imageView = helper.getImageView(R.id.goods_img);
                GlideUtil.loadPicture(item.getImages(), imageView);
                helper.setText(R.id.title, item.getName());
                helper.setText(R.id.goods_money, "￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice())));
                helper.setText(R.id.total_price, "共1件商品 合计：￥ " + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice())));
                helper.setText(R.id.status, "待发货");
                helper.setVisible(R.id.button_three, false);
                helper.setVisible(R.id.button_two, false);
                helper.setText(R.id.button_one, "发货");
                helper.setOnClickListener(R.id.button_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host context is cast to BasicActivity, so this fragment must be
                        // shown inside one.
                        DeliverGoodActivity.open((BasicActivity) context, item.getId());
                    }
                });
            }
        };
        billAdapter.setOnItemClickListener(billOnItemClickListener);
        recyclerView.setAdapter(billAdapter);
    }

    /**
     * 初始化 已发货订单
     */
    private void initHasShippedAdapter() {
        // Same row fields as the not-shipped rows, but only the second button shows, and it opens
        // the logistics screen for the order id.
        billAdapter = new QuickAdapter<PanicOrderDto.Content>(context, R.layout.item_business_pending_treat) {

            @Override
            protected void convert(BaseAdapterHelper helper, final PanicOrderDto.Content item) {
                helper.setText(R.id.shop_name, item.getNickname());
                ImageView imageView = helper.getImageView(R.id.goods_img);
                GlideUtil.loadPicture(item.getImages(), imageView);
                helper.setText(R.id.title, item.getName());
                helper.setText(R.id.goods_money, "￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice())));
                helper.setText(R.id.total_price, "共1件商品 合计：￥ " + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice())));
                helper.setText(R.id.status, "已发货");
                helper.setVisible(R.id.button_three, false);
                helper.setText(R.id.button_two, "查看物流");
                helper.setVisible(R.id.button_one, false);
                helper.setOnClickListener(R.id.button_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogisticsActivity.open(context, item.getId(), false);
                    }
                });
            }
        };
        billAdapter.setOnItemClickListener(billOnItemClickListener);
        recyclerView.setAdapter(billAdapter);
    }

    /**
     * 初始化 已完成订单
     */
    private void initCompleteAdapter() {
        // Same row fields again; the second button opens the evaluation screen for the order id.
        billAdapter = new QuickAdapter<PanicOrderDto.Content>(context, R.layout.item_business_pending_treat) {

            @Override
            protected void convert(BaseAdapterHelper helper, final PanicOrderDto.Content item) {
                helper.setText(R.id.shop_name, item.getNickname());
                ImageView imageView = helper.getImageView(R.id.goods_img);
                GlideUtil.loadPicture(item.getImages(), imageView);
                helper.setText(R.id.title, item.getName());
                helper.setText(R.id.goods_money, "￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice())));
                helper.setText(R.id.total_price, "共1件商品 合计：￥ " + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice())));
                helper.setText(R.id.status, "订单完成");
                helper.setVisible(R.id.button_three, false);
                helper.setText(R.id.button_two, "查看评价");
                // Pay types 5 to 8 hide the whole button row. Any other value sets it visible
                // again, which a reused row needs after it has shown one of those orders.
                if (item.getPayType() == 5 || item.getPayType() == 6 || item.getPayType() == 7 || item.getPayType() == 8) {
                    helper.setVisible(R.id.button_layout, false);
                } else {
                    helper.setVisible(R.id.button_layout, true);
                }
                helper.setVisible(R.id.button_one, false);
                helper.setOnClickListener(R.id.button_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvaluateActivity.open(context, item.getId());
                    }
                });
            }
        };
        billAdapter.setOnItemClickListener(billOnItemClickListener);
        recyclerView.setAdapter(billAdapter);
    }

    /**
     * 初始化 退货订单
     */
    private void initReturnGoodsAdapter() {
        refundAdapter = new QuickAdapter<RefundDto>(context, R.layout.item_bss_refund_list) {

            @Override
            protected void convert(BaseAdapterHelper helper, final RefundDto item) {

            }
        };
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);

    }


    /**
     * Loads one page and updates the list. For page 1 it resets pageNum before the request and
     * restores lastPage on failure. For example, with pageNum 3, a failed pull-down leaves pageNum
     * at 3, so the next pull-up still asks for page 4.
     */
    private void getOrderList(final int pageNumber) {
        final int lastPage = pageNum;
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        LogUtil.d("status" + status);
        // The reply arrives later through CallBack. pageNumber and lastPage are captured as
        // finals, so each reply handles the page it asked for even if pageNum has changed in the
        // meantime.
        orderApi.panicOrderList(status, pageNumber, pageMax).enqueue(new CallBack<PanicOrderDto>() {
            @Override
            public void success(PanicOrderDto response) {
                refreshLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                // A short page means there is no more data: 7 of 10 items allows only pull-down. A
                // full 10 keeps pull-up on, and if the next page then comes back empty, pull-up is
                // turned off.
                if (response.getContent().size() < pageMax) {
                    refreshLayout.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                }
                // remember the page that was actually loaded
                pageNum = pageNumber;
                LogUtil.d("pageNum" + pageNum);
                // Page 1 replaces the rows and swaps to the empty view when none came back. Later
                // pages only append, so visibility is left as it is.
                if (pageNum == 1) {
                    billAdapter.replaceAll(response.getContent());
                    if (billAdapter.getItemCount() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    billAdapter.addAll(response.getContent());
                }
            }

            @Override
            public void fail(int code) {
                // Undoes the early reset to page 1, so paging continues from the last page that
                // did load.
                if (pageNumber == 1) {
                    pageNum = lastPage;
                }
                refreshLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                // Visibility follows the rows still held, so an error keeps earlier data on screen
                // and shows the empty view only when nothing was loaded.
                if (billAdapter.getItemCount() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                // The numeric error code itself is handed to the toast helper.
                ToastUtils.showToast(context, code);
            }
        });
    }

}
