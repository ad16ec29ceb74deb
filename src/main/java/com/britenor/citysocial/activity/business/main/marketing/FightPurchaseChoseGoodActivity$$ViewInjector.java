/*
 * Binds FightPurchaseChoseGoodActivity's refresh layout, goods list and empty view by id from
 * source, and routes item taps on the list to the activity's onItemCLick. reset nulls the three
 * fields again.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class FightPurchaseChoseGoodActivity$$ViewInjector<T extends FightPurchaseChoseGoodActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        // The list view is looked up once and used both for the field and for the item-click
        // listener.
        view = finder.findRequiredView(source, R.id.lv_chose_good, "field 'lv_chose_good' and method 'onItemCLick'");
        target.lv_chose_good = finder.castView(view, R.id.lv_chose_good, "field 'lv_chose_good'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // Only the row position p2 is forwarded; the parent, row view and row id
                        // are dropped, and the activity uses the position to index its goods list.
                        target.onItemCLick(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    @Override public void reset(T target) {
        target.refresh = null;
        target.lv_chose_good = null;
        target.emptyView = null;
    }
}
