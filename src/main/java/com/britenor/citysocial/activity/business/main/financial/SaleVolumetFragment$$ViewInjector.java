/*
 * Connects the fragment's layout to its fields and click handling: inject looks up each required
 * view in the source by id, casts it to the type of the matching field and stores it on the
 * target, and on the clickable views sets a listener that forwards the click to the target's
 * single onClick(View). reset later clears the stored view fields. inject has to run before the
 * fragment reads any of these fields, and the id list here must stay in step with the @InjectView
 * and @OnClick annotations on the fragment.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.britenor.citysocial.R;

public class SaleVolumetFragment$$ViewInjector<T extends SaleVolumetFragment> implements ButterKnife.Injector<T> {
    /**
     * Binds eleven view fields and attaches click forwarding to nine views; a missing id stops
     * binding at the first lookup that fails.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be set right after its own
        // lookup and before the next one replaces the reference.
        View view;
        // The description string is only used in the error ButterKnife raises when the id is
        // absent from the source, naming the field that could not be bound.
        view = (View) finder.findRequiredView(source, R.id.deal_count, "field 'dealCount'");
        target.dealCount = (TextView) finder.castView(view, R.id.deal_count, "field 'dealCount'");
        view = (View) finder.findRequiredView(source, R.id.fans_count, "field 'fansCount'");
        target.fansCount = (TextView) finder.castView(view, R.id.fans_count, "field 'fansCount'");
        view = (View) finder.findRequiredView(source, R.id.city_server_rating, "field 'cityServerRating'");
        target.cityServerRating = (TextView) finder.castView(view, R.id.city_server_rating, "field 'cityServerRating'");
        view = (View) finder.findRequiredView(source, R.id.city_credit_rating, "field 'cityCreditRating'");
        target.cityCreditRating = (TextView) finder.castView(view, R.id.city_credit_rating, "field 'cityCreditRating'");
        view = (View) finder.findRequiredView(source, R.id.tv_twoclerk_count, "field 'twoClerkCount'");
        target.twoClerkCount = (TextView) finder.castView(view, R.id.tv_twoclerk_count, "field 'twoClerkCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_sale_volume, "field 'saleVolume'");
        target.saleVolume = (TextView) finder.castView(view, R.id.tv_sale_volume, "field 'saleVolume'");
        view = (View) finder.findRequiredView(source, R.id.chart, "field 'mChart'");
        target.mChart = (LineChart) finder.castView(view, R.id.chart, "field 'mChart'");
        // These three range buttons are both stored as fields, so the fragment can recolour them,
        // and wired for clicks; the description names both uses.
        view = (View) finder.findRequiredView(source, R.id.one_day, "field 'one_day' and method 'onClick'");
        target.one_day = (TextView) finder.castView(view, R.id.one_day, "field 'one_day'");
        // ButterKnife's debouncing listener drops a click that arrives while a previous click is
        // still being handled, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.one_month, "field 'one_month' and method 'onClick'");
        target.one_month = (TextView) finder.castView(view, R.id.one_month, "field 'one_month'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.three_month, "field 'three_month' and method 'onClick'");
        target.three_month = (TextView) finder.castView(view, R.id.three_month, "field 'three_month'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
        target.tv_year = (TextView) finder.castView(view, R.id.tv_year, "field 'tv_year'");
        // The six views from here on have no field; they are looked up only to attach the click
        // listener, and the fragment tells them apart by view id inside onClick.
        view = (View) finder.findRequiredView(source, R.id.browse_twoclerk_list, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.clerk_sale_volume, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_sale_details, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.calendar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.account_detail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.print_report_form, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field that inject set, so the fragment stops holding views once they are
     * released.
     */
    @Override
    public void reset(T target) {
        // Only the fields are nulled; the click listeners stay on the views, and each one still
        // refers to the target.
        target.dealCount = null;
        target.fansCount = null;
        target.cityServerRating = null;
        target.cityCreditRating = null;
        target.twoClerkCount = null;
        target.saleVolume = null;
        target.mChart = null;
        target.one_day = null;
        target.one_month = null;
        target.three_month = null;
        target.tv_year = null;
    }
}
