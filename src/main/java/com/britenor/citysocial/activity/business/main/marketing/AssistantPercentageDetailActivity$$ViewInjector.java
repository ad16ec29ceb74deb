/*
 * Binds the commission detail screen's title, its two refresh layouts and its list to the
 * activity's fields. Each is looked up by id in the source as a required view, so a missing id
 * fails at once. No listeners are set here, and reset only clears the four fields.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class AssistantPercentageDetailActivity$$ViewInjector<T extends AssistantPercentageDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.lv_assistant_percentage, "field 'lv_assistant_percentage'");
        target.lv_assistant_percentage = finder.castView(view, R.id.lv_assistant_percentage, "field 'lv_assistant_percentage'");
        // The empty-state view is also a refresh layout and is cast to the type of the emptyView
        // field.
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void reset(T target) {
        target.tv_title = null;
        target.refresh = null;
        target.lv_assistant_percentage = null;
        target.emptyView = null;
    }
}
