/*
 * Binds the credit screen's quota, score, comment and date text views and its arc progress bar to
 * the activity by id. It sends taps on the action and explanation views to the same onClick, and
 * reset clears the fields again.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class CityCreditActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.credit.CityCreditActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView rejects a missing view, so every id here must be in the layout.
        view = finder.findRequiredView(source, R.id.max_for_loan, "field 'maxForLoan'");
        target.maxForLoan = finder.castView(view, R.id.max_for_loan, "field 'maxForLoan'");
        view = finder.findRequiredView(source, R.id.score, "field 'score'");
        target.score = finder.castView(view, R.id.score, "field 'score'");
        view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
        target.comment = finder.castView(view, R.id.comment, "field 'comment'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.color_arc_progress_bar, "field 'colorArcProgressBar'");
        target.colorArcProgressBar = finder.castView(view, R.id.color_arc_progress_bar, "field 'colorArcProgressBar'");
        // The action view is only given a listener and is not stored.
        view = finder.findRequiredView(source, R.id.action, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            final android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        // A second listener calls the same onClick. The activity tells the two views apart by id.
        view = finder.findRequiredView(source, R.id.city_credit_explain, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            final android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    }

    /**
     * Only the five fields are cleared. Both listeners stay on their views.
     */
    @Override public void reset(final T target) {
        target.maxForLoan = null;
        target.score = null;
        target.comment = null;
        target.date = null;
        target.colorArcProgressBar = null;
    }
}
