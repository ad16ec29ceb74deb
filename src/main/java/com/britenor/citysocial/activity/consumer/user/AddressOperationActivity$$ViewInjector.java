/*
 * Binds the six views of the address form layout onto the matching fields of an
 * AddressOperationActivity and clears them again. inject finds each view by id through
 * ButterKnife's finder, which fails with the quoted field description when a required view is
 * absent, then casts it to the field's type. reset sets the same six fields back to null so the
 * activity no longer holds its views.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class AddressOperationActivity$$ViewInjector<T extends AddressOperationActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the layout must contain all six ids; each view is cast to the
   * declared type of its field (TextView or EditText).
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.castView(view, R.id.delete_btn, "field 'mDeleteBtn'");
    view = finder.findRequiredView(source, R.id.operation_title, "field 'mOperationTitle'");
    target.mOperationTitle = finder.castView(view, R.id.operation_title, "field 'mOperationTitle'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.area_text, "field 'mAreaText'");
    target.mAreaText = finder.castView(view, R.id.area_text, "field 'mAreaText'");
    view = finder.findRequiredView(source, R.id.area_details, "field 'mAreaDetails'");
    target.mAreaDetails = finder.castView(view, R.id.area_details, "field 'mAreaDetails'");
  }

  /**
   * Clears exactly the fields inject assigned.
   */
  @Override public void reset(T target) {
    target.mDeleteBtn = null;
    target.mOperationTitle = null;
    target.mName = null;
    target.mPhone = null;
    target.mAreaText = null;
    target.mAreaDetails = null;
  }
}
