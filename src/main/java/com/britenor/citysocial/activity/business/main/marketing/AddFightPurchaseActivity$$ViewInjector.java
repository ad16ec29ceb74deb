/*
 * Binds the activity's views and clicks: inject finds the required text and input views by id,
 * casts them into the target's fields, and sends clicks on the good-picker row and the confirm
 * button through a debouncing listener to target.click. reset clears both view fields.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class AddFightPurchaseActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.AddFightPurchaseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_good, "field 'tv_good'");
    target.tv_good = finder.castView(view, R.id.tv_good, "field 'tv_good'");
    view = finder.findRequiredView(source, R.id.et_count, "field 'et_count'");
    target.et_count = finder.castView(view, R.id.et_count, "field 'et_count'");
    // Both listeners call the same method, so click must tell the two views apart by their id.
    view = finder.findRequiredView(source, R.id.ll_chose_good, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared. The listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.tv_good = null;
    target.et_count = null;
  }
}
