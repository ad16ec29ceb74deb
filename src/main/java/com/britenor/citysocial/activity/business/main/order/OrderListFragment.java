/*
 * Shows a seller's orders for one order type, in pages. The type comes from the "TYPE" argument
 * set by the static factories. init runs once per instance. It creates the API and dialogs and
 * sets up the list layout and an empty-state layout. It then picks a row adapter by type and loads
 * page 1. Pull-down, pull-up and the BSS_ORDER_REFRESH event all go through getOrderList. That
 * method either replaces the list or appends to it, swaps between the list and the empty view, and
 * allows or blocks pull-up depending on whether the page came back full. The refund adapter's row
 * buttons call refundAudit and orderConfirm, which change one row's status in place after the
 * server accepts.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.activity.BasicFragment;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.OrderApi;
import com.britenor.citysocial.dialog.CommitDialog;
import com.britenor.citysocial.dialog.RefundDialog;
import com.britenor.citysocial.dto.OrderDto;
import com.britenor.citysocial.dto.RefundDto;
import com.britenor.citysocial.dto.business.RefundStatusDto;
import com.britenor.citysocial.enums.OrderTypeEnum;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.GoodsListView;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.List;

/**
 * refreshLayout and emptyView both report to this fragment, so pulling on either one runs the same
 * onPullDownToRefresh and onPullUpToRefresh.
 */
