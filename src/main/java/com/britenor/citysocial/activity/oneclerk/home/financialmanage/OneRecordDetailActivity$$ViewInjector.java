/*
 * Binds the detail screen's views onto the fields of a OneRecordDetailActivity and clears them
 * again. ButterKnife calls inject with a finder and a source to look each id up, and calls reset
 * to drop the same fifteen references, so the two methods must list the same fields.
 */
package com.britenor.citysocial.activity.oneclerk.home.financialmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class OneRecordDetailActivity$$ViewInjector<T extends OneRecordDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails the whole
   * injection with the quoted field description instead of leaving a field null; castView reports
   * the same description when the found view has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
    target.activityTitle = (TextView) finder.castView(view, R.id.activity_title, "field 'activityTitle'");
    view = (View) finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) finder.castView(view, R.id.status, "field 'status'");
    view = (View) finder.findRequiredView(source, R.id.fromOne, "field 'fromOne'");
    target.fromOne = (TextView) finder.castView(view, R.id.fromOne, "field 'fromOne'");
    view = (View) finder.findRequiredView(source, R.id.fromTwo, "field 'fromTwo'");
    target.fromTwo = (TextView) finder.castView(view, R.id.fromTwo, "field 'fromTwo'");
    view = (View) finder.findRequiredView(source, R.id.toOne, "field 'toOne'");
    target.toOne = (TextView) finder.castView(view, R.id.toOne, "field 'toOne'");
    view = (View) finder.findRequiredView(source, R.id.toTwo, "field 'toTwo'");
    target.toTwo = (TextView) finder.castView(view, R.id.toTwo, "field 'toTwo'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.examine_layout, "field 'examineLayout'");
    target.examineLayout = (LinearLayout) finder.castView(view, R.id.examine_layout, "field 'examineLayout'");
    view = (View) finder.findRequiredView(source, R.id.examine_auditstatus, "field 'examineAuditstatusTv'");
    target.examineAuditstatusTv = (TextView) finder.castView(view, R.id.examine_auditstatus, "field 'examineAuditstatusTv'");
    view = (View) finder.findRequiredView(source, R.id.examine_auditstatus_time, "field 'examineAuditstatusTime'");
    target.examineAuditstatusTime = (TextView) finder.castView(view, R.id.examine_auditstatus_time, "field 'examineAuditstatusTime'");
    // viewThree, viewTwo and viewOne are declared as plain View, so the found view is assigned
    // directly with no castView step.
    view = (View) finder.findRequiredView(source, R.id.viewthree, "field 'viewThree'");
    target.viewThree = view;
    view = (View) finder.findRequiredView(source, R.id.viewtwo, "field 'viewTwo'");
    target.viewTwo = view;
    view = (View) finder.findRequiredView(source, R.id.viewone, "field 'viewOne'");
    target.viewOne = view;
    view = (View) finder.findRequiredView(source, R.id.rl_estimate, "field 'estimateTime'");
    target.estimateTime = (RelativeLayout) finder.castView(view, R.id.rl_estimate, "field 'estimateTime'");
    view = (View) finder.findRequiredView(source, R.id.estimate_time_tv, "field 'estimateTimeTV'");
    target.estimateTimeTV = (TextView) finder.castView(view, R.id.estimate_time_tv, "field 'estimateTimeTV'");
  }

  /**
   * Sets every field that inject filled back to null so the activity no longer holds the views; a
   * field added to inject must also be cleared here.
   */
  @Override public void reset(T target) {
    target.activityTitle = null;
    target.status = null;
    target.fromOne = null;
    target.fromTwo = null;
    target.toOne = null;
    target.toTwo = null;
    target.time = null;
    target.examineLayout = null;
    target.examineAuditstatusTv = null;
    target.examineAuditstatusTime = null;
    target.viewThree = null;
    target.viewTwo = null;
    target.viewOne = null;
    target.estimateTime = null;
    target.estimateTimeTV = null;
  }
}
