/*
 * Lists the user's orders filtered by a status code passed in through open, with pull-down
 * refresh, pull-up paging and an empty-state picture. The code read from the bundle sets the title
 * and empty image once in init and is sent with every page request. onResume, pull-down and the
 * adapter's update callback each reload page one, replacing the rows. Pull-up advances the shared
 * page counter and appends the next page. Each response decides whether pull-up stays available
 * and adds to each order's refund count the items whose refund status is 0.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.UserOrderAdapter;
import com.britenor.citysocial.api.consumer.OrderApi;
import com.britenor.citysocial.dto.OrderDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;

import java.util.List;

/**
 * ClassName:(全部订单)
 */
public class OrderListActivity extends BasicActivity {
    private static final String KEY_TYPE = "key_type";
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.list)
    RecyclerView mList;
    @InjectView(R.id.refresh)
    RefreshLayout mRefresh;
    @InjectView(R.id.no_data_img)
    ImageView no_data_img;

    private int type = -1;
    private UserOrderAdapter adapter = null;
    private OrderApi orderApi = null;
    private int pageNum = 1;
    private int pageMax = 10;
    private boolean isFirst = true;

    /**
     * @param context
     * @param type    -1:所有订单 1:待付款 10：待发货 20:待收货 30:待评价
     */
    public static void open(BasicActivity context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        context.startActivity(bundle, OrderListActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Without a bundle the default -1 stays in place, so the screen lists all orders.
        if (bundle ==null){
            return;
        }
        type = bundle.getInt(KEY_TYPE);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void init() {
        orderApi = Http.http.createApi(OrderApi.class);
        // For -1 the empty image keeps the layout's default; a code not listed here leaves both
        // title and image as the layout sets them.
        switch (type){
            case -1:
                mTitle.setText("所有订单");
                break;
            case 1:
                mTitle.setText("待付款");
                no_data_img.setImageResource(R.mipmap.obligation);
                break;
            case 10:
                mTitle.setText("待发货");
                no_data_img.setImageResource(R.mipmap.consignment);
                break;
            case 20:
                mTitle.setText("待收货");
                no_data_img.setImageResource(R.mipmap.take_delivery);
                break;
            case 30:
                mTitle.setText("待评价");
                no_data_img.setImageResource(R.mipmap.appraise);
                break;
        }
        adapter = new UserOrderAdapter(this);
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        // A fully transparent color, so the decoration only adds spacing between rows.
        mList.addItemDecoration(new LinearItemDecoration(Color.parseColor("#00000000"),20,0,0));
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setUpdateListener(updateListener);

        RefreshLayoutSet.set(mRefresh);
        mRefresh.setOnRefreshListener(refreshListener);
        mList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-down is enabled only while the first laid-out child is not scrolled above
                // the list's top edge. An empty list gives 0 and keeps it enabled, so refreshing
                // from the empty state still works.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                mRefresh.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The blocking loading dialog appears only on the first resume; later resumes reload
        // without it.
        if (isFirst){
            showLoadingDialog();
            isFirst=false;
        }
        getOrderList(1);
    }

    private void getOrderList(final int pageNumber){
        // A page-one request resets the counter. The request reads the field, while the callbacks
        // test the parameter.
        if (pageNumber ==1){
            pageNum = pageNumber;
        }
        orderApi.orderList(type, pageNum, pageMax).enqueue(new CallBack<List<OrderDto>>() {
            @Override
            public void success(List<OrderDto> response) {
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
                // Fewer rows than pageMax means the last page, so pull-up is turned off (TOP); a
                // full page of 10 keeps it (BOTH).
                if (response.size() < pageMax) {
                    mRefresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    mRefresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Adds one to an order's refund count for each of its items with refund status 0,
                // on top of the count already in the dto. For example, an order with three items,
                // two of them at status 0, gains 2.
                for (OrderDto dto : response) {
                    for (OrderDto.OrderItemEntity entity : dto.getOrderItem()) {
                        if (entity.getRefundStatus() == 0) {
                            dto.setRefundSize(dto.getRefundSize() + 1);
                        }
                    }
                }
                // Only page one replaces the rows and toggles the empty image, so an empty later
                // page leaves the list visible.
                if (pageNumber == 1) {
                    adapter.replaceAll(response);
                    if(response.size() == 0){
                        mList.setVisibility(View.GONE);
                        no_data_img.setVisibility(View.VISIBLE);
                    } else {
                        mList.setVisibility(View.VISIBLE);
                        no_data_img.setVisibility(View.GONE);
                    }
                } else {
                    adapter.addAll(response);
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                mRefresh.setRefreshing(false);
                // A later page that failed is asked for again by the next pull-up.
                if (pageNumber != 1) pageNum--;
                ToastUtils.showToast(OrderListActivity.this, code);
            }
        });
    }

    private OnItemClickListener<OrderDto> itemClickListener = new OnItemClickListener<OrderDto>() {
        @Override
        public void onItemClick(View view, int position, OrderDto item) {
            // The order id is converted to a long before the details screen opens.
            OrderDetailsActivity.open(OrderListActivity.this, StringUtil.toLong(item.getOrderId()));
        }

        @Override
        public void onItemLongClick(View view, int position, OrderDto item) {
        }
    };

    private UserOrderAdapter.OnUpdateListener updateListener = new UserOrderAdapter.OnUpdateListener() {
        @Override
        public void onUpdate() {
            // When the adapter reports an update, the list is reloaded from page one, replacing
            // its rows.
            getOrderList(1);
        }
    };

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            getOrderList(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // The counter moves on before the request is sent (and back when it fails).
            pageNum++;
            getOrderList(pageNum);
        }
    };
}
