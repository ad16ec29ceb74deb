/*
 * Binds the two refresh layouts and the list of the level-one clerk chooser to a
 * ChooseOneClerkActivity. It forwards list row taps and taps on the add button to the activity's
 * handlers, and clears the view fields on reset.
 */
package com.britenor.citysocial.activity.business.main.clerk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class ChooseOneClerkActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.clerk.ChooseOneClerkActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // The list is both stored in a field and given an item listener. Only the tapped position p2
    // reaches onItemClick; the view and id arguments are dropped.
    view = finder.findRequiredView(source, R.id.lv_choose_one, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.lv_choose_one, "field 'mListView'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    // The add button is not kept in a field, so reset clears only the three stored views.
    view = finder.findRequiredView(source, R.id.add_shop_clerk, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.refresh = null;
    target.mListView = null;
    target.emptyView = null;
  }
}
