/*
 * Binds the chooser screen's three views into ChoseGoodActivity fields and sends taps on list rows
 * to its onItemClick with only the row position; reset sets the same three fields back to null, so
 * the activity no longer holds those views.
 */
package com.britenor.citysocial.activity.business.main.gather;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class ChoseGoodActivity$$ViewInjector<T extends ChoseGoodActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.lv_chose_good, "field 'lv_chose_good' and method 'onItemClick'");
    target.lv_chose_good = finder.castView(view, R.id.lv_chose_good, "field 'lv_chose_good'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position p2 is passed on. The parent, row view and row id are dropped, so
          // onItemClick indexes gatherGoodList by position.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override public void reset(T target) {
    target.refresh = null;
    target.lv_chose_good = null;
    target.emptyView = null;
  }
}
