/*
 * Binds the activity's two tab labels to tv_normal and tv_fightpurse and sends clicks on either to
 * onClick through a debouncing listener. reset clears both fields.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class PrintFormDetailActivity$$ViewInjector<T extends PrintFormDetailActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method, because this view is used for both.
    view = (View) finder.findRequiredView(source, R.id.tv_normal, "field 'tv_normal' and method 'onClick'");
    target.tv_normal = (TextView) finder.castView(view, R.id.tv_normal, "field 'tv_normal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_fightpurse, "field 'tv_fightpurse' and method 'onClick'");
    target.tv_fightpurse = (TextView) finder.castView(view, R.id.tv_fightpurse, "field 'tv_fightpurse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the fields only; the listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.tv_normal = null;
    target.tv_fightpurse = null;
  }
}
