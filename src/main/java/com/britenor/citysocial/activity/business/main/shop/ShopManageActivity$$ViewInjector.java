/*
 * Wires the views of the shop management layout into ShopManageActivity. Each id is looked up in
 * the source, cast and stored in the matching field. Seven of the views also get a click listener
 * that forwards to the activity's single onClick method, which then switches on the view id. reset
 * nulls the eleven view fields again, so the activity no longer holds the views, but it leaves the
 * click listeners on them.
 */
package com.britenor.citysocial.activity.business.main.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.ProductImageLayout;

public class ShopManageActivity$$ViewInjector<T extends ShopManageActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup goes through the ButterKnife finder, so the same code works for any source it
     * can search. findRequiredView fails with the quoted description when an id is absent from the
     * layout, so every view here must exist, or injection stops at the first missing one.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call applies to the
        // view found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.product_image_layout, "field 'productImageLayout' and method 'onClick'");
        target.productImageLayout = finder.castView(view, R.id.product_image_layout, "field 'productImageLayout'");
        // The debouncing listener drops extra taps that arrive before it re-enables itself on the
        // main thread, so a quick double tap on the image area reaches onClick once rather than
        // twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The action view is the submit control; its click reaches onClick, which sends the update
        // request.
        view = finder.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
        target.action = finder.castView(view, R.id.action, "field 'action'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Text inputs such as shopName are bound as fields only, with no listener; their content
        // is read when the form is submitted.
        view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
        target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
        view = finder.findRequiredView(source, R.id.shop_address, "field 'shopAddress' and method 'onClick'");
        target.shopAddress = finder.castView(view, R.id.shop_address, "field 'shopAddress'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.shop_address_detail, "field 'shopAddressDetail'");
        target.shopAddressDetail = finder.castView(view, R.id.shop_address_detail, "field 'shopAddressDetail'");
        view = finder.findRequiredView(source, R.id.shop_phone, "field 'shopPhone'");
        target.shopPhone = finder.castView(view, R.id.shop_phone, "field 'shopPhone'");
        view = finder.findRequiredView(source, R.id.shop_type, "field 'shopType' and method 'onClick'");
        target.shopType = finder.castView(view, R.id.shop_type, "field 'shopType'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.shop_message, "field 'shopMessage'");
        target.shopMessage = finder.castView(view, R.id.shop_message, "field 'shopMessage'");
        view = finder.findRequiredView(source, R.id.shop_wifi_account, "field 'shopWifiAccount'");
        target.shopWifiAccount = finder.castView(view, R.id.shop_wifi_account, "field 'shopWifiAccount'");
        view = finder.findRequiredView(source, R.id.shop_wifi_password, "field 'shopWifiPassword'");
        target.shopWifiPassword = finder.castView(view, R.id.shop_wifi_password, "field 'shopWifiPassword'");
        // The ptinvoice id is stored under the field name ptInvoiceImg, and its click toggles the
        // invoice flag in onClick.
        view = finder.findRequiredView(source, R.id.ptinvoice, "field 'ptInvoiceImg' and method 'onClick'");
        target.ptInvoiceImg = finder.castView(view, R.id.ptinvoice, "field 'ptInvoiceImg'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The two arrow views are looked up only to attach the click handler. They get no field,
        // so reset has nothing to clear for them, and onClick treats each like the row beside it.
        view = finder.findRequiredView(source, R.id.shop_type_arrow, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.shop_address_arrow, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears exactly the eleven fields set in inject, in the same order; the click listeners set
     * on the views are not removed here.
     */
    @Override public void reset(T target) {
        target.productImageLayout = null;
        target.action = null;
        target.shopName = null;
        target.shopAddress = null;
        target.shopAddressDetail = null;
        target.shopPhone = null;
        target.shopType = null;
        target.shopMessage = null;
        target.shopWifiAccount = null;
        target.shopWifiPassword = null;
        target.ptInvoiceImg=null;
    }
}
