/*
 * Binds the views of a BrowseVolumeFragment to its fields and wires up its clicks. inject looks up
 * each id in source and casts the view into the matching target field. For the three range tabs,
 * the goods-browse row and the calendar, it also sets a debounced listener that passes the clicked
 * view to target.onClick. reset nulls every field that inject set, so the target keeps no views
 * after unbinding.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.britenor.citysocial.R;

/**
 * The type bound T lets inject write the package-private fields of BrowseVolumeFragment, or of a
 * subclass, directly.
 */
public class BrowseVolumeFragment$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.financial.BrowseVolumeFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so every
    // id here must exist in the bound layout. castView then casts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tv_goods_browse, "field 'goodsBrowse'");
    target.goodsBrowse = finder.castView(view, R.id.tv_goods_browse, "field 'goodsBrowse'");
    view = finder.findRequiredView(source, R.id.tv_shop_browse, "field 'shopBrowse'");
    target.shopBrowse = finder.castView(view, R.id.tv_shop_browse, "field 'shopBrowse'");
    view = finder.findRequiredView(source, R.id.browse_uv, "field 'mUV'");
    target.mUV = finder.castView(view, R.id.browse_uv, "field 'mUV'");
    view = finder.findRequiredView(source, R.id.browse_pv, "field 'mPV'");
    target.mPV = finder.castView(view, R.id.browse_pv, "field 'mPV'");
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    // one_day both fills a field and gets a listener, so the same looked-up view is used for the
    // cast and for setOnClickListener.
    view = finder.findRequiredView(source, R.id.one_day, "field 'one_day' and method 'onClick'");
    target.one_day = finder.castView(view, R.id.one_day, "field 'one_day'");
    // DebouncingOnClickListener drops a click that follows too closely after one it already passed
    // on, so a fast double tap on a tab reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.one_month, "field 'one_month' and method 'onClick'");
    target.one_month = finder.castView(view, R.id.one_month, "field 'one_month'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.three_month, "field 'three_month' and method 'onClick'");
    target.three_month = finder.castView(view, R.id.three_month, "field 'three_month'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view = finder.findRequiredView(source, R.id.tv_goods_browse_count, "field 'tv_goods_browse_count'");
    target.tv_goods_browse_count = finder.castView(view, R.id.tv_goods_browse_count, "field 'tv_goods_browse_count'");
    // rl_goods_browse and calendar are looked up only for their listeners; no field receives them,
    // which is why reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_goods_browse, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.calendar, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
  }

  @Override
  public void reset(T target) {
    target.goodsBrowse = null;
    target.shopBrowse = null;
    target.mUV = null;
    target.mPV = null;
    target.mChart = null;
    target.one_day = null;
    target.one_month = null;
    target.three_month = null;
    target.tv_year = null;
    target.tv_goods_browse_count = null;
  }
}
