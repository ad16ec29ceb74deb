/*
 * Binds the list, the title text, the pull-to-refresh layout and the empty-state layout of
 * TwoManageDetailsActivity by id, casting each found view to its field's type. reset clears all
 * four fields. The required lookups fail with the quoted field name when the layout lacks an id or
 * holds a different widget there.
 */
package com.britenor.citysocial.activity.oneclerk.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class TwoManageDetailsActivity$$ViewInjector<T extends TwoManageDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.<RefreshLayout>castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.lv_twocommssion_list, "field 'mCommssionLv'");
    target.mCommssionLv = finder.<ListView>castView(view, R.id.lv_twocommssion_list, "field 'mCommssionLv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTitle'");
    // empty_view must be a RefreshLayout, matching the pull-down retry the activity sets on it.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.<RefreshLayout>castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override public void reset(T target) {
    target.refresh = null;
    target.mCommssionLv = null;
    target.mTitle = null;
    target.emptyView = null;
  }
}
