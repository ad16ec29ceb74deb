/*
 * Looks up the refresh layout, the list and the no-data container by id and stores them in the
 * activity's fields. It also sends list item clicks to the activity's onItemClick, passing only
 * the clicked position. reset() nulls all three fields.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class AdvancedMasterActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.onelevelclerk.AdvancedMasterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // The description names both the field and the click method, so a missing list view reports
    // both in ButterKnife's error.
    view = finder.findRequiredView(source, R.id.lv_advance_master, "field 'lv_advance_master' and method 'onItemClick'");
    target.lv_advance_master = finder.castView(view, R.id.lv_advance_master, "field 'lv_advance_master'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is forwarded; the parent, row view and row id are dropped, so
          // onItemClick must index its own data list by position.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
  }

  @Override public void reset(T target) {
    target.refresh = null;
    target.lv_advance_master = null;
    target.ll_no_data = null;
  }
}
