/*
 * Serves as the shop owner's menu. The layout's rows call onEntryClick, which opens the matching
 * shop screen with no bundle.
 */
package com.britenor.citysocial.activity.business.main.shop;

import android.os.Bundle;
import android.view.View;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.order.OrderManageActivity;
import com.britenor.citysocial.activity.business.main.order.PanicBuyOrderActivity;
import com.britenor.citysocial.activity.business.main.order.SingleAuditActivity;
import com.britenor.citysocial.activity.business.main.product.ProductManageActivity;

/**
 * 店铺管理: the shop owner's hub (MainBusinessFragment iv_dpgl). Each row opens one of the shop
 * screens; none of them takes extras.
 */
public class ShopAdminAcitivity extends BasicActivity {

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_admin;
    }

    /**
     * The rows are wired by android:onClick in the layout, so init has nothing to set up.
     */
    @Override
    protected void init() {

    }

    /**
     * The rows of activity_shop_admin (android:onClick).
     */
    public void onEntryClick(View view) {
        // Dispatch is by view id. An id not listed here opens nothing, so a new row in the layout
        // needs its own case here.
        switch (view.getId()) {
            case R.id.ll_product_manage://商品管理
                // Every case passes a null bundle, so none of the opened screens gets arguments
                // from this menu.
                startActivity(null, ProductManageActivity.class);
                break;
            case R.id.ll_shop_manage://店铺信息
                startActivity(null, ShopManageActivity.class);
                break;
            case R.id.ll_freight://运费模板
                startActivity(null, FreightActivity.class);
                break;
            case R.id.ll_shop_user://店铺用户
                startActivity(null, ShopUserManageActivity.class);
                break;
            case R.id.ll_order_manage://订单管理
                startActivity(null, OrderManageActivity.class);
                break;
            case R.id.ll_panic_order://抢购订单
                startActivity(null, PanicBuyOrderActivity.class);
                break;
            case R.id.ll_single_audit://退款审核
                startActivity(null, SingleAuditActivity.class);
                break;
        }
    }
}
