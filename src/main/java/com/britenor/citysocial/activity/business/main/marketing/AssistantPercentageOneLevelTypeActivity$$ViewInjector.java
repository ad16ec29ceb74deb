/*
 * Binds the first-level category screen's refresh layouts, list and title to the activity's
 * fields, each as a required view looked up by id in the source. It also attaches an item click
 * listener to the list. reset clears the four fields but does not remove that listener.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class AssistantPercentageOneLevelTypeActivity$$ViewInjector<T extends AssistantPercentageOneLevelTypeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        // The description names both the field and the handler, so the error for a missing list id
        // mentions both.
        view = finder.findRequiredView(source, R.id.list, "field 'list' and method 'onItemClick'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // Only the position of the tapped row is forwarded; the adapter view, the
                        // row view and the row id are dropped.
                        target.onItemClick(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    @Override
    public void reset(T target) {
        target.refresh = null;
        target.list = null;
        target.emptyView = null;
        target.tv_title = null;
    }
}
