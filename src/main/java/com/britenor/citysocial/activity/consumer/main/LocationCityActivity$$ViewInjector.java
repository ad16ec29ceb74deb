/*
 * Binds the views of LocationCityActivity's layout to its annotated fields and clears them again.
 * inject looks up each of the ten ids through the finder, which fails with the quoted field
 * description when a view is absent, then casts the view to the field's declared type. reset sets
 * the same ten fields to null. The fields are package-private, so this class has to stay in the
 * activity's package to assign them.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.NListView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.RegionSelectView;

public class LocationCityActivity$$ViewInjector<T extends LocationCityActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is followed by its cast before the next id, reusing one local variable. Adding a
   * field to the activity means adding a matching pair here and a line in reset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_title, "field 'mLocationTitle'");
    target.mLocationTitle = finder.castView(view, R.id.location_title, "field 'mLocationTitle'");
    view = finder.findRequiredView(source, R.id.recent_data, "field 'mRecentData'");
    target.mRecentData = finder.castView(view, R.id.recent_data, "field 'mRecentData'");
    view = finder.findRequiredView(source, R.id.hot_data, "field 'mHotData'");
    target.mHotData = finder.castView(view, R.id.hot_data, "field 'mHotData'");
    view = finder.findRequiredView(source, R.id.city_list_view, "field 'mCityListView'");
    target.mCityListView = finder.castView(view, R.id.city_list_view, "field 'mCityListView'");
    view = finder.findRequiredView(source, R.id.search_city_list, "field 'mSearchCityList'");
    target.mSearchCityList = finder.castView(view, R.id.search_city_list, "field 'mSearchCityList'");
    view = finder.findRequiredView(source, R.id.search_content, "field 'mSearchContent'");
    target.mSearchContent = finder.castView(view, R.id.search_content, "field 'mSearchContent'");
    view = finder.findRequiredView(source, R.id.default_view, "field 'mDefaultView'");
    target.mDefaultView = finder.castView(view, R.id.default_view, "field 'mDefaultView'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search_view, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.current_city, "field 'currentCity'");
    target.currentCity = finder.castView(view, R.id.current_city, "field 'currentCity'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
    target.mSearchLayout = finder.castView(view, R.id.search_layout, "field 'mSearchLayout'");
  }

  /**
   * Nulls every field that inject set, so the target no longer holds references to views that have
   * been released.
   */
  @Override public void reset(T target) {
    target.mLocationTitle = null;
    target.mRecentData = null;
    target.mHotData = null;
    target.mCityListView = null;
    target.mSearchCityList = null;
    target.mSearchContent = null;
    target.mDefaultView = null;
    target.mSearchView = null;
    target.currentCity = null;
    target.mSearchLayout = null;
  }
}
