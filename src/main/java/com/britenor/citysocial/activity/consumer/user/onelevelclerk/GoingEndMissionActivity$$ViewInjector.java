/*
 * Binds the two tab images of the ongoing/ended missions screen and routes clicks on both to the
 * activity's onClick. Each listener is a DebouncingOnClickListener, which ignores taps that arrive
 * right after one it has just passed on. reset clears the two fields but leaves the listeners on
 * the views.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class GoingEndMissionActivity$$ViewInjector<T extends GoingEndMissionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_shop_mission, "field 'iv_shop_mission' and method 'onClick'");
    target.iv_shop_mission = (ImageView) finder.castView(view, R.id.iv_shop_mission, "field 'iv_shop_mission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Both tabs call the same method, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_platform_mission, "field 'iv_platform_mission' and method 'onClick'");
    target.iv_platform_mission = (ImageView) finder.castView(view, R.id.iv_platform_mission, "field 'iv_platform_mission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.iv_shop_mission = null;
    target.iv_platform_mission = null;
  }
}
