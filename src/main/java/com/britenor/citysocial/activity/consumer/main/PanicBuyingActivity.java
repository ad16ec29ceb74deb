/*
 * Shows the panic-buy lists as ViewPager pages with tabs, all for one category id passed in by the
 * caller. Callers open it plainly or with an ended marker, and the marker makes it start on the
 * third page. onNewIntent makes the same jump when a new intent carrying that marker reaches an
 * existing instance. init relies on type and goCategoryId having been read from the bundle by
 * onGetBundle.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.PanicBuyingAdapter;

public class PanicBuyingActivity extends BasicActivity {
    /**
     * This marker is put under KEY_TYPE to start on the third page; it is compared only within
     * this activity.
     */
    private static final int TYPE_ENDED = 0x11;

    private static final String KEY_TYPE = "key_type";
    private static final String KEY_ID = "key_id";


    @InjectView(R.id.type_layout)
    TabLayout mTypeLayout;
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;

    private PanicBuyingAdapter adapter = null;
    private int type = -1;
    private long goCategoryId = -1;


    /**
     * No type is put in, so type reads as -1 and the pager stays on its first page.
     */
    public static void open(Context context, long goCategoryId) {
        Intent intent = new Intent(context, PanicBuyingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, goCategoryId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void toEndedData(BasicActivity context, long goCategoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_ENDED);
        bundle.putLong(KEY_ID, goCategoryId);
        context.startActivity(bundle, PanicBuyingActivity.class);
    }


    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE, -1);
            goCategoryId = bundle.getLong(KEY_ID, -1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE, -1);
            goCategoryId = bundle.getLong(KEY_ID, -1);
            if (type == TYPE_ENDED) {
                mViewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_panic_buying;
    }

    @Override
    protected void init() {
        adapter = new PanicBuyingAdapter(getSupportFragmentManager(), goCategoryId);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager makes one tab per adapter page and keeps tab selection and swiping in
        // step.
        mTypeLayout.setupWithViewPager(mViewPager);
        if (type == TYPE_ENDED) {
            mViewPager.setCurrentItem(2);
        }
    }

}
