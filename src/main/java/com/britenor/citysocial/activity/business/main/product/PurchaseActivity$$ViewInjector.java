/*
 * Binds the views of PurchaseActivity. inject finds each required view by id and casts it into the
 * target field. The spec-choice row and the next-step button both get debounced listeners that
 * call target.onClick with the clicked view, so the handler can switch on its id. reset nulls the
 * seven bound fields.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class PurchaseActivity$$ViewInjector<T extends PurchaseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.platform_price, "field 'platformPrice'");
    target.platformPrice = finder.castView(view, R.id.platform_price, "field 'platformPrice'");
    view = finder.findRequiredView(source, R.id.origin_price, "field 'originPrice'");
    target.originPrice = finder.castView(view, R.id.origin_price, "field 'originPrice'");
    view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
    target.stock = finder.castView(view, R.id.stock, "field 'stock'");
    view = finder.findRequiredView(source, R.id.cost_price, "field 'costPrice'");
    target.costPrice = finder.castView(view, R.id.cost_price, "field 'costPrice'");
    // The shared activity_title id is bound to the field mTitle.
    view = finder.findRequiredView(source, R.id.activity_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.activity_title, "field 'mTitle'");
    // The spec row is stored as a field and also serves as a click target.
    view = finder.findRequiredView(source, R.id.ll_chose_spec, "field 'mChooseSpec' and method 'onClick'");
    target.mChooseSpec = finder.castView(view, R.id.ll_chose_spec, "field 'mChooseSpec'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chose_name, "field 'specInfoTv'");
    target.specInfoTv = finder.castView(view, R.id.tv_chose_name, "field 'specInfoTv'");
    // next_step is looked up only to attach the listener; no field holds it, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.next_step, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.platformPrice = null;
    target.originPrice = null;
    target.stock = null;
    target.costPrice = null;
    target.mTitle = null;
    target.mChooseSpec = null;
    target.specInfoTv = null;
  }
}
