/*
 * Binds seven TextView fields of ManagementDataActivity from the layout and attaches a click
 * listener to each of seven matching container views. Every listener forwards the tapped view to
 * the single target.onClick. Each listener is a DebouncingOnClickListener, which drops a second
 * tap that comes in right after the first, so one gesture does not run onClick twice.
 */
package com.britenor.citysocial.activity.business.main.manage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class ManagementDataActivity$$ViewInjector<T extends ManagementDataActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView/castView pair looks up one id in source and casts it to the field's
    // declared type. The string names the field in the lookup's error message.
    view = finder.findRequiredView(source, R.id.browse_count, "field 'browseCount'");
    target.browseCount = finder.castView(view, R.id.browse_count, "field 'browseCount'");
    view = finder.findRequiredView(source, R.id.sell_count, "field 'sellCount'");
    target.sellCount = finder.castView(view, R.id.sell_count, "field 'sellCount'");
    view = finder.findRequiredView(source, R.id.deal_count, "field 'dealCount'");
    target.dealCount = finder.castView(view, R.id.deal_count, "field 'dealCount'");
    view = finder.findRequiredView(source, R.id.fans_count, "field 'fansCount'");
    target.fansCount = finder.castView(view, R.id.fans_count, "field 'fansCount'");
    view = finder.findRequiredView(source, R.id.data_percent, "field 'dataPercent'");
    target.dataPercent = finder.castView(view, R.id.data_percent, "field 'dataPercent'");
    view = finder.findRequiredView(source, R.id.city_server_rating, "field 'cityServerRating'");
    target.cityServerRating = finder.castView(view, R.id.city_server_rating, "field 'cityServerRating'");
    view = finder.findRequiredView(source, R.id.city_credit_rating, "field 'cityCreditRating'");
    target.cityCreditRating = finder.castView(view, R.id.city_credit_rating, "field 'cityCreditRating'");
    // The container views have no fields. They are looked up only to attach listeners, and the
    // same local view variable is reused for each one.
    view = finder.findRequiredView(source, R.id.browse_count_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Passes the container view itself, so onClick can switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sell_count_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This container is the one that onClick acts on: it starts SellCountActivity.
    view = finder.findRequiredView(source, R.id.deal_count_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fans_count_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.data_percent_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.city_server_rating_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.city_credit_rating_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Last of the seven listeners. Every one calls the same onClick, which tells them apart
          // only by view id.
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the seven TextView fields; the click listeners stay attached to the container
   * views.
   */
  @Override public void reset(T target) {
    target.browseCount = null;
    target.sellCount = null;
    target.dealCount = null;
    target.fansCount = null;
    target.dataPercent = null;
    target.cityServerRating = null;
    target.cityCreditRating = null;
  }
}
