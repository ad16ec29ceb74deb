/*
 * Screen for entering a rejection reason: getViewId supplies the layout, the reason text field is
 * bound into reject_reason, and clicks on the action button reach onClick, which selects by view
 * id.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;

/**
 * 拒绝接单
 */
public class RejectActivity extends BasicActivity {

    @InjectView(R.id.reject_reason)
    EditText reject_reason;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bill_reject;
    }

    @Override
    protected void init() {

    }

    @OnClick({R.id.action})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action:
                break;
        }
    }

}
