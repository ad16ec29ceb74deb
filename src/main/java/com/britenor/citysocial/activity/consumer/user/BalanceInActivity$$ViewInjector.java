/*
 * Binds four views of the top-up screen to fields of a BalanceInActivity. inject looks up each
 * required view by id in the source and casts it to the field's widget type. reset sets the same
 * four fields back to null so the views can be released.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class BalanceInActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.BalanceInActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the layout lacks the id,
		// so layout ids and fields must stay in step.
		view = finder.findRequiredView(source, R.id.money_in, "field 'mMoneyIn'");
		target.mMoneyIn = (EditText) finder.castView(view, R.id.money_in,
				"field 'mMoneyIn'");
		view = finder.findRequiredView(source, R.id.alipay_radio, "field 'mAlipayRadio'");
		target.mAlipayRadio = (ImageView) finder.castView(view, R.id.alipay_radio,
				"field 'mAlipayRadio'");
		view = finder.findRequiredView(source, R.id.wechat_radio, "field 'mWechatRadio'");
		target.mWechatRadio = (ImageView) finder.castView(view, R.id.wechat_radio,
				"field 'mWechatRadio'");
		view = finder.findRequiredView(source, R.id.union_pay_radio, "field 'mUnionPayRadio'");
		target.mUnionPayRadio = (ImageView) finder.castView(view, R.id.union_pay_radio,
				"field 'mUnionPayRadio'");
	}

	/**
	 * Must null every field that inject sets; a field added in one method belongs in the other
	 * too.
	 */
	@Override
	public void reset(T target) {
		target.mMoneyIn = null;
		target.mAlipayRadio = null;
		target.mWechatRadio = null;
		target.mUnionPayRadio = null;
		
	}
}
