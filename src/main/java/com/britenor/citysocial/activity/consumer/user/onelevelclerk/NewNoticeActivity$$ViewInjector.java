/*
 * Binds the refresh layout, the notice list and the empty-state view to a NewNoticeActivity's
 * fields. It forwards each list tap to the target's onItemClick with just the row position, and
 * reset nulls those fields.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class NewNoticeActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.onelevelclerk.NewNoticeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // One lookup feeds both the field and the click listener, so a missing view, or one that is
    // not an AdapterView, makes inject throw.
    view = finder.findRequiredView(source, R.id.lv_new_notice, "field 'lv_new_notice' and method 'onItemClick'");
    target.lv_new_notice = finder.castView(view, R.id.lv_new_notice, "field 'lv_new_notice'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the tapped position is passed on; the other three arguments are ignored.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
  }

  @Override public void reset(T target) {
    target.refresh = null;
    target.lv_new_notice = null;
    target.ll_no_data = null;
  }
}