public class OrderListFragment extends BasicFragment implements RefreshLayout.OnRefreshListener{
    /**
     * Filled by the generated injector from the layout returned by getViewId, and set back to null
     * by its reset.
     */
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.ref_layout)
    RefreshLayout refreshLayout;
    /**
     * Shown in place of the list when the adapter has no items. Because it is itself a refresh
     * layout, the user can pull down on the empty state to reload.
     */
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;

    private OrderApi orderApi = null;
    private QuickAdapter<OrderDto> billAdapter;
    private QuickAdapter<RefundDto> refundAdapter;
    /**
     * One-based number of the last page asked for. Pull-up increments it, page-1 loads reset it,
     * and getOrderList's failure path rolls it back.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every request. A response shorter than this is taken to mean there are
     * no further pages.
     */
    private int pageMax = 10;

    private static final int NOT_SHIPPED = OrderTypeEnum.PAYED.getOrderTypeCode();//未发货
    private static final int HAS_SHIPPED = OrderTypeEnum.SENDED.getOrderTypeCode();//已发货
    /**
     * Unlike the other types, this code is a literal rather than an OrderTypeEnum value. It is
     * passed to orderList as the type filter in the same way.
     */
    private static final int ALREADY_COMPLTED = 30;//已完成
    private static final int RETURN_GOODS = OrderTypeEnum.AFTERSALE.getOrderTypeCode();//退货
    /**
     * Sent as the type filter to orderList, and used to choose the row adapter. It keeps
     * NOT_SHIPPED when the fragment has no arguments.
     */
    private int mType = NOT_SHIPPED;
    /**
     * Set on the first init call. Later calls return at once, so adapters, listeners and the first
     * load are not set up a second time.
     */
    private boolean init;
    private RefundDialog refundDialog;
    private CommitDialog commitDialog;

    /**
     * The type goes into the arguments Bundle under "TYPE", where init reads it back. The other
     * factories differ only in the code they store.
     */
    public static OrderListFragment getNotShippedInstance(){
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE",NOT_SHIPPED);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    public static OrderListFragment getHasShippedInstance(){
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE",HAS_SHIPPED);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    public static OrderListFragment getCompletedInstance(){
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", ALREADY_COMPLTED);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_order_list_business_layout;
    }

    @Override
    protected void init() {
        if(init)
            return;
        init = true;
        orderApi = Http.http.createApi(OrderApi.class);
        refundDialog = new RefundDialog(context);
        commitDialog = new CommitDialog(context);
        commitDialog.setTitle("提示");
        commitDialog.setCancelColor(getResources().getColor(R.color.orange_main));

        Bundle bundle = getArguments();
        if(bundle != null){
            // The same NOT_SHIPPED fallback applies when the bundle exists but has no "TYPE" key.
            mType = bundle.getInt("TYPE",NOT_SHIPPED);
        }

        RefreshLayoutSet.set(refreshLayout);
        // Pull-up starts enabled. Each successful response then narrows it to TOP when the page is
        // short, or widens it back to BOTH.
        refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        refreshLayout.setOnRefreshListener(this);

        RefreshLayoutSet.set(emptyView);
        // Only pull-down here: an empty list has nothing to append to, so reloading page 1 is the
        // only useful gesture.
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The decoration is a transparent px14dp gap, so rows appear as separate cards with no
        // visible divider line.
        recyclerView.addItemDecoration(new LinearItemDecoration(
                getResources().getColor(R.color.transparent),
                (int) getResources().getDimension(R.dimen.px14dp),
                0,0
                ));

        // All three order adapters inflate the same row layout. They differ only in the status
        // label and in which of the three buttons is shown and what it does.
        if(mType == NOT_SHIPPED){//未发货
            initNotShippedAdapter();
        }else if(mType == HAS_SHIPPED){//已发货
            initHasShippedAdapter();
        }else if(mType == ALREADY_COMPLTED){//已完成
            initCompleteAdapter();
        }

        // Starts the first load of page 1, using the type read above as the filter.
        onPullDownToRefresh();
    }

    @Override
    public void onPullDownToRefresh() {
        // For RETURN_GOODS this does nothing, so no order request is ever made for that type.
        if(mType != RETURN_GOODS){//退货
            getOrderList(1);
        }
    }

    @Override
    public void onPullUpToRefresh() {
        // pageNum is advanced before the request and is rolled back if that request fails, so
        // the next pull-up asks for the same page again.
        pageNum++;
        if(mType != RETURN_GOODS){//退货
            getOrderList(pageNum);
        }
    }

    /**
     * Tapping a row anywhere outside its buttons opens the order detail for that order id. A long
     * press does nothing.
     */
    private OnItemClickListener billOnItemClickListener = new OnItemClickListener<OrderDto>() {
        @Override
        public void onItemClick(View view, int position, final OrderDto item) {
            OrderDetailActivity.open(context,item.getOrderId());
        }

        @Override
        public void onItemLongClick(View view, int position, OrderDto item) {

        }
    };

    /**
     * Refund rows open the refund detail keyed by orderCancelId rather than by order id.
     */
    private OnItemClickListener refundOnItemClickListener = new OnItemClickListener<RefundDto>() {
        @Override
        public void onItemClick(View view, int position, final RefundDto item) {
            OrderDetailActivity.openRefund(context,item.getOrderCancelId());
        }

        @Override
        public void onItemLongClick(View view, int position, RefundDto item) {

        }
    };

    private void initNotShippedAdapter(){
        billAdapter = new QuickAdapter<OrderDto>(context,R.layout.item_business_bill_list) {
            @Override
            protected void convert(com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper helper, final OrderDto item) {
                // Rows are recycled, so every convert call rewrites the name, goods list, totals,
                // label and button state for the item now being bound.
                helper.setText(R.id.shop_name,item.getReceiverName());
                GoodsListView orderGoods = (GoodsListView) helper.getView(R.id.order_goods);
                orderGoods.setNeedClick(false);
                orderGoods.setData(item.getOrderItem());
                // The count is the size of the order's item list. Total and postage strings are
                // parsed to double and shown with two decimals.
                helper.setText(R.id.total_price,"共"+item.getOrderItem().size()+"件商品 合计：￥ "+
                                StringUtil.to2Decimal(StringUtil.toDouble(item.getTotalPaymen()))
                                +"（含运费￥ "+ StringUtil.to2Decimal(StringUtil.toDouble(item.getPostFee()))+"）"
                );
                helper.setText(R.id.status,"待发货");
                // Only button_two stays visible on a not-shipped row, and tapping it opens the
                // shipping screen for this order.
                helper.setVisible(R.id.button_three,false);
                helper.setVisible(R.id.button_one,false);
                helper.setText(R.id.button_two,"发货");
                helper.setOnClickListener(R.id.button_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //发货
                        PostGoodActivity.open((BasicActivity) context,item.getOrderId());
                    }
                });
            }
        };
        billAdapter.setOnItemClickListener(billOnItemClickListener);
        recyclerView.setAdapter(billAdapter);
    }

    private void initHasShippedAdapter(){
        billAdapter = new QuickAdapter<OrderDto>(context,R.layout.item_business_bill_list) {
            @Override
            protected void convert(com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper helper, final OrderDto item) {
                helper.setText(R.id.shop_name,item.getReceiverName());
                GoodsListView orderGoods = (GoodsListView) helper.getView(R.id.order_goods);
                orderGoods.setNeedClick(false);
                orderGoods.setData(item.getOrderItem());
                helper.setText(R.id.total_price,"共"+item.getOrderItem().size()+"件商品 合计：￥ "+
                                StringUtil.to2Decimal(StringUtil.toDouble(item.getTotalPaymen()))
                                +"（含运费￥ "+ StringUtil.to2Decimal(StringUtil.toDouble(item.getPostFee()))+"）"
                );
                helper.setVisible(R.id.button_three,false);
                helper.setVisible(R.id.button_two,false);
                helper.setText(R.id.button_one,"查看物流");
                helper.setOnClickListener(R.id.button_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order id is converted to a long before it is passed to the logistics
                        // screen.
                        LogisticsActivity.open(context, StringUtil.toLong(item.getOrderId()),false);
                    }
                });
                helper.setText(R.id.status, "已发货");
            }
        };
        billAdapter.setOnItemClickListener(billOnItemClickListener);
        recyclerView.setAdapter(billAdapter);
    }

    private void initCompleteAdapter() {
        billAdapter = new QuickAdapter<OrderDto>(context, R.layout.item_business_bill_list) {
            @Override
            protected void convert(com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper helper, final OrderDto item) {
                helper.setText(R.id.shop_name, item.getReceiverName());
                GoodsListView orderGoods = (GoodsListView) helper.getView(R.id.order_goods);
                Button view = (Button) helper.getView(R.id.button_one);
                orderGoods.setNeedClick(false);
                orderGoods.setData(item.getOrderItem());
                helper.setText(R.id.total_price, "共" + item.getOrderItem().size() + "件商品 合计：￥ " +
                                StringUtil.to2Decimal(StringUtil.toDouble(item.getTotalPaymen()))
                                + "（含运费￥ " + StringUtil.to2Decimal(StringUtil.toDouble(item.getPostFee())) + "）"
                );
                // Pay types 5, 6, 7 and 8 hide the whole button row, so those completed orders
                // show no review button. Every other pay type shows it.
                if (item.getPayType() == 5 ||
                        item.getPayType() == 6 ||
                        item.getPayType() == 7 ||
                        item.getPayType() == 8) {
                    helper.setVisible(R.id.button_layout, false);
                } else {
                    helper.setVisible(R.id.button_layout, true);
                }
                helper.setVisible(R.id.button_three, false);
                helper.setVisible(R.id.button_two, false);
                helper.setOnClickListener(R.id.button_one,  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EvaluateActivity.open(context, item.getOrderId());
                    }
                });
                // Only button_one is left visible on completed rows, and it opens the reviews
                // screen for this order.
                helper.setText(R.id.button_one, "查看评论");
                helper.setText(R.id.status, "订单完成");
            }
        };
        billAdapter.setOnItemClickListener(billOnItemClickListener);
        recyclerView.setAdapter(billAdapter);
    }

    private void initReturnGoodsAdapter(){
        refundAdapter = new QuickAdapter<RefundDto>(context,R.layout.item_bss_refund_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, final RefundDto item) {
                // Starts empty, so a status outside 1–4, or a status 4 row with a refundStatus
                // outside 1–3, shows a blank label. For status 4, the label comes from
                // refundStatus.
                String orderState ="";
                switch (item.getStatus()){
                    case 1:
                        //1等待审核
                        orderState = "正在申请退款";
                        break;
                    case 2://同意退款
                        orderState = "同意退款/待收货";
                        break;
                    case 3://拒绝退款
                        orderState = "拒绝退款";
                        break;
                    case 4:
                        switch (item.getRefundStatus()){
                            case 1:
                                orderState = "待平台退款";
                                break ;
                            case 2:
                                orderState = "退款成功";
                                break ;
                            case 3:
                                orderState = "退款失败";
                                break ;
                        }
                        break;
                }
                // Payment and refund amounts are parsed and shown with two decimals, and payment
                // appears twice: once as the goods price and once as the transaction amount.
                helper.setText(R.id.order_state,orderState)
                        .setText(R.id.shop_name,item.getShopName())
                        .setText(R.id.goods_money,String.format("￥%s",StringUtil.to2Decimal(StringUtil.toDouble(item.getPayment())))
                        ).setText(R.id.title,item.getTitle())
                        .setText(R.id.goods_info,item.getSkuInfo())
                        .setText(R.id.payment,String.format("交易金额：￥%s",StringUtil.to2Decimal(StringUtil.toDouble(item.getPayment()))))
                        .setText(R.id.refund,String.format("退款金额：￥%s",StringUtil.to2Decimal(StringUtil.toDouble(item.getRefund()))))
                        ;


                // Loads the goods picture into this row's image view; the row is recycled, so it
                // is set again on every bind.
                ImageView goodsImg = helper.getImageView(R.id.goods_img);
                GlideUtil.loadPicture(item.getPic(),goodsImg);
                // Buttons depend on status. Status 1 offers reject (button_two) and approve
                // (button_three). Status 2 offers only the receipt confirmation on button_one.
                // Statuses 3 and 4 hide the whole button row.
                if(item.getStatus() == 1){
                    helper.setVisible(R.id.button_one,false)
                            .setVisible(R.id.button_two,true)
                            .setVisible(R.id.button_layout,true)
                            .setText(R.id.button_two,"拒绝")
                            .setText(R.id.button_three,"通过")
                            .setOnClickListener(R.id.button_two, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The single shared dialog gets a new callback on every tap,
                                    // so the callback refers to the row that was tapped last.
                                    refundDialog.setCallback(new RefundDialog.Callback() {
                                        @Override
                                        public boolean commit(String reason) {
                                            // An empty reason shows a prompt and returns false,
                                            // and no request is sent. A reason that is not empty
                                            // sends status 3 with that reason.
                                            if(CheckUtil.isNull(reason)){
                                                showMessage("请填写拒绝退款原因");
                                                return false;
                                            }
                                            //拒绝退款
                                            refundAudit(item.getOrderCancelId(),3,reason,helper.getAdapterPosition());
                                            return true;
                                        }
                                    });
                                    refundDialog.show();


                                }
                            })
                            .setOnClickListener(R.id.button_three, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Approving sends status 2 and no reason, and does not ask for
                                    // confirmation first.
                                    refundAudit(item.getOrderCancelId(),2,null,helper.getAdapterPosition());
                                }
                            });

                }else if (item.getStatus() == 2){
                    helper.setVisible(R.id.button_one,true)
                            .setVisible(R.id.button_two,false)
                            .setVisible(R.id.button_layout,true)
                            .setText(R.id.button_two,"拒绝")
                            .setText(R.id.button_three,"已通过")
                            .setOnClickListener(R.id.button_one, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirming in this dialog calls orderConfirm for the row's
                                    // orderCancelId; choosing cancel does nothing.
                                    commitDialog.setContent("请确认产品没有问题再确认否则钱才两空！");
                                    commitDialog.setCallback(new CommitDialog.Callback() {
                                        @Override
                                        public void commit() {
                                            //收货  货物检查无误
                                            orderConfirm(item.getOrderCancelId(),helper.getAdapterPosition());
                                        }
                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    commitDialog.show();
                                }
                            });
                }else if (item.getStatus() == 3){
                    helper.setVisible(R.id.button_layout,false);
                }else if (item.getStatus() == 4){
                    helper.setVisible(R.id.button_layout,false);
                }


            }
        };
        refundAdapter.setOnItemClickListener(refundOnItemClickListener);
        recyclerView.setAdapter(refundAdapter);
    }

    /**
     * Returning true makes the base fragment deliver bus events to onEventComing below.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // A BSS_ORDER_REFRESH event reloads page 1 only in the not-shipped and shipped lists. The
        // completed list ignores it.
        if(event.getEventCode() == EventBusConstants.BSS_ORDER_REFRESH
                && (mType == OrderTypeEnum.PAYED.getOrderTypeCode()
                    || mType == OrderTypeEnum.SENDED.getOrderTypeCode())){
            onPullDownToRefresh();
        }
    }

    /**
     * lastPage saves pageNum before a page-1 load resets it, so a failed refresh can restore it.
     * Example: the user has loaded up to page 3 and then pulls down. lastPage becomes 3 and
     * pageNum becomes 1. If the request fails, pageNum goes back to 3, so the next pull-up asks
     * for page 4.
     */
    private void getOrderList(final int pageNumber) {
        final int lastPage = pageNum;
        if(pageNumber == 1)
            pageNum = pageNumber;
        orderApi.orderList(mType,pageNumber,pageMax).enqueue(new CallBack<List<OrderDto>>() {
            @Override
            public void success(List<OrderDto> response) {
                refreshLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                // Example with pageMax 10: a response of 7 rows disables pull-up. A response of
                // exactly 10 keeps it enabled, even if that was the last page, and the next
                // pull-up returns an empty page.
                if(response.size() < pageMax){
                    refreshLayout.setDirection(RefreshLayoutDirection.TOP);
                }else{
                    refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                }
                // The requested pageNumber, not the field pageNum, is read when the response arrives.
                // It decides whether the response replaces the list (page 1) or is appended to it.
                if(pageNumber == 1){
                    // Replacing rather than appending drops every earlier page, which matches
                    // pageNum having been reset to 1 above.
                    billAdapter.replaceAll(response);
                    if(billAdapter.getItemCount() == 0){
                        refreshLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }else{
                    billAdapter.addAll(response);
                    // Checks the adapter's whole item count rather than the new page, so an empty
                    // later page still leaves the list shown.
                    if(billAdapter.getItemCount() == 0){
                        refreshLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fail(int code) {
                refreshLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                // Undoes the pull-up increment. Example: a failed request for page 4 sets pageNum
                // back to 3. The pageNum == pageNumber check skips the rollback if a later request
                // has already changed pageNum.
                if(pageNumber > 1 && pageNum == pageNumber)
                    pageNum = pageNumber - 1;
                // Restores the page reached before a failed refresh, so the list still shown and
                // pageNum agree.
                if(pageNumber == 1 && pageNum == 1)
                    pageNum = lastPage;
                // After a failure, the items already loaded stay on screen. The empty view appears
                // only if the adapter holds nothing.
                if(billAdapter.getItemCount() == 0){
                    refreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }else{
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                ToastUtils.showToast(context,code);
            }
        });
    }

    /**
     * Loads the refund list into refundAdapter. Replace versus append is decided by the pageNum
     * field as it is when the response arrives. Only a page-1 response swaps in the empty view,
     * and a failure leaves pageNum unchanged.
     */
    private void orderCancellist(int pageNumber) {
        if(pageNumber == 1)
            pageNum = pageNumber;
        orderApi.orderCancellist(pageNumber,pageMax).enqueue(new CallBack<List<RefundDto>>() {
            @Override
            public void success(List<RefundDto> response) {
                refreshLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                if(response.size() < pageMax){
                    refreshLayout.setDirection(RefreshLayoutDirection.TOP);
                }else{
                    refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                }
                if(pageNum == 1){
                    refundAdapter.replaceAll(response);
                    if(refundAdapter.getItemCount() == 0){
                        refreshLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }else{
                    refundAdapter.addAll(response);
                }
            }

            @Override
            public void fail(int code) {
                refreshLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context,code);
            }
        });
    }

    /**
     * status 2 approves and status 3 rejects. After success, a rejected row gets status 3 locally,
     * and an approved row takes the status returned by the server. notifyItemChanged rebinds that
     * row, so convert redraws its label and buttons. The loading dialog covers the screen until
     * either callback dismisses it.
     */
    private void refundAudit(Long orderCancelId, final Integer status, String refuseReason, final int position){
        context.showLoadingDialog();
        orderApi.refundAudit(orderCancelId, status, refuseReason).enqueue(new CallBack<RefundStatusDto>() {
            @Override
            public void success(RefundStatusDto response) {
                context.dismissLoadingDialog();

                if(status.intValue() == 3){
                    refundAdapter.getData().get(position).setStatus(3);
                }else{
                    refundAdapter.getData().get(position).setStatus(response.getStatus());
                }
                refundAdapter.notifyItemChanged(position);

            }

            @Override
            public void fail(int code) {
                context.dismissLoadingDialog();
                ToastUtils.showToast(context,code);
            }
        });
    }

    /**
     * After success, the row is set to status 4 locally. When it is rebound, its button row is
     * hidden and its label comes from refundStatus.
     */
    private void orderConfirm(Long orderCancelId,final int position){
        context.showLoadingDialog();
        orderApi.orderConfirm(orderCancelId).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                context.dismissLoadingDialog();

                refundAdapter.getData().get(position).setStatus(4);
                refundAdapter.notifyItemChanged(position);
            }

            @Override
            public void fail(int code) {
                context.dismissLoadingDialog();
                ToastUtils.showToast(context,code);
            }
        });
    }
}
