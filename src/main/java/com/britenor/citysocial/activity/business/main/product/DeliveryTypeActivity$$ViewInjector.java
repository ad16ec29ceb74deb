/*
 * Binds the three delivery checkboxes of DeliveryTypeActivity. It also sends clicks on the three
 * type rows and the confirm button to the activity's single onClick, which tells them apart by
 * view id. Each click is wrapped in ButterKnife's DebouncingOnClickListener, so the activity never
 * sets listeners on these views itself.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class DeliveryTypeActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.product.DeliveryTypeActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_one_check, "field 'typeOneCheck'");
    target.typeOneCheck = finder.castView(view, R.id.type_one_check, "field 'typeOneCheck'");
    view = finder.findRequiredView(source, R.id.type_two_check, "field 'typeTwoCheck'");
    target.typeTwoCheck = finder.castView(view, R.id.type_two_check, "field 'typeTwoCheck'");
    view = finder.findRequiredView(source, R.id.type_three_check, "field 'typeThreeCheck'");
    target.typeThreeCheck = finder.castView(view, R.id.type_three_check, "field 'typeThreeCheck'");
    // Clicks are bound to the row views type_one to type_three. The checkboxes inside them are
    // bound only as fields, and onClick toggles them.
    view = finder.findRequiredView(source, R.id.type_one, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type_two, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type_three, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Confirm shares the same onClick; its id selects the branch that builds and returns the
    // result.
    view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override 
  public void reset(T target) {
    // Only the three checkbox fields were stored, so they are all that reset clears; the click
    // listeners stay on their views.
    target.typeOneCheck = null;
    target.typeTwoCheck = null;
    target.typeThreeCheck = null;
  }
}
