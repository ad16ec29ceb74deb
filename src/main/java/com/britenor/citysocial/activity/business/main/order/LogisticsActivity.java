/*
 * Shows the tracking history of an order's shipment. The launch intent carries the order id and a
 * flag that picks which order API endpoint to query: normal shipping or cancelled shipping. Both
 * callbacks share the same handling. A status of "200" fills the step list and the courier and
 * number labels, while any other status or a failed request hides the details layout and shows the
 * empty view. The first row of the list is drawn in the main color with a blue dot, and the rest
 * in gray.
 */
package com.britenor.citysocial.activity.business.main.order;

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
import com.britenor.citysocial.api.business.OrderApi;
import com.britenor.citysocial.dto.ExpressDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

/**
* 订单物流
*/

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

    private Long orderId;

    /**
     * Chooses orderCancelShipping over orderShipping in init; false when not supplied.
     */
    private boolean isCancle;

    public static void open(Context context, Long id,boolean isCancle) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", id);
        intent.putExtras(bundle);
        // putExtras copies the bundle's entries into the intent's extras, so the order id and this
        // flag sit in the same extras set.
        intent.putExtra("isCancle",isCancle);
        context.startActivity(intent);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (null != bundle) {
            // Without the key the id is -1, which init rejects.
            orderId = bundle.getLong("orderId", -1L);
            isCancle = bundle.getBoolean("isCancle",false);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bss_logistics;
    }

    /**
     * Created only when the order id is valid; the requests that fill it start after it exists.
     */
    private QuickAdapter<ExpressDto.DataEntity> adapter;

    @Override
    protected void init() {
        if (orderId==-1L){
            showMessage("无效订单");
            finish();
        }else {
            adapter = new QuickAdapter<ExpressDto.DataEntity>(context, R.layout.item_bss_logistics_detail) {
                @Override
                protected void convert(BaseAdapterHelper helper, ExpressDto.DataEntity item) {
                    helper.setText(R.id.content, item.getContext())
                            .setText(R.id.time, item.getTime());
                    // Position 0 is highlighted. For a response with three steps, row 0 gets the
                    // main color and blue dot, while rows 1 and 2 get color4a and a gray dot. Both
                    // branches set every color and icon, since a recycled row may still carry the
                    // other style.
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

            // Only one request is sent per launch, and the flag decides which.
            if (!isCancle){
                orderShipping(orderId);
            }else {
                orderCancelShipping(orderId);
            }

        }

    }


    private void orderCancelShipping(Long id){
        showLoadingDialog();
        Http.http.createApi(OrderApi.class)
                .orderCancelShipping(id)
                .enqueue(new CallBack<ExpressDto>() {
                    @Override
                    public void success(ExpressDto response) {
                        dismissLoadingDialog();
                        // Status is compared as the string "200"; the step list and both labels
                        // change only in this branch.
                        if (CheckUtil.checkEquels(response.getStatus(),"200")){
                            adapter.replaceAll(response.getData());
                            company.setText(StringUtil.toString("配送方式："+response.getCom()));
                            no.setText(StringUtil.toString("运单编号："+response.getNu()));
                        }else {
                            logisticeLayout.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void fail(int code) {
                        // Failure shows the empty view instead of a toast, unlike the other order
                        // screens.
                        dismissLoadingDialog();
                        logisticeLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);

                    }
                });
    }


    /**
     * Same flow as orderCancelShipping, but against the regular logistics endpoint.
     */
    private void orderShipping(Long id){
        showLoadingDialog();
        Http.http.createApi(OrderApi.class)
                .orderLogistics(id)
                .enqueue(new CallBack<ExpressDto>() {
                    @Override
                    public void success(ExpressDto response) {
                        dismissLoadingDialog();

                        if (CheckUtil.checkEquels(response.getStatus(),"200")){
                            adapter.replaceAll(response.getData());

                            company.setText(StringUtil.toString("配送方式："+response.getCom()));
                            no.setText(StringUtil.toString("运单编号："+response.getNu()));
                        }else {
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
