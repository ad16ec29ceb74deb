/*
 * Binds the balance TextView of a BalanceOperationActivity by id in inject and nulls it again in
 * reset; a missing view makes findRequiredView fail with the quoted field name.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class BalanceOperationActivity$$ViewInjector<T extends BalanceOperationActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.balance, "field 'mBalance'");
		target.mBalance = (TextView) finder.castView(view, R.id.balance, "field 'mBalance'");
	}

	@Override
	public void reset(T target) {
		target.mBalance = null;
	}
}
