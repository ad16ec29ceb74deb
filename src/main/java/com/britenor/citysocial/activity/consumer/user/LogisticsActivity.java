/*
 * Shows the shipping progress of one delivery, either for an order or for a record, depending on
 * how the screen was opened. open and openGo put an id and a type flag into the intent extras;
 * onGetBundle reads back the type and the matching id. init checks that id, builds the list and
 * calls one of two loaders. Both loaders fetch the same ExpressDto shape from different APIs. They
 * fill the delivery-method line, the waybill-number line and the event list, or hide the details
 * and show the empty view when the status is not "200" or the call fails.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.OrderApi;
import com.britenor.citysocial.api.consumer.PanicApi;
import com.britenor.citysocial.dto.ExpressDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

public class LogisticsActivity extends BasicActivity {

    @InjectView(R.id.post_info_recycler_view)
    RecyclerView postInfoRecyclerView;
    @InjectView(R.id.empty_view)
    TextView emptyView;
    @InjectView(R.id.company)
    TextView company;
    @InjectView(R.id.no)
    TextView no;
    @InjectView(R.id.logistice_layout)
    LinearLayout logisticeLayout;

    /**
     * This is set only when the type is TYPE_NORMAL.
     */
    private Long orderId;

    /**
     * This is set only when the type is TYPE_GO.
     */
    private Long recordId;
    public static final int TYPE_NORMAL = 17;
    public static final int TYPE_GO = 18;
    /**
     * Decides which id is read and which API is called. It stays TYPE_NORMAL when no bundle
     * arrives.
     */
    private int mType = TYPE_NORMAL;

    public static void open(Context context, Long orderId) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        bundle.putInt("type", TYPE_NORMAL);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openGo(Context context, Long recordId) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("recordId", recordId);
        bundle.putInt("type", TYPE_GO);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing type key reads as 0, which matches neither type. In that case neither id
            // is set, and init builds the list without loading anything.
            mType = bundle.getInt("type");
            if (mType == TYPE_NORMAL) {
                // -1 marks a missing id so that init can reject it.
                orderId = bundle.getLong("orderId", -1);
            } else if (mType == TYPE_GO) {
                recordId = bundle.getLong("recordId", -1);
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_logistics;
    }

    private QuickAdapter<ExpressDto.DataEntity> adapter;

    @Override
    protected void init() {
        // A -1 id from onGetBundle shows a message and closes the screen before any list setup.
        if (mType == TYPE_NORMAL && orderId == -1) {
            showMessage("无效订单");
            finish();
        } else if (mType == TYPE_GO && recordId == -1) {
            showMessage("无效订单");
            finish();
        } else {
            adapter = new QuickAdapter<ExpressDto.DataEntity>(context, R.layout.item_logistics_detail) {
                @Override
                protected void convert(BaseAdapterHelper helper, ExpressDto.DataEntity item) {
                    helper
                            .setText(R.id.content, item.getContext())
                            .setText(R.id.time, item.getTime());
                    // The row at position 0 is drawn in the main color with a blue dot, and every
                    // other row is gray. The order of the server's list therefore decides which
                    // event is highlighted.
                    if (helper.getAdapterPosition() == 0) {
                        helper.setTextColor(R.id.content, getResources().getColor(R.color.colormain))
                                .setTextColor(R.id.time, getResources().getColor(R.color.colormain))
                                .setImageResource(R.id.dot, R.drawable.dot_blue);
                    } else {
                        helper.setTextColor(R.id.content, getResources().getColor(R.color.color4a))
                                .setTextColor(R.id.time, getResources().getColor(R.color.color4a))
                                .setImageResource(R.id.dot, R.drawable.dot_gray);
                    }
                }
            };
            postInfoRecyclerView.setAdapter(adapter);
            postInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            // Only one loader runs, chosen by the same type that chose the id.
            if (mType == TYPE_NORMAL)
                orderShipping(orderId);
            else if (mType == TYPE_GO)
                goShipping(recordId);
        }
    }

    /**
     * 获取订单物流信息
     */
    private void orderShipping(Long orderId) {
        // Both callbacks dismiss the loading dialog, so it closes on a reply and on a failure
        // alike.
        showLoadingDialog();
        Http.http.createApi(OrderApi.class).orderShipping(orderId).enqueue(new CallBack<ExpressDto>() {
            @Override
            public void success(ExpressDto response) {
                dismissLoadingDialog();
                // Only status "200" counts as success. Any other status is handled like a failed
                // call: the details are hidden and the empty view is shown.
                if (CheckUtil.checkEquels(response.getStatus(), "200")) {
                    adapter.replaceAll(response.getData());
                    company.setText(StringUtil.toString("配送方式：" + response.getCom()));
                    no.setText(StringUtil.toString("运单编号：" + response.getNu()));
                } else {
                    logisticeLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                logisticeLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 抢商品物流信息
     */
    private void goShipping(Long recordId) {
        // Same handling as orderShipping, but the data comes from the record-based API using
        // recordId.
        showLoadingDialog();
        Http.http.createApi(PanicApi.class).goShipping(recordId).enqueue(new CallBack<ExpressDto>() {
            @Override
            public void success(ExpressDto response) {
                dismissLoadingDialog();
                if (CheckUtil.checkEquels(response.getStatus(), "200")) {
                    adapter.replaceAll(response.getData());
                    company.setText(StringUtil.toString("配送方式：" + response.getCom()));
                    no.setText(StringUtil.toString("运单编号：" + response.getNu()));
                } else {
                    logisticeLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                logisticeLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }
}
