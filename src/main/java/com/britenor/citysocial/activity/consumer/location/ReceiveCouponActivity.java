/*
 * Lists the coupons of one shop and lets the user take one. The shop id arrives through the bundle
 * built by open. init wires a CouponAdapter whose take callback comes back into this activity.
 * Taking a coupon sends couponTake, and on success the whole list is fetched again so the rows
 * reflect the new state.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.CouponAdapter;
import com.britenor.citysocial.api.consumer.ShopApi;
import com.britenor.citysocial.dto.consumer.CouponDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.List;

public class ReceiveCouponActivity extends BasicActivity implements CouponAdapter.CouponTakeCallback {

    private static final String KEY_SHOP_ID = "shopId";

    @InjectView(R.id.coupon_list)
    RecyclerView mCouponList;

    private CouponAdapter adapter = null;
    /**
     * Stays -1 if no bundle arrives. Bundle.getLong returns 0 when the key is absent from a
     * non-null bundle.
     */
    private long shopId = -1;
    private ShopApi shopApi;

    public static void open(BasicActivity context, long shopId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SHOP_ID, shopId);
        context.startActivity(bundle, ReceiveCouponActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            shopId = bundle.getLong(KEY_SHOP_ID);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_receive_coupon;
    }

    @Override
    protected void init() {
        shopApi = Http.http.createApi(ShopApi.class);
        adapter = new CouponAdapter(this);
        mCouponList.setAdapter(adapter);
        mCouponList.setLayoutManager(new LinearLayoutManager(this));
        // Registers this activity so the adapter's take action reaches take below.
        adapter.setCouponTakeCallback(this);
        couponList();
    }

    private void couponList() {
        showLoadingDialog();
        shopApi.couponList(shopId).enqueue(new CallBack<List<CouponDto>>() {
            @Override
            public void success(List<CouponDto> response) {
                dismissLoadingDialog();
                adapter.replaceAll(response);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void couponTake(long couponId) {
        showLoadingDialog();
        shopApi.couponTake(couponId).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                // The list is reloaded from the server rather than updating the one row locally.
                couponList();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Entry point for CouponAdapter. It passes the coupon id straight through to the request.
     */
    @Override
    public void take(long couponId) {
        couponTake(couponId);
    }
}
