/*
 * Shows the user's repair orders in a vertical RecyclerView and lets them expand a card, open its
 * shop, or confirm an order as done. init creates the api and a QuickAdapter whose convert turns
 * each MaintenanceDto into status text, price visibility and view tags, then loads the list. The
 * click listeners read those tags back: the position toggles the item's open flag and redraws that
 * row, the shop id opens the shop page, and the order id posts completion and then reloads the
 * whole list. The loading dialog is shown before each request and dismissed in both its success
 * and fail callbacks.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.DateUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.api.consumer.MaintenanceApi;
import com.britenor.citysocial.dto.consumer.MaintenanceDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.Date;
import java.util.List;

/**
 * 维修订单
 */

public class MaintenanceOrderActivity extends BasicActivity {
    @InjectView(R.id.list)
    RecyclerView mList;

    /**
     * Both are created in init and used by the listeners and request callbacks, so none of those
     * may run before init.
     */
    private QuickAdapter<MaintenanceDto> adapter = null;
    private MaintenanceApi maintenanceApi = null;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_maintenance_order;
    }

    @Override
    protected void init() {
        maintenanceApi = Http.http.createApi(MaintenanceApi.class);
        adapter = new QuickAdapter<MaintenanceDto>(this, R.layout.item_maintenance) {
            @Override
            protected void convert(BaseAdapterHelper helper, MaintenanceDto item) {
                Button complete = helper.getButton(R.id.complete);
                // The empty status and hidden price are reset on every bind, so a recycled row
                // does not keep the previous item's text or price; a status code outside 0 to 3
                // leaves the button blank.
                String statusStr = "";
                helper.setVisible(R.id.money, false);
                if (item.getStatusCode() == 0) {
                    statusStr = "待报价";
                } else if (item.getStatusCode() == 1) {
                    statusStr = "完成交易";
                    complete.setTag(R.id.repairOrderId, item.getId());
                    // Only status 1 sets this listener; a recycled row can still carry it, which
                    // is why completeListener checks the button text before acting.
                    complete.setOnClickListener(completeListener);
                    helper.setVisible(R.id.money, true);
                } else if (item.getStatusCode() == 2) {
                    statusStr = "已忽略";
                } else if (item.getStatusCode() == 3) {
                    statusStr = "已完成";
                    helper.setVisible(R.id.money, true);
                }
                complete.setText(statusStr);
                helper.setText(R.id.phone_model, item.getBrandName() + " " + item.getModelName())
                        .setText(R.id.time, DateUtil.parseToString(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm"))
                        .setText(R.id.content, item.getDescription())
                        .setText(R.id.money, String.format("报价：%s", item.getPrice()))
                        .setText(R.id.shop_name, item.getShopName())
                        .setTag(R.id.maintenance_order, R.id.postion, helper.getAdapterPosition())
                        .setOnClickListener(R.id.maintenance_order, maintenanceOrderListener)
                        .setTag(R.id.detail_layout, R.id.shopId, item.getShopId())
                        .setOnClickListener(R.id.detail_layout, shopListener);
                // The open flag lives on the DTO and is flipped by maintenanceOrderListener; it
                // picks the background and whether the detail block is visible.
                if (item.isOpen()) {
                    helper.setBackgroundRes(R.id.root, R.drawable.maintenance_bg2).setVisible(R.id.detail_layout, true);
                } else {
                    helper.setBackgroundRes(R.id.root, R.drawable.maintenance_bg).setVisible(R.id.detail_layout, false);
                }
            }
        };
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colortrans), 20, 0, 20));

        // The list is fetched once here; later reloads happen only after an order is marked done.
        getMaintenanceOrderList();
    }

    private void getMaintenanceOrderList() {
        showLoadingDialog();
        maintenanceApi.orderList().enqueue(new CallBack<List<MaintenanceDto>>() {
            @Override
            public void success(List<MaintenanceDto> response) {
                dismissLoadingDialog();
                // The whole adapter content is replaced by the response, so each row's open flag
                // comes from the new objects.
                adapter.replaceAll(response);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // On failure only a toast for the code is shown; the current list is left as it
                // was.
                ToastUtils.showToast(MaintenanceOrderActivity.this, code);
            }
        });
    }

    private View.OnClickListener maintenanceOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // notifyItemChanged re-runs convert for this row only, which applies the toggled
            // background and detail visibility.
            int position = (int) v.getTag(R.id.postion);
            MaintenanceDto maintenance = adapter.getItem(position);
            maintenance.setOpen(!maintenance.isOpen());
            adapter.notifyItemChanged(position);
        }
    };

    private View.OnClickListener shopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long shopId = (long) v.getTag(R.id.shopId);
            ShopDetailsActivity.open(MaintenanceOrderActivity.this, shopId);
        }
    };

    private View.OnClickListener completeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String buttonText = ((Button) v).getText().toString().trim();
            // The button text is the only check, so the request goes out only for a row bound with
            // status 1; for example a status 3 row shows 已完成 and a click does nothing.
            if ("完成交易".equals(buttonText)) {
                // The tag holds the boxed order id set in convert for status 1 rows.
                long repairOrderId = (Long) v.getTag(R.id.repairOrderId);
                showLoadingDialog();
                maintenanceApi.done(repairOrderId).enqueue(new CallBack<Object>() {
                    @Override
                    public void success(Object response) {
                        dismissLoadingDialog();
                        // Reloading after success shows the order's new status as returned by the
                        // server.
                        getMaintenanceOrderList();
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(MaintenanceOrderActivity.this, code);
                    }
                });
            }
        }
    };
}
