/*
 * Binds the twenty TextViews of the group purchase explanation screen onto the activity's fields,
 * and clears them again. inject looks up each view in the source by resource id and casts it into
 * the matching field. It covers five rows for each of four columns: order money, count, single
 * activity money and total activity money. reset sets the same twenty fields back to null. The
 * fields are package-private in the activity, which is why this class sits in the same package and
 * writes them directly.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class FightPurchaseExplainActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.FightPurchaseExplainActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines first finds the view by id in source, then casts it to the field's type.
   * The quoted text only names the field in the error Butter Knife raises when a view is missing
   * or has the wrong type. So a layout without any one of these ids fails the whole injection
   * rather than leaving a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Order money column, filled in row order 1 to 5; the later blocks follow the same row order.
    view = finder.findRequiredView(source, R.id.tv_order_money1, "field 'tv_order_money1'");
    target.tv_order_money1 = finder.castView(view, R.id.tv_order_money1, "field 'tv_order_money1'");
    view = finder.findRequiredView(source, R.id.tv_order_money2, "field 'tv_order_money2'");
    target.tv_order_money2 = finder.castView(view, R.id.tv_order_money2, "field 'tv_order_money2'");
    view = finder.findRequiredView(source, R.id.tv_order_money3, "field 'tv_order_money3'");
    target.tv_order_money3 = finder.castView(view, R.id.tv_order_money3, "field 'tv_order_money3'");
    view = finder.findRequiredView(source, R.id.tv_order_money4, "field 'tv_order_money4'");
    target.tv_order_money4 = finder.castView(view, R.id.tv_order_money4, "field 'tv_order_money4'");
    view = finder.findRequiredView(source, R.id.tv_order_money5, "field 'tv_order_money5'");
    target.tv_order_money5 = finder.castView(view, R.id.tv_order_money5, "field 'tv_order_money5'");
    // Count column, rows 1 to 5, mirroring the order money block above.
    view = finder.findRequiredView(source, R.id.tv_count1, "field 'tv_count1'");
    target.tv_count1 = finder.castView(view, R.id.tv_count1, "field 'tv_count1'");
    view = finder.findRequiredView(source, R.id.tv_count2, "field 'tv_count2'");
    target.tv_count2 = finder.castView(view, R.id.tv_count2, "field 'tv_count2'");
    view = finder.findRequiredView(source, R.id.tv_count3, "field 'tv_count3'");
    target.tv_count3 = finder.castView(view, R.id.tv_count3, "field 'tv_count3'");
    view = finder.findRequiredView(source, R.id.tv_count4, "field 'tv_count4'");
    target.tv_count4 = finder.castView(view, R.id.tv_count4, "field 'tv_count4'");
    view = finder.findRequiredView(source, R.id.tv_count5, "field 'tv_count5'");
    target.tv_count5 = finder.castView(view, R.id.tv_count5, "field 'tv_count5'");
    // Single activity money column, rows 1 to 5.
    view = finder.findRequiredView(source, R.id.tv_single_activity_money1, "field 'tv_single_activity_money1'");
    target.tv_single_activity_money1 = finder.castView(view, R.id.tv_single_activity_money1, "field 'tv_single_activity_money1'");
    view = finder.findRequiredView(source, R.id.tv_single_activity_money2, "field 'tv_single_activity_money2'");
    target.tv_single_activity_money2 = finder.castView(view, R.id.tv_single_activity_money2, "field 'tv_single_activity_money2'");
    view = finder.findRequiredView(source, R.id.tv_single_activity_money3, "field 'tv_single_activity_money3'");
    target.tv_single_activity_money3 = finder.castView(view, R.id.tv_single_activity_money3, "field 'tv_single_activity_money3'");
    view = finder.findRequiredView(source, R.id.tv_single_activity_money4, "field 'tv_single_activity_money4'");
    target.tv_single_activity_money4 = finder.castView(view, R.id.tv_single_activity_money4, "field 'tv_single_activity_money4'");
    view = finder.findRequiredView(source, R.id.tv_single_activity_money5, "field 'tv_single_activity_money5'");
    target.tv_single_activity_money5 = finder.castView(view, R.id.tv_single_activity_money5, "field 'tv_single_activity_money5'");
    // Total activity money column; once these lines run, every field that the activity's initData
    // writes to is set.
    view = finder.findRequiredView(source, R.id.tv_total_activity_money1, "field 'tv_total_activity_money1'");
    target.tv_total_activity_money1 = finder.castView(view, R.id.tv_total_activity_money1, "field 'tv_total_activity_money1'");
    view = finder.findRequiredView(source, R.id.tv_total_activity_money2, "field 'tv_total_activity_money2'");
    target.tv_total_activity_money2 = finder.castView(view, R.id.tv_total_activity_money2, "field 'tv_total_activity_money2'");
    view = finder.findRequiredView(source, R.id.tv_total_activity_money3, "field 'tv_total_activity_money3'");
    target.tv_total_activity_money3 = finder.castView(view, R.id.tv_total_activity_money3, "field 'tv_total_activity_money3'");
    view = finder.findRequiredView(source, R.id.tv_total_activity_money4, "field 'tv_total_activity_money4'");
    target.tv_total_activity_money4 = finder.castView(view, R.id.tv_total_activity_money4, "field 'tv_total_activity_money4'");
    view = finder.findRequiredView(source, R.id.tv_total_activity_money5, "field 'tv_total_activity_money5'");
    target.tv_total_activity_money5 = finder.castView(view, R.id.tv_total_activity_money5, "field 'tv_total_activity_money5'");
  }

  /**
   * Drops every reference set by inject, in the same field order, so the activity no longer holds
   * its views. After this, a setText on any of these fields throws a NullPointerException until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.tv_order_money1 = null;
    target.tv_order_money2 = null;
    target.tv_order_money3 = null;
    target.tv_order_money4 = null;
    target.tv_order_money5 = null;
    target.tv_count1 = null;
    target.tv_count2 = null;
    target.tv_count3 = null;
    target.tv_count4 = null;
    target.tv_count5 = null;
    target.tv_single_activity_money1 = null;
    target.tv_single_activity_money2 = null;
    target.tv_single_activity_money3 = null;
    target.tv_single_activity_money4 = null;
    target.tv_single_activity_money5 = null;
    target.tv_total_activity_money1 = null;
    target.tv_total_activity_money2 = null;
    target.tv_total_activity_money3 = null;
    target.tv_total_activity_money4 = null;
    target.tv_total_activity_money5 = null;
  }
}
