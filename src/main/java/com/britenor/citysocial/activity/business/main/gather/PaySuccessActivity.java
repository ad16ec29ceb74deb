/*
 * Shows the activity_bussiness_pay_success layout and closes other screens through their static
 * instance fields: AddGoodActivity when this one starts, and OrderDetailActivity when this one is
 * destroyed.
 */
package com.britenor.citysocial.activity.business.main.gather;

import android.os.Bundle;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;

/*
支付成功
 */
public class PaySuccessActivity extends BasicActivity {


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_pay_success;
    }

    @Override
    protected void init() {
        if (AddGoodActivity.instance != null) {
            AddGoodActivity.instance.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(OrderDetailActivity.instance!=null){
            OrderDetailActivity.instance.finish();
        }
    }
}
