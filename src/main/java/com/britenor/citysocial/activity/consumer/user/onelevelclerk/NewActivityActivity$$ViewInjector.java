/*
 * Binds the refresh layout, the activity list and the empty-state view to a NewActivityActivity's
 * fields. It also routes taps on the list to the target's onItemClick with only the tapped
 * position, and reset clears the three fields.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class NewActivityActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.onelevelclerk.NewActivityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // One lookup serves both the field and the click listener, so inject fails if the view is
    // absent or is not an AdapterView.
    view = finder.findRequiredView(source, R.id.lv_new_activity, "field 'lv_new_activity' and method 'onItemClick'");
    target.lv_new_activity = finder.castView(view, R.id.lv_new_activity, "field 'lv_new_activity'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Parent, row view and row id are dropped; only the position is passed on.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
  }

  @Override public void reset(T target) {
    target.refresh = null;
    target.lv_new_activity = null;
    target.ll_no_data = null;
  }
}
