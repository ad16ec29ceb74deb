/*
 * Binds PostGoodActivity's views from the given source: inject looks up each required id, stores
 * the courier-company TextView and the tracking-number EditText in the activity's fields, and
 * routes clicks on the company view and on the commit button to the activity's single onClick,
 * which tells them apart by view id; reset clears both fields again.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class PostGoodActivity$$ViewInjector<T extends PostGoodActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id listed here.
    view = finder.findRequiredView(source, R.id.select_mail_company, "field 'selectMailCompany' and method 'onClick'");
    target.selectMailCompany = finder.castView(view, R.id.select_mail_company, "field 'selectMailCompany'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mail_model, "field 'mailModel'");
    target.mailModel = finder.castView(view, R.id.mail_model, "field 'mailModel'");
    view = finder.findRequiredView(source, R.id.commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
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
