/*
 * Binds the repayment-complete screen's three text views by id onto the activity's fields. It also
 * routes clicks on the see_contract view to the activity's no-argument onClick. inject must run
 * once the layout exists, because findRequiredView throws when an id is not found, and reset later
 * drops the field references.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class CompleteRepaymentActivity$$ViewInjector<T extends CompleteRepaymentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.surplus_principal, "field 'surplusPrincipal'");
    target.surplusPrincipal = finder.castView(view, R.id.surplus_principal, "field 'surplusPrincipal'");
    view = finder.findRequiredView(source, R.id.repayment_date, "field 'repaymentDate'");
    target.repaymentDate = finder.castView(view, R.id.repayment_date, "field 'repaymentDate'");
    // The contract view is looked up only to attach its listener, so no field keeps it. The
    // debouncing listener drops clicks that come too close together.
    view = finder.findRequiredView(source, R.id.see_contract, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.money = null;
    target.surplusPrincipal = null;
    target.repaymentDate = null;
  }
}
