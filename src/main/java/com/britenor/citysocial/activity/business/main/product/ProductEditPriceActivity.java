/*
 * Screen for editing a product's prices. getViewId names activity_product_edit_price, whose
 * platform, original and stock price fields and save view the generated injector binds by id.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;

/**
 * @Description 修改价格
 */

public class ProductEditPriceActivity extends BasicActivity {
    @InjectView(R.id.platform_price_str)
    EditText platformPriceStr;
    @InjectView(R.id.origin_price_str)
    EditText originPriceStr;
    @InjectView(R.id.stock_price_str)
    EditText stockPriceStr;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_product_edit_price;
    }

    @Override
    protected void init() {

    }

    /**
     * Taps on the save view reach here through the injector's debouncing listener.
     */
    @OnClick(R.id.save)
    public void onClick() {
    }
}
