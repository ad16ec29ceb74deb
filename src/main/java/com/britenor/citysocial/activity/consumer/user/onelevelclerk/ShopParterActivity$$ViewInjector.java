/*
 * Copies four views out of the activity's layout into its fields by resource id and attaches the
 * list's item click listener; reset clears the same fields. Each lookup goes through ButterKnife's
 * required-view lookup, and the description string names the field in the error raised when the id
 * is absent.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class ShopParterActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.onelevelclerk.ShopParterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    view = (View) finder.findRequiredView(source, R.id.lv_shop_parter, "field 'lv_shop_parter' and method 'onItemClick'");
    target.lv_shop_parter = (ListView) finder.castView(view, R.id.lv_shop_parter, "field 'lv_shop_parter'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
      ) {
        target.onItemClick(
          p2
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
    view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (TextView) finder.castView(view, R.id.tv_count, "field 'tv_count'");
  }

  /**
   * Only the four view fields are nulled. The item click listener set in inject stays attached to
   * the list view.
   */
  @Override public void reset(T target) {
    target.refresh = null;
    target.lv_shop_parter = null;
    target.ll_no_data = null;
    target.tv_count = null;
  }
}
