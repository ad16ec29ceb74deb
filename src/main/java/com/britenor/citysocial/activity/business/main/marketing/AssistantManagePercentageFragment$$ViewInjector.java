/*
 * Binds the percentage fragment's refresh layout, list, name input and empty-view layout by
 * resource id. It also attaches debounced click listeners, so the search and add buttons both call
 * target.onClick with the clicked view, and the fragment tells them apart by id. reset clears only
 * the four view fields.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class AssistantManagePercentageFragment$$ViewInjector<T extends AssistantManagePercentageFragment>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.lv_assistant_percentage, "field 'lv_assistant_percentage'");
    target.lv_assistant_percentage = finder.castView(view, R.id.lv_assistant_percentage, "field 'lv_assistant_percentage'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    // The description names the method, so a missing tv_search or tv_add view makes injection fail
    // with a message pointing at onClick.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a double tap does not start two searches.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    // Only the view fields are cleared; the click listeners set in inject stay on the views.
    target.refresh = null;
    target.lv_assistant_percentage = null;
    target.et_name = null;
    target.emptyView = null;
  }
}
