/*
 * Binds the clerk-review screen's list, refresh layouts and name box to the activity by view id,
 * and routes taps on the search view to the activity's onClick. reset undoes the field binding.
 */
package com.britenor.citysocial.activity.business.main.clerk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class TwoExamineActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.clerk.TwoExamineActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView rejects a missing view, so each of these ids must exist in the
        // activity's layout.
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.lv_two_examine, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_two_examine, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
        // The search view is looked up only to attach its click listener. No field keeps it.
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        // The debouncing listener ignores taps that follow too quickly, so a double tap starts one
        // search.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            final android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    }

    /**
     * Only the fields are cleared. The search view's listener stays attached.
     */
    @Override public void reset(final T target) {
        target.refresh = null;
        target.mListView = null;
        target.et_name = null;
        target.emptyView = null;
    }
}
