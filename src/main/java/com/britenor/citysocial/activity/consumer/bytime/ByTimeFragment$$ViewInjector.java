/*
 * Binds ByTimeFragment's views from a layout source into its fields, and routes clicks on three of
 * them to the fragment's click method; reset later nulls those fields. inject looks up each id
 * with findRequiredView, which fails with the given description when the id is absent. It then
 * casts the view with castView. For ll_area, ll_condition and iv_search_shops it attaches a
 * debouncing listener that forwards to target.click.
 */
package com.britenor.citysocial.activity.consumer.bytime;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.britenor.citysocial.R;

/**
 * Generated view injector for {@link ByTimeFragment}.
 */
public class ByTimeFragment$$ViewInjector<T extends ByTimeFragment> implements ButterKnife.Injector<T> {

    /**
     * The finder and source decide where ids are looked up. target is final so the anonymous
     * listeners can call target.click later. The single view local is reused for every lookup, so
     * each listener has to be set right after its own lookup and before the next reassignment.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
        target.mMapView = (MapView) finder.castView(view, R.id.mapView, "field 'mMapView'");
        view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        // ll_area both fills a field and forwards clicks, so the description names the field and
        // the method; a missing id produces that text in the error.
        view = (View) finder.findRequiredView(source, R.id.ll_area, "field 'll_area' and method 'click'");
        target.ll_area = (LinearLayout) finder.castView(view, R.id.ll_area, "field 'll_area'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_condition, "field 'll_condition' and method 'click'");
        target.ll_condition = (LinearLayout) finder.castView(view, R.id.ll_condition, "field 'll_condition'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
        target.tv_area = (TextView) finder.castView(view, R.id.tv_area, "field 'tv_area'");
        view = (View) finder.findRequiredView(source, R.id.tv_condition, "field 'tv_condition'");
        target.tv_condition = (TextView) finder.castView(view, R.id.tv_condition, "field 'tv_condition'");
        view = (View) finder.findRequiredView(source, R.id.iv_map_center_location, "field 'iv_map_center_location'");
        target.iv_map_center_location = (ImageView) finder.castView(view, R.id.iv_map_center_location, "field 'iv_map_center_location'");
        view = (View) finder.findRequiredView(source, R.id.iv_map_center_flash, "field 'iv_map_center_flash'");
        target.iv_map_center_flash = (ImageView) finder.castView(view, R.id.iv_map_center_flash, "field 'iv_map_center_flash'");
        view = (View) finder.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
        // v_bottom is declared as a plain View, so no castView step is needed.
        target.v_bottom = view;
        // iv_search_shops only gets a click listener and no field holds it, so reset has nothing
        // to clear for it.
        view = (View) finder.findRequiredView(source, R.id.iv_search_shops, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Nulls the nine bound fields. The click listeners set in inject are not removed here.
     */
    @Override
    public void reset(T target) {
        target.mMapView = null;
        target.tabLayout = null;
        target.ll_area = null;
        target.ll_condition = null;
        target.tv_area = null;
        target.tv_condition = null;
        target.iv_map_center_location = null;
        target.iv_map_center_flash = null;
        target.v_bottom = null;
    }
}
