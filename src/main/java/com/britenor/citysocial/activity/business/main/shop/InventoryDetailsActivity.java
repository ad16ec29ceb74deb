/*
 * Inventory details screen that only supplies its layout to BasicActivity. It ignores the incoming
 * bundle and does no setup in init.
 */
package com.britenor.citysocial.activity.business.main.shop;

import android.os.Bundle;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;

public class InventoryDetailsActivity extends BasicActivity {
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_inventory_details;
    }

    @Override
    protected void init() {

    }
}
