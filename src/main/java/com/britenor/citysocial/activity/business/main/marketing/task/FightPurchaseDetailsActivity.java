/*
 * Details screen that only gives BasicActivity its layout, activity_fightpurchase_details; it
 * reads nothing from the bundle and does no setup in init.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.os.Bundle;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;

public class FightPurchaseDetailsActivity extends BasicActivity {
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_fightpurchase_details;
    }

    @Override
    protected void init() {

    }
}
