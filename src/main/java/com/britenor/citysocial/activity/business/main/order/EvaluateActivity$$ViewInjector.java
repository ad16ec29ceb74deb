/*
 * Binds the evaluation screen's two views into the activity's fields by id: the text view for the
 * review content and the grid for its pictures. reset nulls both again. Neither view gets a click
 * listener.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class EvaluateActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.order.EvaluateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.gv_evaluate, "field 'gv_evaluate'");
    target.gv_evaluate = finder.castView(view, R.id.gv_evaluate, "field 'gv_evaluate'");
  }

  @Override public void reset(T target) {
    target.tv_content = null;
    target.gv_evaluate = null;
  }
}
