/*
 * Binds eight views of the withdraw screen to fields of a BalanceOutActivity: two arrival check
 * boxes, the amount field, and the account card with its logo, title, content, tip and container.
 * inject finds each required view by id and casts it to the field's type. reset sets the same
 * eight fields back to null.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class BalanceOutActivity$$ViewInjector<T extends BalanceOutActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the layout lacks the id,
		// so the layout and these fields must stay in step.
		view = finder.findRequiredView(source, R.id.hours_check, "field 'hoursCheck'");
		target.hoursCheck = (CheckBox) finder.castView(view, R.id.hours_check,
				"field 'hoursCheck'");
		view = finder.findRequiredView(source, R.id.day_check, "field 'dayCheck'");
		target.dayCheck = (CheckBox) finder.castView(view, R.id.day_check,
				"field 'dayCheck'");
		view = finder.findRequiredView(source, R.id.out_edit, "field 'outEdit'");
		target.outEdit = (EditText) finder.castView(view, R.id.out_edit,
				"field 'outEdit'");
		view = finder.findRequiredView(source, R.id.account_logo, "field 'image'");
		target.image = (ImageView) finder.castView(view, R.id.account_logo,
				"field 'image'");
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = (TextView) finder.castView(view, R.id.title,
				"field 'title'");
		view = finder.findRequiredView(source, R.id.content, "field 'content'");
		target.content = (TextView) finder.castView(view, R.id.content,
				"field 'content'");
		view = finder.findRequiredView(source, R.id.account_tip, "field 'accountTip'");
		target.accountTip = (TextView) finder.castView(view, R.id.account_tip,
				"field 'accountTip'");
		view = finder.findRequiredView(source, R.id.account, "field 'account'");
		target.account = (FrameLayout) finder.castView(view, R.id.account,
				"field 'account'");

	}

	/**
	 * Must null every field that inject sets; a field added in one method belongs in the other
	 * too.
	 */
	@Override
	public void reset(T target) {
		target.hoursCheck = null;
		target.dayCheck = null;
		target.outEdit = null;

		target.image = null;
		target.title = null;
		target.content = null;
		target.accountTip = null;
		target.account = null;
	}
}
