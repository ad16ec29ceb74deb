/*
 * Binds NearFragment's view fields and click handlers to a layout. inject looks up each required
 * view by id through the Finder, casts it to the field's type and stores it on the target, then
 * attaches debounced click listeners that forward to the fragment's handler methods. The fragment
 * must not touch these fields before inject runs. reset clears the field references afterwards.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.NListView;
import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.FilterView;
import com.britenor.citysocial.widget.GoodsAreaView;
import com.britenor.citysocial.widget.PanicBuyView;

public class NearFragment$$ViewInjector<T extends NearFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes a description such as "field 'mToggleBusinessImg'", which ButterKnife puts
   * in its error if the id is missing from the source or the view has the wrong type, so a layout
   * change fails here at bind time rather than later with a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is looked up and then cast in two separate steps, so a missing id and a type
    // mismatch give different errors.
    view = finder.findRequiredView(source, R.id.toggle_business_img, "field 'mToggleBusinessImg'");
    target.mToggleBusinessImg = (ImageView) finder.castView(view, R.id.toggle_business_img, "field 'mToggleBusinessImg'");
    view = finder.findRequiredView(source, R.id.toggle_business_label, "field 'mToggleBusinessLabel'");
    target.mToggleBusinessLabel = (TextView) finder.castView(view, R.id.toggle_business_label, "field 'mToggleBusinessLabel'");
    view = finder.findRequiredView(source, R.id.toggle_goods_img, "field 'mToggleGoodsImg'");
    target.mToggleGoodsImg = (ImageView) finder.castView(view, R.id.toggle_goods_img, "field 'mToggleGoodsImg'");
    view = finder.findRequiredView(source, R.id.toggle_goods_label, "field 'mToggleGoodsLabel'");
    target.mToggleGoodsLabel = (TextView) finder.castView(view, R.id.toggle_goods_label, "field 'mToggleGoodsLabel'");
    view = finder.findRequiredView(source, R.id.toggle_bg, "field 'mToggleBg'");
    target.mToggleBg = (LinearLayout) finder.castView(view, R.id.toggle_bg, "field 'mToggleBg'");
    view = finder.findRequiredView(source, R.id.store_list, "field 'mStoreList'");
    target.mStoreList = (RecyclerView) finder.castView(view, R.id.store_list, "field 'mStoreList'");
    view = finder.findRequiredView(source, R.id.goods_list, "field 'mGoodsList'");
    target.mGoodsList = (NListView) finder.castView(view, R.id.goods_list, "field 'mGoodsList'");
    view = finder.findRequiredView(source, R.id.shop_refresh, "field 'mShopRefresh'");
    target.mShopRefresh = (RefreshLayout) finder.castView(view, R.id.shop_refresh, "field 'mShopRefresh'");
    view = finder.findRequiredView(source, R.id.goods_refresh, "field 'mGoodsRefresh'");
    target.mGoodsRefresh = (RefreshLayout) finder.castView(view, R.id.goods_refresh, "field 'mGoodsRefresh'");
    view = finder.findRequiredView(source, R.id.filter_view, "field 'mFilterView'");
    target.mFilterView = (FilterView) finder.castView(view, R.id.filter_view, "field 'mFilterView'");
    view = finder.findRequiredView(source, R.id.shop_layout, "field 'mShopLayout'");
    target.mShopLayout = (LinearLayout) finder.castView(view, R.id.shop_layout, "field 'mShopLayout'");
    view = finder.findRequiredView(source, R.id.goods_layout, "field 'mGoodsLayout'");
    target.mGoodsLayout = (LinearLayout) finder.castView(view, R.id.goods_layout, "field 'mGoodsLayout'");
    view = finder.findRequiredView(source, R.id.panic_buy_view, "field 'mPanicBuyView'");
    target.mPanicBuyView = (PanicBuyView) finder.castView(view, R.id.panic_buy_view, "field 'mPanicBuyView'");
    view = finder.findRequiredView(source, R.id.seckill_view, "field 'mSeckillView'");
    target.mSeckillView = (GoodsAreaView) finder.castView(view, R.id.seckill_view, "field 'mSeckillView'");
    // add_maintenance has no field; it only gets a listener. DebouncingOnClickListener drops
    // clicks that come in quick succession, so a double tap opens one screen.
    view = finder.findRequiredView(source, R.id.add_maintenance, "method 'toAddMaintenace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toAddMaintenace(p0);
      }
    });
    // Both toggle buttons forward to the same onToggleSelected, which tells them apart by the
    // clicked view's id, so these two ids must match the cases there.
    view = finder.findRequiredView(source, R.id.toggle_business, "method 'onToggleSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onToggleSelected(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toggle_goods, "method 'onToggleSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onToggleSelected(p0);
      }
    });
    // The fragment's onClick takes no argument, so the clicked view p0 is dropped here.
    view = finder.findRequiredView(source, R.id.search_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fourteen field references are nulled; the click listeners set in inject stay on their
   * views.
   */
  @Override public void reset(T target) {
    target.mToggleBusinessImg = null;
    target.mToggleBusinessLabel = null;
    target.mToggleGoodsImg = null;
    target.mToggleGoodsLabel = null;
    target.mToggleBg = null;
    target.mStoreList = null;
    target.mGoodsList = null;
    target.mShopRefresh = null;
    target.mGoodsRefresh = null;
    target.mFilterView = null;
    target.mShopLayout = null;
    target.mGoodsLayout = null;
    target.mPanicBuyView = null;
    target.mSeckillView = null;
  }
}
