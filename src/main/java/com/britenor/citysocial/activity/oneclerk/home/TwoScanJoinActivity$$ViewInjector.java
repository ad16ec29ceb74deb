/*
 * Binds the QR image view of TwoScanJoinActivity and routes clicks on the manual-add button to its
 * OnClick method. reset clears only mImageView.
 */
package com.britenor.citysocial.activity.oneclerk.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class TwoScanJoinActivity$$ViewInjector<T extends TwoScanJoinActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qr_code_oneclerk, "field 'mImageView'");
    target.mImageView = finder.<ImageView>castView(view, R.id.qr_code_oneclerk, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.by_hand_btn, "method 'OnClick'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mImageView = null;
  }
}
