/*
 * Binds GuideActivity's pager and button fields to views found by id in the source, and routes the
 * button's clicks to the activity's onClick. reset clears both fields. Each lookup is required, so
 * a layout that lacks either id makes binding fail rather than leaving a field null.
 */
package com.britenor.citysocial.activity.auth;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class GuideActivity$$ViewInjector<T extends com.britenor.citysocial.activity.auth.GuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = (TextView) finder.castView(view, R.id.btn, "field 'btn'");
    // The debouncing listener drops a click that comes right after another, so one fast double tap
    // cannot run the guide-exit path twice.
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
    target.mViewPager = null;
    target.btn = null;
  }
}
