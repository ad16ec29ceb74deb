/*
 * Binds the collection screen's five view fields to views looked up by resource id in a given
 * source, and clears them again. inject resolves each id through the Finder, which requires the
 * view to be present, and then casts it to the field's type. reset nulls the same five fields so
 * the target no longer holds those views.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.britenor.citysocial.R;

public class GoodsCollectionActivity$$ViewInjector<T extends GoodsCollectionActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_btn, "field 'mTopBtn'");
    target.mTopBtn = finder.castView(view, R.id.top_btn, "field 'mTopBtn'");
    view = finder.findRequiredView(source, R.id.delete_layout, "field 'mDeleteLayout'");
    target.mDeleteLayout = finder.castView(view, R.id.delete_layout, "field 'mDeleteLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.select_all_btn, "field 'mSelectAllBtn'");
    target.mSelectAllBtn = finder.castView(view, R.id.select_all_btn, "field 'mSelectAllBtn'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * This must clear every field that inject sets, so a field added to inject needs a matching null
   * here.
   */
  @Override public void reset(T target) {
    target.mTopBtn = null;
    target.mDeleteLayout = null;
    target.mList = null;
    target.mSelectAllBtn = null;
    target.refresh = null;
  }
}
