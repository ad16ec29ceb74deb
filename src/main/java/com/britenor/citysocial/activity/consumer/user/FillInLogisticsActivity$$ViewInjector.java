/*
 * Binds the EditText and TextView that a FillInLogisticsActivity uses for the logistics number and
 * company to their layout views, failing if either id is missing; reset nulls both fields.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class FillInLogisticsActivity$$ViewInjector<T extends FillInLogisticsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logistice_number, "field 'mLogisticeNumber'");
    target.mLogisticeNumber = finder.castView(view, R.id.logistice_number, "field 'mLogisticeNumber'");
    view = finder.findRequiredView(source, R.id.logistice_company, "field 'mLogisticeCompany'");
    target.mLogisticeCompany = finder.castView(view, R.id.logistice_company, "field 'mLogisticeCompany'");
  }

  /**
   * Clearing both fields leaves no view references once the activity is torn down.
   */
  @Override public void reset(T target) {
    target.mLogisticeNumber = null;
    target.mLogisticeCompany = null;
  }
}
