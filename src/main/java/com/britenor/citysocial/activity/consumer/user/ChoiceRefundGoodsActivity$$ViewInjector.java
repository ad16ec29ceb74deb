/*
 * Binds the goods RecyclerView of a ChoiceRefundGoodsActivity, failing if the id is missing from
 * the layout; reset clears the field again.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class ChoiceRefundGoodsActivity$$ViewInjector<T extends ChoiceRefundGoodsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_list, "field 'mGoodsList'");
    target.mGoodsList = (RecyclerView) finder.castView(view, R.id.goods_list, "field 'mGoodsList'");
  }

  /**
   * Nulls the binding so the field no longer refers to a view after teardown.
   */
  @Override public void reset(T target) {
    target.mGoodsList = null;
  }
}
