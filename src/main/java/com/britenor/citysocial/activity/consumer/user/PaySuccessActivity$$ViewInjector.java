/*
 * Binds PaySuccessActivity's two text views and two layouts through ButterKnife and routes clicks
 * from six views to the activity's single onClick method, which tells them apart by view id. Each
 * required lookup fails if the layout lacks that id, and each field cast fails if the view has the
 * wrong type. Clicks pass through ButterKnife's debouncing listener, so a rapid second tap is
 * dropped instead of calling onClick twice. reset clears only the four fields, and the click
 * listeners stay attached to their views.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class PaySuccessActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.PaySuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'");
    target.payMoney = (TextView) finder.castView(view, R.id.pay_money, "field 'payMoney'");
    view = finder.findRequiredView(source, R.id.pay_number, "field 'payNumber'");
    target.payNumber = (TextView) finder.castView(view, R.id.pay_number, "field 'payNumber'");
    view = finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'");
    target.orderLayout = (LinearLayout) finder.castView(view, R.id.order_layout, "field 'orderLayout'");
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'");
    target.shareLayout = (LinearLayout) finder.castView(view, R.id.share_layout, "field 'shareLayout'");
    // From here on the view that is found is not stored; it only receives a listener, and the
    // description names the target method instead of a field.
    view = finder.findRequiredView(source, R.id.home_click, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_click, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qq, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The share buttons go to the same onClick as the navigation buttons, and the activity picks
    // the platform from the id.
    view = finder.findRequiredView(source, R.id.qq_space, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wechat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the last of the six click bindings, and every one calls target.onClick with the
    // clicked view.
    view = finder.findRequiredView(source, R.id.moment, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.payMoney = null;
    target.payNumber = null;
    target.orderLayout = null;
    target.shareLayout = null;
  }
}
