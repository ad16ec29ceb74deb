/*
 * Binds the report fragment's views and click targets. It fills the pull-to-refresh list, the
 * empty-state layout and the two date fields. Clicks on both date fields and on the search button
 * all go to the fragment's single onClick handler, which tells them apart by id. reset nulls only
 * the fields, so the listeners stay on the views.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class PrintFormDataFightPurseFragment$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.financial.PrintFormDataFightPurseFragment>
		implements butterknife.ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
		target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
		view = finder.findRequiredView(source, R.id.lv_print_form_detail, "field 'lv_print_form_detail'");
		target.lv_print_form_detail = (ListView) finder.castView(view, R.id.lv_print_form_detail, "field 'lv_print_form_detail'");
		view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
		target.emptyView = (RefreshLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
		view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
		target.tv_start_time = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
		// The debouncing listener ignores rapid repeat taps, so a double tap opens one picker
		// dialog rather than two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
		target.tv_end_time = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		// Search is bound with a listener but no field, so reset has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
	}

	@Override
	public void reset(T target) {
		// Runs when the views are released, and the fragment must not touch these fields after
		// this.
		target.refresh = null;
		target.lv_print_form_detail = null;
		target.emptyView = null;
		target.tv_start_time = null;
		target.tv_end_time = null;
	}
}
