/*
 * Lists shop-asset applications fetched page by page from ClerkApi.applyAssetsList, opens a shop's
 * detail screen on tap, and cancels an application after confirmation. init, pull-down and an
 * ACCEPTTASK event all reload page 1, while pull-up advances pageNum. Each response is merged into
 * shopListBeanList, and a handler message then redraws the list or the empty-state view. The
 * activity passes itself to the adapter as its Option, and delete confirms in a dialog before
 * cancelling on the server and dropping the row locally.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.adapter.ShopApplyAdpter;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.consumer.ShopApplyDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

public class ShopApplyActivity extends BasicActivity implements ShopApplyAdpter.Option {
    private ClerkApi clerkApi = null;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_shop_parter)
    ListView lv_shop_parter;
    @InjectView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @InjectView(R.id.tv_count)
    TextView tv_count;

    private ShopApplyAdpter shopParterAdpter;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_apply;
    }

    @Override
    protected void init() {
        clerkApi = Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(refreshListener);
        applyAssetsList(1);
    }

    /**
     * pageNum is the last page requested and is shared by the pull-up listener, the load callbacks
     * and the replace-or-append choice. pageMax is both the page size sent and the threshold for a
     * full page.
     */
    private int pageNum = 1;
    private int pageMax = 10;

    private void applyAssetsList(final int pageNumber) {
        showLoadingDialog();
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        clerkApi.applyAssetsList(pageNumber, pageMax).enqueue(new CallBack<ShopApplyDto>() {
            @Override
            public void success(ShopApplyDto response) {
                refresh.setRefreshing(false);
                // With pageMax 10, ten returned rows keep pull-up on for the next page. Fewer
                // rows, including zero, leave only pull-down.
                if (response.getApplyAssetsList().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (pageNum == 1) {
                    shopListBeanList.clear();
                    shopListBeanList.addAll(response.getApplyAssetsList());
                } else {
                    shopListBeanList.addAll(response.getApplyAssetsList());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                // pageNum steps back only if this request was a later page and pageNum has not
                // moved since. If page 3 fails while pageNum is still 3, it becomes 2 and the next
                // pull-up retries page 3. If a page-1 reload has reset pageNum in the meantime, it
                // is left alone.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                ToastUtils.showToast(context, code);
                handler.sendEmptyMessage(0);
            }
        });
    }

    private List<ShopApplyDto.ApplyAssetsListBean> shopListBeanList = new ArrayList<>();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The refresh indicator is stopped here too, because the cancel path reaches this
            // handler without passing through the load callbacks.
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (shopListBeanList.size() == 0) {
                lv_shop_parter.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                lv_shop_parter.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
            // The adapter is built once around shopListBeanList, with this activity as its Option;
            // later messages only notify it of changes to that same list.
            if (shopParterAdpter == null) {
                shopParterAdpter = new ShopApplyAdpter(ShopApplyActivity.this,
                        shopListBeanList, R.layout.item_shop_apply,ShopApplyActivity.this);
                lv_shop_parter.setAdapter(shopParterAdpter);
            } else {
                shopParterAdpter.notifyDataSetChanged();
            }

        }
    };
    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            applyAssetsList(1);
        }

        @Override
        public void onPullUpToRefresh() {
            pageNum++;
            applyAssetsList(pageNum);
        }
    };

    @OnItemClick(R.id.lv_shop_parter)
    void itemCLick(int position){
        // Looks up the tapped row's entry by position in shopListBeanList and opens
        // ShopDetailsActivity with its getRelObjectId value.
        ShopDetailsActivity.open(context, shopListBeanList.get(position).getRelObjectId());
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // An ACCEPTTASK event reloads from page 1. Other events reach only the superclass
        // handling.
        if (event.getEventCode() == EventBusConstants.ACCEPTTASK) {
            applyAssetsList(1);
        }

    }

    @Override
    public void delete(final int position) {
        // Nothing is cancelled unless the positive button is pressed; the negative button's
        // listener does nothing of its own.
        new IOSAlertDialog(this).builder().setTitle("提示").setMsg("确定删除")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelAssetsApply(position);
            }
        }).show();
    }

    private void cancelAssetsApply(final int position) {
        showLoadingDialog();
        clerkApi.cancelAssetsApply(shopListBeanList.get(position).getId() + "").enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                // On success the row is removed locally at the position captured when delete was
                // called, without reloading. The handler then redraws the list, or shows the empty
                // view if the list is now empty.
                shopListBeanList.remove(position);
                ShopApplyActivity.this.showMessage("删除成功");
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                // On failure the list is left unchanged and only the error code is shown.
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
