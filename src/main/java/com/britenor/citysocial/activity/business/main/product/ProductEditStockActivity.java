/*
 * Screen for editing a product's stock. getViewId names activity_product_edit_stock, whose stock
 * field and save view the generated injector binds by id.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;

/**
 * @Description 修改库存
 */

public class ProductEditStockActivity extends BasicActivity {
    @InjectView(R.id.stock)
    EditText stock;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_product_edit_stock;
    }

    @Override
    protected void init() {

    }

    /**
     * Taps on the save view arrive here through the injector's debouncing listener.
     */
    @OnClick(R.id.save)
    public void onClick() {
    }
}
