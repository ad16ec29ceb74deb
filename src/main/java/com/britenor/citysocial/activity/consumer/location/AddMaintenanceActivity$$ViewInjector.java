/*
 * Finds the phone brand, phone model and description views of an AddMaintenanceActivity by
 * resource id and stores them in its package-visible fields; reset nulls the same three fields.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class AddMaintenanceActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.location.AddMaintenanceActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view
    // does not fit the field's type; the quoted field label goes into either error message.
    view = finder.findRequiredView(source, R.id.phone_brand, "field 'mPhoneBrand'");
    target.mPhoneBrand = finder.castView(view, R.id.phone_brand, "field 'mPhoneBrand'");
    view = finder.findRequiredView(source, R.id.phone_model, "field 'mPhoneModel'");
    target.mPhoneModel = finder.castView(view, R.id.phone_model, "field 'mPhoneModel'");
    view = finder.findRequiredView(source, R.id.describe, "field 'mDescribe'");
    target.mDescribe = finder.castView(view, R.id.describe, "field 'mDescribe'");
  }

  /**
   * After this the activity no longer points at its views, so the fields must be injected again
   * before use.
   */
  @Override public void reset(T target) {
    target.mPhoneBrand = null;
    target.mPhoneModel = null;
    target.mDescribe = null;
  }
}
