/*
 * Binds the four views ChooseSpecActivity marks with @InjectView to their layout ids and sends
 * list row taps to the activity's onItemClick. The activity's handler receives only the tapped
 * position. The view-id strings such as "field 'refresh'" only describe the binding when a lookup
 * or cast fails.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class ChooseSpecActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.product.ChooseSpecActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // One lookup serves both the mListView field and the click listener, so the view with this id
    // must be an AdapterView.
    view = finder.findRequiredView(source, R.id.lv_choose_one, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.lv_choose_one, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position p2 reaches the activity; the parent, row view and row id are
          // dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.activity_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.activity_title, "field 'mTitle'");
  }

  @Override 
  public void reset(T target) {
    // reset clears only the fields; the item click listener set in inject stays on the list view.
    target.refresh = null;
    target.mListView = null;
    target.emptyView = null;
    target.mTitle = null;
  }
}
