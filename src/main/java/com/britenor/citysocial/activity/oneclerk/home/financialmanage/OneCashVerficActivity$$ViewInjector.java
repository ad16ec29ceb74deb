/*
 * Binds the two text inputs and two image views of OneCashVerficActivity and routes five clickable
 * views to its single OnClick. inject assigns each field after a required lookup and a type cast,
 * then attaches a debounced listener. reset clears the four fields.
 */
package com.britenor.citysocial.activity.oneclerk.home.financialmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class OneCashVerficActivity$$ViewInjector<T extends OneCashVerficActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.name, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.idcard_no, "field 'mIdCardEt'");
    target.mIdCardEt = finder.castView(view, R.id.idcard_no, "field 'mIdCardEt'");
    // Each image view is both a field and a click target, so one lookup serves both uses.
    view = finder.findRequiredView(source, R.id.picture_front_image, "field 'mFrontImg' and method 'OnClick'");
    target.mFrontImg = finder.castView(view, R.id.picture_front_image, "field 'mFrontImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.picture_back_image, "field 'mBackImg' and method 'OnClick'");
    target.mBackImg = finder.castView(view, R.id.picture_back_image, "field 'mBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The hint views are click targets only; OnClick sends each to the same picker as the image
    // beside it.
    view = finder.findRequiredView(source, R.id.picture_front_hint, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.picture_back_hint, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // apply_btn is the only view whose click starts a submission; the debounce damps repeated fast
    // taps.
    view = finder.findRequiredView(source, R.id.apply_btn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled; the listeners remain on their views.
   */
  @Override public void reset(T target) {
    target.mNameEt = null;
    target.mIdCardEt = null;
    target.mFrontImg = null;
    target.mBackImg = null;
  }
}
