/*
 * Binds the three views of TurnRecordActivity for ButterKnife. inject finds each required view by
 * id in the source, casts it to the field's type and stores it on the target. reset nulls the same
 * three fields, so the activity holds no view references after it runs.
 */
package com.britenor.citysocial.activity.business.main.settlement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class TurnRecordActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.settlement.TurnRecordActivity> implements ButterKnife.Injector<T> {

    @Override 
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name is passed with each lookup and cast so that a failure can name the
        // field it was meant for.
        view = (View) finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
        target.activityTitle = (TextView) finder.castView(view, R.id.activity_title, "field 'activityTitle'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    @Override 
    public void reset(T target) {
        target.activityTitle = null;
        target.recyclerView = null;
        target.refresh = null;
    }
}
