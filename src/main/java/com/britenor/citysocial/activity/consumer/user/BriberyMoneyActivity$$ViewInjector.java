/*
 * Binds the list, title and expired-packet row of a BriberyMoneyActivity to the views with the
 * matching ids, failing if any is missing, and sends clicks on that row to the activity's onClick;
 * reset nulls the same three fields.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class BriberyMoneyActivity$$ViewInjector<T extends BriberyMoneyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
    target.activityTitle = finder.castView(view, R.id.activity_title, "field 'activityTitle'");
    view = finder.findRequiredView(source, R.id.out_date_red_packet, "field 'outDateRedPacket' and method 'onClick'");
    target.outDateRedPacket = finder.castView(view, R.id.out_date_red_packet, "field 'outDateRedPacket'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.mList = null;
    target.activityTitle = null;
    target.outDateRedPacket = null;
  }
}
