/*
 * Binds the four view fields of ShopCollectionAdapter.DragHolder to views found by id in the given
 * source, and reset clears them again. Each lookup goes through findRequiredView, so a layout
 * lacking any of these ids makes inject fail instead of leaving a field null. The last string
 * argument names the field in that failure message.
 */
package com.britenor.citysocial.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class ShopCollectionAdapter$DragHolder$$ViewInjector<T extends ShopCollectionAdapter.DragHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_image, "field 'shopImage'");
    target.shopImage = finder.castView(view, R.id.shop_image, "field 'shopImage'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.containerView, "field 'containerView'");
    target.containerView = finder.castView(view, R.id.containerView, "field 'containerView'");
  }

  @Override public void reset(T target) {
    target.shopImage = null;
    target.shopName = null;
    target.delete = null;
    target.containerView = null;
  }
}
