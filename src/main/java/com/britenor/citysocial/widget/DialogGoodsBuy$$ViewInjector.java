/*
 * Binds DialogGoodsBuy's six views from the dialog by id, casting each to its field's type. It
 * routes ok_btn and close_btn clicks to onOkClick and onCloseClick through debouncing listeners.
 * reset nulls the six fields but leaves both click listeners on their views.
 */
package com.britenor.citysocial.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class DialogGoodsBuy$$ViewInjector<T extends DialogGoodsBuy> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, and castView throws when the view is not of
    // the field's type; the quoted name identifies the field in either error.
    view = finder.findRequiredView(source, R.id.all_type_layout, "field 'mAllTypeLayout'");
    target.mAllTypeLayout = (LinearLayout) finder.castView(view, R.id.all_type_layout, "field 'mAllTypeLayout'");
    view = finder.findRequiredView(source, R.id.choice_number, "field 'mChoiceNumber'");
    // ChoiceNumberView lives in this same package, so it needs no import.
    target.mChoiceNumber = (ChoiceNumberView) finder.castView(view, R.id.choice_number, "field 'mChoiceNumber'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.store, "field 'mStore'");
    target.mStore = (TextView) finder.castView(view, R.id.store, "field 'mStore'");
    view = finder.findRequiredView(source, R.id.spec_info, "field 'mSpecInfo'");
    target.mSpecInfo = (TextView) finder.castView(view, R.id.spec_info, "field 'mSpecInfo'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    target.mGoodsImg = (ImageView) finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.ok_btn, "method 'onOkClick'");
    // The debouncing listener lets a double tap reach onOkClick once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onOkClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.close_btn, "method 'onCloseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCloseClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mAllTypeLayout = null;
    target.mChoiceNumber = null;
    target.mMoney = null;
    target.mStore = null;
    target.mSpecInfo = null;
    target.mGoodsImg = null;
  }
}
