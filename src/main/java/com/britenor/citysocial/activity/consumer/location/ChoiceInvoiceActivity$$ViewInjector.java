/*
 * Finds the fourteen views of a ChoiceInvoiceActivity by resource id and stores each in the
 * matching field: the invoice type tabs, the three radio images, the company title input, the
 * plain and increment section layouts, the increment section's text inputs, the bank row and the
 * bank name label. reset sets every one of those fields back to null, so the activity stops
 * holding them until the next inject.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class ChoiceInvoiceActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.location.ChoiceInvoiceActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup; each findRequiredView and castView pair uses the same id and
    // field label, and a missing id or a view of the wrong type makes the call throw with that
    // label in its message.
    View view;
    view = finder.findRequiredView(source, R.id.type_layout, "field 'mTypeLayout'");
    target.mTypeLayout = finder.castView(view, R.id.type_layout, "field 'mTypeLayout'");
    view = finder.findRequiredView(source, R.id.personal_img, "field 'mPersonalImg'");
    target.mPersonalImg = finder.castView(view, R.id.personal_img, "field 'mPersonalImg'");
    view = finder.findRequiredView(source, R.id.company_img, "field 'mCompanyImg'");
    target.mCompanyImg = finder.castView(view, R.id.company_img, "field 'mCompanyImg'");
    view = finder.findRequiredView(source, R.id.none_img, "field 'mNoneImg'");
    target.mNoneImg = finder.castView(view, R.id.none_img, "field 'mNoneImg'");
    view = finder.findRequiredView(source, R.id.company_input, "field 'mCompanyInput'");
    target.mCompanyInput = finder.castView(view, R.id.company_input, "field 'mCompanyInput'");
    view = finder.findRequiredView(source, R.id.normal_layout, "field 'mNormalLayout'");
    target.mNormalLayout = finder.castView(view, R.id.normal_layout, "field 'mNormalLayout'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.company_name, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.code, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    // The bank row is bound as a LinearLayout, because castView returns whatever type the
    // assignment to mBank needs.
    view = finder.findRequiredView(source, R.id.bank, "field 'mBank'");
    target.mBank = finder.castView(view, R.id.bank, "field 'mBank'");
    view = finder.findRequiredView(source, R.id.bank_number, "field 'mBankNumber'");
    target.mBankNumber = finder.castView(view, R.id.bank_number, "field 'mBankNumber'");
    view = finder.findRequiredView(source, R.id.increment_layout, "field 'mIncrementLayout'");
    target.mIncrementLayout = finder.castView(view, R.id.increment_layout, "field 'mIncrementLayout'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.bank_name, "field 'mBankName'");
  }

  /**
   * Clears exactly the fields set in inject, in the same order.
   */
  @Override public void reset(T target) {
    target.mTypeLayout = null;
    target.mPersonalImg = null;
    target.mCompanyImg = null;
    target.mNoneImg = null;
    target.mCompanyInput = null;
    target.mNormalLayout = null;
    target.mCompanyName = null;
    target.mCode = null;
    target.mAddress = null;
    target.mPhone = null;
    target.mBank = null;
    target.mBankNumber = null;
    target.mIncrementLayout = null;
    target.mBankName = null;
  }
}
