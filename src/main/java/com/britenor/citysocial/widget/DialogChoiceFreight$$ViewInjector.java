/*
 * Binds DialogChoiceFreight's NListView from way_list and routes ok_btn clicks to onOkClick
 * through a debouncing listener; reset clears only the list field and leaves the click listener
 * attached.
 */
package com.britenor.citysocial.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.NListView;
import com.britenor.citysocial.R;

public class DialogChoiceFreight$$ViewInjector<T extends DialogChoiceFreight> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.way_list, "field 'mWayList'");
    target.mWayList = (NListView) finder.castView(view, R.id.way_list, "field 'mWayList'");
    view = finder.findRequiredView(source, R.id.ok_btn, "method 'onOkClick'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // reaches onOkClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onOkClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mWayList = null;
  }
}
