/*
 * Looks up seven required views by id in the source and assigns each to the matching field of the
 * profile-editing activity, cast to that field's type; reset nulls all seven so the activity no
 * longer holds them.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.CircleImageView;
import com.britenor.citysocial.R;

public class ModifyPersonalInfoActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.ModifyPersonalInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string names the field in the finder's error when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.man_img, "field 'mManImg'");
    target.mManImg = finder.castView(view, R.id.man_img, "field 'mManImg'");
    view = finder.findRequiredView(source, R.id.female_img, "field 'mFemaleImg'");
    target.mFemaleImg = finder.castView(view, R.id.female_img, "field 'mFemaleImg'");
    view = finder.findRequiredView(source, R.id.birthday_txt, "field 'mBirthdayTxt'");
    target.mBirthdayTxt = finder.castView(view, R.id.birthday_txt, "field 'mBirthdayTxt'");
    view = finder.findRequiredView(source, R.id.phone_txt, "field 'phone_txt'");
    target.phone_txt = finder.castView(view, R.id.phone_txt, "field 'phone_txt'");
    view = finder.findRequiredView(source, R.id.area_text, "field 'mAreaText'");
    target.mAreaText = finder.castView(view, R.id.area_text, "field 'mAreaText'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.name_et, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
  }

  /**
   * reset must clear every field that inject sets; a field added to inject but not here would keep
   * its view referenced.
   */
  @Override public void reset(T target) {
    target.mManImg = null;
    target.mFemaleImg = null;
    target.mBirthdayTxt = null;
    target.phone_txt = null;
    target.mAreaText = null;
    target.mNameEt = null;
    target.head = null;
  }
}
