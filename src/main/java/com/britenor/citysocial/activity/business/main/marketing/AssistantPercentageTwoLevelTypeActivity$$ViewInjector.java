/*
 * Binds the type picker's views to the activity's fields and sends the list's item clicks to the
 * activity. inject must run before the activity touches refresh, list or emptyView. reset clears
 * those three fields again, so any later use of them meets null.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class AssistantPercentageTwoLevelTypeActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.AssistantPercentageTwoLevelTypeActivity>
        implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        // The view found here becomes the list field and also the click source. Only the clicked
        // position reaches the activity; the parent, the row view and the row id are dropped.
        view = finder.findRequiredView(source, 2131624268, "field 'list' and method 'onItemClick'");
        target.list = finder.castView(view, 2131624268, "field 'list'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        target.onItemClick(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    public void reset(T target) {
        target.refresh = null;
        target.list = null;
        target.emptyView = null;
    }
}
