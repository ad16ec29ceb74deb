/*
 * Binds the fragment's refresh layout, list and empty-view layout from an inflated view by
 * resource id, and clears those fields again on reset.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class AssistantManageOneLevelFragment$$ViewInjector<T extends AssistantManageOneLevelFragment>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing from source, injection fails with the quoted
    // field description in its message, and castView converts the found view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.lv_one_level, "field 'lv_one_level'");
    target.lv_one_level = finder.castView(view, R.id.lv_one_level, "field 'lv_one_level'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void reset(T target) {
    // Nulling the three fields drops the view references taken in inject.
    target.refresh = null;
    target.lv_one_level = null;
    target.emptyView = null;
  }
}
