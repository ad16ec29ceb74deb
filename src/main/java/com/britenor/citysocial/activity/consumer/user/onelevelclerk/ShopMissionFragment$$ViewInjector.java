/*
 * Binds ShopMissionFragment's view fields and click handlers to the views found in a source.
 * inject looks up each view by its R.id, casts it to the field's type and stores it on the target.
 * It also attaches an item-click listener to the mission list and a click listener to the
 * condition bar. reset nulls the same six fields.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class ShopMissionFragment$$ViewInjector<T extends ShopMissionFragment> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these views must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    view = (View) finder.findRequiredView(source, R.id.lv_mission, "field 'lv_mission' and method 'onItemClick'");
    target.lv_mission = (ListView) finder.castView(view, R.id.lv_mission, "field 'lv_mission'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is forwarded; the row view and row id are dropped.
        target.onItemClick(p2);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_condition, "field 'tv_condition'");
    target.tv_condition = (TextView) finder.castView(view, R.id.tv_condition, "field 'tv_condition'");
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
    view = (View) finder.findRequiredView(source, R.id.ll_condition, "field 'll_condition' and method 'click'");
    target.ll_condition = (LinearLayout) finder.castView(view, R.id.ll_condition, "field 'll_condition'");
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so
    // rapid taps reach click() once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
  }

  /**
   * Clears only the field references; the listeners attached in inject stay on the views.
   */
  public void reset(T target) {
    target.refresh = null;
    target.lv_mission = null;
    target.tv_condition = null;
    target.et_search = null;
    target.ll_condition = null;
    target.ll_no_data = null;
  }
}
