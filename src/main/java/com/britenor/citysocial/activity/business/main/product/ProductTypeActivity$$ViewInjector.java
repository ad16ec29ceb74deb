/*
 * Binds the views of ProductTypeActivity. inject looks up each required view by id in the source,
 * casts it into the matching field of the target, and gives the next-step button a debounced click
 * listener that calls target.onClick(). reset sets the same four fields back to null, so the
 * activity no longer holds the views.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class ProductTypeActivity$$ViewInjector<T extends ProductTypeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
    target.activityTitle = finder.castView(view, R.id.activity_title, "field 'activityTitle'");
    view = finder.findRequiredView(source, R.id.group_recycler_view, "field 'groupRecyclerView'");
    target.groupRecyclerView = finder.castView(view, R.id.group_recycler_view, "field 'groupRecyclerView'");
    view = finder.findRequiredView(source, R.id.item_recycler_view, "field 'itemRecyclerView'");
    target.itemRecyclerView = finder.castView(view, R.id.item_recycler_view, "field 'itemRecyclerView'");
    // The next_step view is both stored and wired to a click handler, so its description names the
    // field and the method, and a missing view reports both.
    view = finder.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onClick'");
    target.nextStep = finder.castView(view, R.id.next_step, "field 'nextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.activityTitle = null;
    target.groupRecyclerView = null;
    target.itemRecyclerView = null;
    target.nextStep = null;
  }
}
