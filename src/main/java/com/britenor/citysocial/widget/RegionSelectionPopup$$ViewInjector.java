/*
 * ButterKnife injector for RegionSelectionPopup. It binds the region grid, the city label, the
 * more-city button and the close view by id, and reset clears all four fields.
 */
package com.britenor.citysocial.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class RegionSelectionPopup$$ViewInjector<T extends RegionSelectionPopup> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.region_select_view, "field 'mRegionSelectView'");
    target.mRegionSelectView = finder.castView(view, R.id.region_select_view, "field 'mRegionSelectView'");
    view = finder.findRequiredView(source, R.id.current_city, "field 'mCurrentCity'");
    target.mCurrentCity = finder.castView(view, R.id.current_city, "field 'mCurrentCity'");
    view = finder.findRequiredView(source, R.id.more_city_btn, "field 'mMoreCityBtn'");
    target.mMoreCityBtn = finder.castView(view, R.id.more_city_btn, "field 'mMoreCityBtn'");
    view = finder.findRequiredView(source, R.id.close, "field 'mClose'");
    // The field is a plain View, so the found view is assigned without castView.
    target.mClose = view;
  }

  /**
   * Clearing the fields releases the popup's references to its views. Listeners set on them stay
   * in place.
   */
  @Override public void reset(T target) {
    target.mRegionSelectView = null;
    target.mCurrentCity = null;
    target.mMoreCityBtn = null;
    target.mClose = null;
  }
}
