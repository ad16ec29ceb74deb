/*
 * Binds the shop-task screen's seven views to the activity's fields and forwards list row clicks
 * to the activity's onItemClick. inject looks up each id, casts it to the field's type and assigns
 * it; reset sets the same seven fields back to null. The layout has to be in place before inject
 * runs, because each lookup is a required one.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.StarDisplayView;

/**
 * T is bounded by the activity type so that its package-private view fields can be assigned
 * directly from this class in the same package.
 */
public class ShopParterMissionActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.onelevelclerk.ShopParterMissionActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with an error if the id is absent; the text argument names the
        // field in that error so the missing view can be traced.
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");

        // The description names both the field and the method because this one view is stored in a
        // field and also given the click listener below.
        view = finder.findRequiredView(source, R.id.lv_shop_parter_mission, "field 'lv_shop_parter_mission' and method 'onItemClick'");
        target.lv_shop_parter_mission = finder.castView(view, R.id.lv_shop_parter_mission, "field 'lv_shop_parter_mission'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {

                        // Only the row position is passed on; the parent, row view and row id are
                        // dropped, so the activity looks up its own list by that index.
                        target.onItemClick(p2);
                    }
                });

        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
        target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");

        view = finder.findRequiredView(source, R.id.iv_bg_icon, "field 'iv_bg_icon'");
        target.iv_bg_icon = finder.castView(view, R.id.iv_bg_icon, "field 'iv_bg_icon'");

        view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
        target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");

        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
        target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");

        view = finder.findRequiredView(source, R.id.shop_star, "field 'shop_star'");
        target.shop_star = finder.castView(view, R.id.shop_star, "field 'shop_star'");

    }

    @Override
    public void reset(T target) {
        // reset clears every field that inject assigned, so the activity keeps no view references
        // after it is unbound.
        target.refresh = null;
        target.lv_shop_parter_mission = null;
        target.ll_no_data = null;
        target.iv_bg_icon = null;
        target.iv_icon = null;
        target.tv_shop_name = null;
        target.shop_star = null;

    }
}
