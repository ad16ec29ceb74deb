/*
 * Lists a merchant's coupons in a paged, pull-to-refresh list and lets the user add, re-submit,
 * edit or delete them. init creates the API and wires two refresh layouts, one wrapping the list
 * and one shown when the first page is empty, then loads page 1. Each load or delete result
 * updates couponList and posts a message to handler, which stops the refresh spinners, hides the
 * loading dialog and creates the adapter on first use or notifies it later. Pull-down, a
 * BUSSINESS_COUPON_CHANGE event and init all restart from page 1, while pull-up asks for the next
 * page.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.BusinessCouponAdpter;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.CouponDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:商家营销_优惠券页面
 */
public class CouponActivity extends BasicActivity implements BusinessCouponAdpter.Option, RefreshLayout.OnRefreshListener {

    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_coupon)
    ListView lv_coupon;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    private BusinessCouponAdpter businessCouponAdpter;
    private MarketingApi marketingApi = null;
    /**
     * The last page loaded. It is reset to 1 on refresh, raised before each pull-up load and
     * lowered again if that load fails.
     */
    private int pageNum = 1;
    /**
     * Page size sent with each list request; a reply shorter than this is taken to mean no more
     * pages, which turns pull-up off.
     */
    private int pageMax = 10;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps reading the same reference.
     */
    private List<CouponDto.ContentBean> couponList = new ArrayList<>();
    private IOSAlertDialog deleteDialog;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_coupon;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        getCouponList(1);
    }

    private void getCouponList(int pageNumber) {
        showLoadingDialog();
        // Only a page-1 load resets pageNum; pull-up has already raised it before calling, so
        // success can tell a fresh list (pageNum == 1) from an append.
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        marketingApi.couponList(pageNumber, pageMax).enqueue(new CallBack<CouponDto>() {
            @Override
            public void success(CouponDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // Example: with pageMax 10, a reply of 7 items leaves only pull-down enabled,
                // while a full 10 keeps pull-up available.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (pageNum == 1) {
                    couponList.clear();
                    couponList.addAll(response.getContent());
                    // An empty first page swaps the list for emptyView, whose own pull-down still
                    // reloads page 1.
                    if (response.getContent().size() == 0) {
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    couponList.addAll(response.getContent());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // Undo the increment from onPullUpToRefresh so the next pull-up asks for the same
                // page again; for example, a failed page 3 sets pageNum back to 2.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.showToast(context, code);
                handler.sendEmptyMessage(0);
            }
        });
    }

    @OnClick({R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                Bundle bundle = new Bundle();
                // A status of -1 with a null coupon is what AddCouponActivity receives from this
                // button, against 0 and an existing coupon from reverify.
                bundle.putInt("couponStatus", -1);
                bundle.putSerializable("coupon", null);
                startActivity(bundle, AddCouponActivity.class);
                break;
        }
    }

    @Override
    public void delete(final int position) {
        // Deletion only runs from the positive button; the negative button's listener does
        // nothing.
        deleteDialog = new IOSAlertDialog(this).builder().setTitle("提示").setMsg("确定删除")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        deleteCoupon(position);
                    }
                });
        deleteDialog.show();
    }

    @Override
    public void reverify(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("couponStatus", 0);
        bundle.putSerializable("coupon", couponList.get(position));
        startActivity(bundle, AddCouponActivity.class);
    }

    @Override
    public void edit(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("coupon", couponList.get(position));
        startActivity(bundle, EditCouponActivity.class);
    }

    private void deleteCoupon(final int position) {
        showLoadingDialog();
        marketingApi.couponDelete(couponList.get(position).getId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                // The row is dropped locally once the server confirms, so the list is updated
                // without reloading it from the server.
                couponList.remove(position);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Every load and delete result ends here; the adapter is built on the first message over
     * couponList, and later messages only notify it because the list is changed in place.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            emptyView.setRefreshing(false);
            dismissLoadingDialog();
            if (businessCouponAdpter == null) {
                businessCouponAdpter = new BusinessCouponAdpter(CouponActivity.this, couponList, R.layout.item_bussiness_coupon, CouponActivity.this);
                lv_coupon.setAdapter(businessCouponAdpter);
            } else {
                businessCouponAdpter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // EditCouponActivity posts this code after a successful save, so the list reloads from
        // page 1 when the user comes back.
        if (event.getEventCode() == EventBusConstants.BUSSINESS_COUPON_CHANGE) {
            getCouponList(1);
        }
    }

    @Override
    public void onPullDownToRefresh() {
        getCouponList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // Pre-increment raises pageNum before the request is sent; fail lowers it again.
        getCouponList(++pageNum);
    }
}
