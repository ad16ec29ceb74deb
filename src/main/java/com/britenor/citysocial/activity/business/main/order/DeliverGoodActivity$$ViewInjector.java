/*
 * Wires the delivery form's views into the activity after its layout is inflated. inject looks up
 * the courier-company selector, the tracking-number field and the commit button by id. It stores
 * the first two in the activity's fields. Clicks on the selector and on commit both go to the
 * activity's single onClick method, which tells them apart by view id. reset nulls the two stored
 * fields.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class DeliverGoodActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.order.DeliverGoodActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_mail_company, "field 'selectMailCompany' and method 'onClick'");
    target.selectMailCompany = finder.castView(view, R.id.select_mail_company, "field 'selectMailCompany'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mail_model, "field 'mailModel'");
    target.mailModel = finder.castView(view, R.id.mail_model, "field 'mailModel'");
    // The commit button only gets a click listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.selectMailCompany = null;
    target.mailModel = null;
  }
}
