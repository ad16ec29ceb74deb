/*
 * Binds the views of the merchant registration screen to fields of RegisterActivity and routes
 * clicks on seven of its views to that activity's single onClick method. inject looks up each id
 * in the source through the finder, casts the view where a field needs it, stores it on the target
 * and attaches a click listener where one is wanted. reset undoes only the field stores. The
 * description strings passed to the finder name the field or method that needs each view, so a
 * lookup failure can report what was expected.
 */
package com.britenor.citysocial.activity.business.auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting this description, when the id is absent from source, so the
    // layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.name, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.name, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.idcard_number, "field 'mIdCardEt'");
    target.mIdCardEt = finder.castView(view, R.id.idcard_number, "field 'mIdCardEt'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'mShopNameEt'");
    target.mShopNameEt = finder.castView(view, R.id.shop_name, "field 'mShopNameEt'");
    // These three image views are stored and also wired for clicks, so their description names
    // both uses.
    view = finder.findRequiredView(source, R.id.picture_license_image, "field 'mLicenseImg' and method 'onClick'");
    target.mLicenseImg = finder.castView(view, R.id.picture_license_image, "field 'mLicenseImg'");
    // Every listener forwards to the same target.onClick, which tells the views apart by id.
    // ButterKnife's debouncing base class drops a click that arrives right after another one has
    // been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.picture_front_image, "field 'mFrontImg' and method 'onClick'");
    target.mFrontImg = finder.castView(view, R.id.picture_front_image, "field 'mFrontImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.picture_back_image, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = finder.castView(view, R.id.picture_back_image, "field 'mBackImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The hint views and the apply button are wired for clicks only and never stored, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.picture_license_hint, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.picture_front_hint, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.picture_back_hint, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.apply_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the six stored fields; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mNameEt = null;
    target.mIdCardEt = null;
    target.mShopNameEt = null;
    target.mLicenseImg = null;
    target.mFrontImg = null;
    target.mBackImg = null;
  }
}
