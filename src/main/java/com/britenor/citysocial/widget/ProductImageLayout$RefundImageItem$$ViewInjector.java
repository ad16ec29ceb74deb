/*
 * ButterKnife injector for the delete-able image item. It binds the image field and wires the
 * delete view's click to the item's onClick; the delete view itself is not kept in a field.
 */
package com.britenor.citysocial.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class ProductImageLayout$RefundImageItem$$ViewInjector<T extends com.britenor.citysocial.widget.ProductImageLayout.RefundImageItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // The delete view is needed only for its listener, so its result is not stored on the target.
    view = finder.findRequiredView(source, R.id.delete, "method 'onClick'");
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
   * Only the image field exists to clear. The delete listener remains on its view.
   */
  @Override public void reset(T target) {
    target.image = null;
  }
}
