/*
 * Binds the loan-plan screen's three views: inject looks up the money and loan_content text views
 * and the recycler view by id in the source and stores them in the target's fields, and reset sets
 * those fields back to null so the target no longer holds the views.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class LoanPlanActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.credit.LoanPlanActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description only labels which field a missing or mistyped view belongs to in
        // the lookup's error.
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.loan_content, "field 'loanContent'");
        target.loanContent = finder.castView(view, R.id.loan_content, "field 'loanContent'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        target.money = null;
        target.loanContent = null;
        target.recyclerView = null;
    }
}
