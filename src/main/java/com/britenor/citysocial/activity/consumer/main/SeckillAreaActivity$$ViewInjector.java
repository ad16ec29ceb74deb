/*
 * Binds the flash-sale screen's time line, list and refresh layout from the layout into the
 * activity's fields, and clears them again. Each view is looked up by id and cast to its field
 * type. reset nulls all three fields so the activity stops holding the views.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.SeckillTimeLineView;

public class SeckillAreaActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.main.SeckillAreaActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time_line, "field 'mTimeLine'");
        target.mTimeLine = finder.castView(view, R.id.time_line, "field 'mTimeLine'");
        view = finder.findRequiredView(source, R.id.seckill_list, "field 'mSeckillList'");
        target.mSeckillList = finder.castView(view, R.id.seckill_list, "field 'mSeckillList'");
        // The quoted description is the text used in the failure message if the id is missing or
        // the view has the wrong type.
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    }

    /**
     * Must clear the same fields that inject sets.
     */
    @Override
    public void reset(T target) {
        target.mTimeLine = null;
        target.mSeckillList = null;
        target.mRefresh = null;
    }
}
