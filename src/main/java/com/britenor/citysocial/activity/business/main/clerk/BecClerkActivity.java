package com.britenor.citysocial.activity.business.main.clerk;

import android.os.Bundle;
import android.view.View;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;

/**
 * 营业员: the shop owner's clerk hub (MainBusinessFragment iv_cwyyy). Invite two-level clerks by
 * QR code, add one by hand (business mode: the parent is picked on ChooseOneClerkActivity), list
 * the one-level clerks (whose "添加" registers a new one on BecOneClerkActivity), and review the
 * two-level applications.
 */
public class BecClerkActivity extends BasicActivity {

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_becclerk;
    }

    @Override
    protected void init() {

    }

    /**
     * The rows of activity_becclerk (android:onClick).
     */
    public void onEntryClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scan_join://扫码加入
                startActivity(null, ScanQrJoinActivity.class);
                break;
            case R.id.ll_add_two_clerk://手动添加二级店员 (no TYPE_KEY: business mode)
                startActivity(null, AddTwoClerkActivity.class);
                break;
            case R.id.ll_one_clerk://一级店员
                startActivity(null, ChooseOneClerkActivity.class);
                break;
            case R.id.ll_two_examine://二级店员审核
                startActivity(null, TwoExamineActivity.class);
                break;
        }
    }
}
