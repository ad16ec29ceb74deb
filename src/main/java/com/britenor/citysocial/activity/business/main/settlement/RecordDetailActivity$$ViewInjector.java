/*
 * Binds RecordDetailActivity's eight annotated view fields to views in its layout, and clears them
 * again. inject looks each id up with findRequiredView and casts it with castView, so a missing
 * view or a view of the wrong type fails at injection with the quoted field name in the message.
 * reset sets the same eight fields back to null.
 */
package com.britenor.citysocial.activity.business.main.settlement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class RecordDetailActivity$$ViewInjector<T extends RecordDetailActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup, and the cast target type comes from the field
    // being assigned.
    View view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
    target.activityTitle = finder.castView(view, R.id.activity_title, "field 'activityTitle'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.fromOne, "field 'fromOne'");
    target.fromOne = finder.castView(view, R.id.fromOne, "field 'fromOne'");
    view = finder.findRequiredView(source, R.id.fromTwo, "field 'fromTwo'");
    target.fromTwo = finder.castView(view, R.id.fromTwo, "field 'fromTwo'");
    view = finder.findRequiredView(source, R.id.toOne, "field 'toOne'");
    target.toOne = finder.castView(view, R.id.toOne, "field 'toOne'");
    view = finder.findRequiredView(source, R.id.toTwo, "field 'toTwo'");
    target.toTwo = finder.castView(view, R.id.toTwo, "field 'toTwo'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.examine_layout, "field 'examineLayout'");
    target.examineLayout = finder.castView(view, R.id.examine_layout, "field 'examineLayout'");
  }

  @Override
  public void reset(T target) {
    // Nulling the fields drops the activity's references to the views, so anything that reads them
    // after reset sees null.
    target.activityTitle = null;
    target.status = null;
    target.fromOne = null;
    target.fromTwo = null;
    target.toOne = null;
    target.toTwo = null;
    target.time = null;
    target.examineLayout = null;
  }
}
