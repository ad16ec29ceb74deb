/*
 * Binds ShopListGoAreaView: inject stores the required content_layout view in contentLayout and
 * wires more_btn to target.onClick through a DebouncingOnClickListener, which drops rapid repeat
 * taps. reset nulls only contentLayout; the button keeps its listener.
 */
package com.britenor.citysocial.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class ShopListGoAreaView$$ViewInjector<T extends ShopListGoAreaView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.more_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.contentLayout = null;
  }
}
