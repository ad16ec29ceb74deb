/*
 * Supplies the bounty challenge details layout through getViewId; onGetBundle and init are empty,
 * so nothing beyond that layout is set up.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.os.Bundle;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;

/**
 * 赏金挑战 - 详情
 */

public class BountyInteractiveActivity extends BasicActivity {

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bountyinteractivite_details;
    }

    @Override
    protected void init() {

    }
}
