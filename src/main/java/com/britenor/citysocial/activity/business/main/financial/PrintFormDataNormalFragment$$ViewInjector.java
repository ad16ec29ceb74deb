/*
 * Binds the fragment's two refresh layouts, its list and its two date labels to the matching
 * fields by view id. It routes clicks on the date labels and the search view to the fragment's
 * onClick. reset clears the same view fields, except the search view, which has no field.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class PrintFormDataNormalFragment$$ViewInjector<T extends PrintFormDataNormalFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source layout, and the message string
    // names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    view = (View) finder.findRequiredView(source, R.id.lv_print_form_detail, "field 'lv_print_form_detail'");
    target.lv_print_form_detail = (ListView) finder.castView(view, R.id.lv_print_form_detail, "field 'lv_print_form_detail'");
    // empty_view is cast to RefreshLayout rather than a plain View, so the empty state can also be
    // pulled down to reload.
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (RefreshLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap opens one picker, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The search view is bound only for its click, so the fragment keeps no field for it.
    view = (View) finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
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
   * Clears the view fields only; the click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.refresh = null;
    target.lv_print_form_detail = null;
    target.emptyView = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
  }
}
