/*
 * Shows a paged list of after-sale refund orders and lets the seller reject, approve or confirm
 * each one. init creates the API and the two dialogs, wires both pull layouts to this activity,
 * asks for page 1 and then builds the adapter. orderCancellist loads pages. Page 1 replaces the
 * rows and chooses between the list and the empty view, and later pages are appended. Each row's
 * buttons go through refundAudit or orderConfirm. Each of these sends a request, then rewrites the
 * status of that one row in place and redraws it, so its label and buttons change without a
 * reload. Tapping a row opens its refund detail.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.OrderApi;
import com.britenor.citysocial.dialog.CommitDialog;
import com.britenor.citysocial.dialog.RefundDialog;
import com.britenor.citysocial.dto.RefundDto;
import com.britenor.citysocial.dto.business.RefundStatusDto;
import com.britenor.citysocial.enums.OrderTypeEnum;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.List;

/**
 * 维权订单
 */
public class SingleAuditActivity extends BasicActivity implements RefreshLayout.OnRefreshListener{
    /**
     * The three view fields are filled by ButterKnife from these ids. recyclerView holds the rows,
     * and refreshLayout provides pull-down refresh and pull-up paging for them.
     */
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.ref_layout)
    RefreshLayout refreshLayout;
    /**
     * A second pull layout, shown in place of the list when no rows are held. Pulling it down
     * reloads page 1 through the same listener.
     */
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    private QuickAdapter<RefundDto> refundAdapter;
    private RefundDialog refundDialog;
    private CommitDialog commitDialog;

    /**
     * pageNum is the 1-based number of the last page loaded. pageMax is the page size and also the
     * threshold for deciding whether more pages may exist.
     */
    private int pageNum = 1;
    private int pageMax = 10;
    private OrderApi orderApi = null;
    private static final int RETURN_GOODS = OrderTypeEnum.AFTERSALE.getOrderTypeCode();
    private int mType = RETURN_GOODS;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_singleaudit;
    }

    @Override
    protected void init() {

        // The dialogs are created once here and reused for every row. Each click swaps in a new
        // callback before showing them.
        orderApi = Http.http.createApi(OrderApi.class);
        refundDialog = new RefundDialog(context);
        commitDialog = new CommitDialog(context);
        commitDialog.setTitle("提示");
        commitDialog.setCancelColor(getResources().getColor(R.color.colormain));

        RefreshLayoutSet.set(refreshLayout);
        // The list can be pulled both ways. The empty view can only be pulled down, since there is
        // nothing to page.
        refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        refreshLayout.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.transparent), (int)getResources().getDimension(R.dimen.px14dp),0,0));
        orderCancellist(1);
        initReturnGoodsAdapter();
    }

    @Override
    public void onPullDownToRefresh() {
        orderCancellist(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // Asks for the page after the last one loaded. For example, with pageNum 2 it requests
        // page 3.
        orderCancellist(pageNum + 1);
    }

    //   退货退款列表
    private void orderCancellist(final int pageNumber) {
        // A refresh resets pageNum at once, and a failed refresh puts it back. A load-more only
        // advances pageNum on success, so a failed load-more asks for the same next page again.
        final int lastPage = pageNum;
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        orderApi.orderCancellist(pageNumber, pageMax).enqueue(new CallBack<List<RefundDto>>() {
            @Override
            public void success(List<RefundDto> response) {
                // pageNum moves to the requested page only here, on success.
                pageNum = pageNumber;
                refreshLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                // A page shorter than pageMax is treated as the last one. For example, 7 rows with
                // pageMax 10 leaves only pull-down, while a full 10 rows turns pull-up back on. If
                // the last page is exactly full, one more pull-up is allowed and returns fewer
                // rows.
                if (response.size() < pageMax) {
                    refreshLayout.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Only page 1 decides which layout is visible. Appending can never leave the list
                // empty.
                if (pageNum == 1) {
                    refundAdapter.replaceAll(response);
                    if (refundAdapter.getItemCount() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    refundAdapter.addAll(response);
                }
            }

            @Override
            public void fail(int code) {
                if (pageNumber == 1) {
                    pageNum = lastPage;
                }
                refreshLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                // On failure the visible layout follows the rows already held, so pages loaded
                // earlier stay on screen.
                if (refundAdapter.getItemCount() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                // The error code is passed to ToastUtils as is, which shows the message for it.
                ToastUtils.showToast(context,code);
            }
        });
    }

    //    初始化退货GoodsAdapter
    private void initReturnGoodsAdapter() {
        // convert runs for every row as it is bound. Rows are reused for other items, so each
        // status branch sets the visibility of the whole button area itself.
        refundAdapter = new QuickAdapter<RefundDto>(context, R.layout.item_bss_refund_list) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final RefundDto item) {
                String orderState = "";
                // Status 1 to 3 choose the label directly. Status 4 takes it from refundStatus 1
                // to 3. Any other value leaves the label empty.
                switch (item.getStatus()) {
                    case 1:
                        orderState = "正在申请退款";
                        break;
                    case 2:
                        orderState = "同意退款/待收货";
                        break;
                    case 3:
                        orderState = "拒绝退款";
                        break;
                    case 4:
                        switch (item.getRefundStatus()) {
                            case 1:
                                orderState = "待平台退款";
                                break;
                            case 2:
                                orderState = "退款成功";
                                break;
                            case 3:
                                orderState = "退款失败";
                                break;
                        }
                        break;
                }
                // Payment and refund come in as strings, are parsed to double and are shown with
                // two decimals. The payment amount fills both goods_money and the payment line.
                helper.setText(R.id.order_state, orderState)
                        .setText(R.id.shop_name, item.getShopName())
                        .setText(R.id.goods_money, String.format("￥%s", StringUtil.to2Decimal(StringUtil.toDouble(item.getPayment()))))
                        .setText(R.id.title, item.getTitle())
                        .setText(R.id.goods_info, item.getSkuInfo())
                        .setText(R.id.payment, String.format("交易金额：￥%s", StringUtil.to2Decimal(StringUtil.toDouble(item.getPayment()))))
                        .setText(R.id.refund, String.format("退款金额：￥%s", StringUtil.to2Decimal(StringUtil.toDouble(item.getRefund()))));
                ImageView goodsImg = helper.getImageView(R.id.goods_img);
                GlideUtil.loadPicture(item.getPic(), goodsImg);
                // Status 1 shows reject and approve. Status 2 hides reject, shows button_one for
                // confirming, and removes the listener from button_three so it only reads as
                // approved. Status 3 and 4 hide the whole button area.
                if (item.getStatus() == 1) {
                    helper.setVisible(R.id.button_one,false)
                            .setVisible(R.id.button_two, true)
                            .setVisible(R.id.button_layout,true)
                            .setText(R.id.button_two, "拒绝")
                            .setText(R.id.button_three, "通过")
                            .setOnClickListener(R.id.button_two, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refundDialog.setCallback(new RefundDialog.Callback() {
                                        @Override
                                        public boolean commit(String reason) {
                                            // An empty reason shows a message and returns false.
                                            // Otherwise the rejection is sent and true is
                                            // returned.
                                            if (CheckUtil.isNull(reason)) {
                                                showMessage("请填写拒绝退款原因");
                                                return false;
                                            } else {
                                                // A rejection is sent as status 3 with the reason.
                                                // The position is read at commit time, not when the
                                                // row was bound.
                                                refundAudit(item.getOrderCancelId(), 3, reason, helper.getAdapterPosition());
                                                return true;
                                            }
                                        }
                                    });
                                    refundDialog.show();
                                }
                            })
                            .setOnClickListener(R.id.button_three, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Approval sends status 2 with no reason. The row's new status
                                    // then comes from the response.
                                    refundAudit(item.getOrderCancelId(), 2, null,helper.getAdapterPosition());
                                }
                            });
                } else if (item.getStatus() == 2) {
                    helper.setVisible(R.id.button_one,true)
                            .setVisible(R.id.button_two, false)
                            .setVisible(R.id.button_layout,true)
                            .setText(R.id.button_two, "拒绝")
                            .setText(R.id.button_three, "已通过")
                            .setOnClickListener(R.id.button_three, (View.OnClickListener) null)
                            .setOnClickListener(R.id.button_one, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commitDialog.setContent("请确认产品没有问题再确认否则钱才两空！");
                                    commitDialog.setCallback(new CommitDialog.Callback() {
                                        @Override
                                        public void commit() {
                                            // Runs only when the user accepts the confirmation
                                            // dialog. cancel does nothing.
                                            orderConfirm(item.getOrderCancelId(), helper.getAdapterPosition());
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    commitDialog.show();
                                }
                            });
                } else if (item.getStatus() == 3) {
                    helper.setVisible(R.id.button_layout,false);
                } else if (item.getStatus() == 4){
                    helper.setVisible(R.id.button_layout,false);
                }
            }
        };

        // A tap anywhere on the row opens its detail, apart from the buttons, which have their own
        // listeners.
        refundAdapter.setOnItemClickListener(refundOnItemClickListener);
        recyclerView.setAdapter(refundAdapter);
    }


    //  订单-维权-退货退款详情
    private OnItemClickListener refundOnItemClickListener = new OnItemClickListener<RefundDto>() {
        @Override
        public void onItemClick(View view, int position, RefundDto item) {
            // The detail screen is opened with the order's cancel id only.
            OrderDetailActivity.openRefund(context, item.getOrderCancelId());
        }

        @Override
        public void onItemLongClick(View view, int position, RefundDto item) {

        }
    };


    //    订单-维权-退货退款-审核
    private void refundAudit(Long orderCancelId, final Integer status, String refuseReason, final int position) {
        // The loading dialog is dismissed in both outcomes before anything else runs.
        context.showLoadingDialog();
        orderApi.refundAudit(orderCancelId, status, refuseReason).enqueue(new CallBack<RefundStatusDto>() {
            @Override
            public void success(RefundStatusDto response) {
                context.dismissLoadingDialog();
                // For a rejection the row is set to 3 locally. For any other status the server's
                // returned status is stored, which is the value convert then switches on.
                if (status == 3) {
                    refundAdapter.getData().get(position).setStatus(3);
                } else {
                    refundAdapter.getData().get(position).setStatus(response.getStatus());
                }
                // Only this row is redrawn. That reruns convert, which swaps its label and buttons
                // to match the new status.
                refundAdapter.notifyItemChanged(position);
            }

            @Override
            public void fail(int code) {
                context.dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Sends the confirmation for one refund order and, on success, marks that row as status 4.
     */
    private void orderConfirm(Long orderCancelId, final int position) {
        context.showLoadingDialog();
        orderApi.orderConfirm(orderCancelId).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                context.dismissLoadingDialog();
                // Status 4 takes its label from the row's refundStatus, which is not changed here,
                // and hides the button area once the row is redrawn.
                refundAdapter.getData().get(position).setStatus(4);
                refundAdapter.notifyItemChanged(position);
            }

            @Override
            public void fail(int code) {
                context.dismissLoadingDialog();
                // On failure the row keeps its status, so its buttons stay available for another
                // try.
                ToastUtils.showToast(context, code);
            }
        });
    }

}
