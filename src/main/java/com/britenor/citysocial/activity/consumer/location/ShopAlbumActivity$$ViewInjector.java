/*
 * Binds ShopAlbumActivity's grid RecyclerView and its ViewPager by id during inject. Both use
 * required lookups that throw if a view is missing.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class ShopAlbumActivity$$ViewInjector<T extends ShopAlbumActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_list, "field 'mPhotoList'");
    target.mPhotoList = finder.castView(view, R.id.photo_list, "field 'mPhotoList'");
    view = finder.findRequiredView(source, R.id.photo_pager, "field 'mPhotoPager'");
    target.mPhotoPager = finder.castView(view, R.id.photo_pager, "field 'mPhotoPager'");
  }

  @Override
  public void reset(T target) {
    target.mPhotoList = null;
    target.mPhotoPager = null;
  }
}
