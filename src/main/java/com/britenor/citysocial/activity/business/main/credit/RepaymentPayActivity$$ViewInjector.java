/*
 * Binds the repayment screen's views to the fields of RepaymentPayActivity and routes clicks on
 * five views to its onClick method, following ButterKnife's injector contract. inject looks up
 * each id in source through the Finder, casts it to the field's type and assigns it, then puts one
 * debouncing listener on each clickable view. reset later clears the six view fields but leaves
 * the listeners in place, so the target must not use those fields after reset.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

/**
 * Generic over the activity type, so a subclass of RepaymentPayActivity receives the same
 * bindings.
 */
public class RepaymentPayActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.credit.RepaymentPayActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup; each result is consumed before the next
        // lookup overwrites it.
        View view;
        // findRequiredView fails with the quoted description when the id is missing from source,
        // so every id used here must exist in the layout.
        view = finder.findRequiredView(source, R.id.repayment_money, "field 'repaymentMoney'");
        // castView converts to the field's declared type, TextView here; a layout element of
        // another type makes it fail, using the same description.
        target.repaymentMoney = finder.castView(view, R.id.repayment_money, "field 'repaymentMoney'");
        view = finder.findRequiredView(source, R.id.balance, "field 'balanceTv'");
        target.balanceTv = finder.castView(view, R.id.balance, "field 'balanceTv'");
        view = finder.findRequiredView(source, R.id.balance_check, "field 'balanceCheck'");
        target.balanceCheck = finder.castView(view, R.id.balance_check, "field 'balanceCheck'");
        view = finder.findRequiredView(source, R.id.alipay_check, "field 'alipayCheck'");
        target.alipayCheck = finder.castView(view, R.id.alipay_check, "field 'alipayCheck'");
        view = finder.findRequiredView(source, R.id.wechat_check, "field 'wechatCheck'");
        target.wechatCheck = finder.castView(view, R.id.wechat_check, "field 'wechatCheck'");
        view = finder.findRequiredView(source, R.id.bank_card_check, "field 'bankCardCheck'");
        target.bankCardCheck = finder.castView(view, R.id.bank_card_check, "field 'bankCardCheck'");
        // Clicks are bound to the row layouts rather than to the check boxes bound above; onClick
        // tells the rows apart by view id.
        view = finder.findRequiredView(source, R.id.balance_layout, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being debounced, which damps rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.alipay_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wechat_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bank_card_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // Confirm shares the same handler; onClick branches on R.id.confirm to validate the choice
        // and start payment.
        view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the injected fields are nulled; the click listeners set in inject stay on their
        // views.
        target.repaymentMoney = null;
        target.balanceTv = null;
        target.balanceCheck = null;
        target.alipayCheck = null;
        target.wechatCheck = null;
        target.bankCardCheck = null;
    }
}
