/*
 * ButterKnife injector for ProductImageLayout. It binds the image container and the add button by
 * id, and routes taps on the add button to the target's onClick through a debouncing listener.
 */
package com.britenor.citysocial.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class ProductImageLayout$$ViewInjector<T extends com.britenor.citysocial.widget.ProductImageLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageLayout, "field 'imageLayout'");
    target.imageLayout = finder.castView(view, R.id.imageLayout, "field 'imageLayout'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap triggers onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the fields are cleared. The click listener stays set on the add view.
   */
  @Override public void reset(T target) {
    target.imageLayout = null;
    target.add = null;
  }
}
