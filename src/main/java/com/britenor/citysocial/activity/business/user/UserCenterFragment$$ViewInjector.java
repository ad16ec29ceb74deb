/*
 * Binds the user-center fragment's views and click handlers to a target instance. inject looks up
 * each view by resource id in source through the finder and casts five of them into the target's
 * fields. It gives six views a debouncing click listener that forwards to the target's single
 * onClick, which then switches on the view id. reset nulls those five fields again, so it belongs
 * after the view hierarchy is gone, and the listeners stay on the views themselves.
 */
package com.britenor.citysocial.activity.business.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.CircleImageView;
import com.britenor.citysocial.R;

/**
 * The type bound T lets inject and reset reach the fragment's package-private fields and its
 * onClick without casting.
 */
public class UserCenterFragment$$ViewInjector<T extends UserCenterFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with the quoted description in its message, if the id is absent
        // from source, so every bound id must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.notification_switch, "field 'notificationSwitch'");
        target.notificationSwitch = finder.castView(view, R.id.notification_switch, "field 'notificationSwitch'");
        view = finder.findRequiredView(source, R.id.service_phone, "field 'servicePhone'");
        target.servicePhone = finder.castView(view, R.id.service_phone, "field 'servicePhone'");
        // This view is both stored in a field and wired to onClick, so its description names both
        // bindings.
        view = finder.findRequiredView(source, R.id.unionpay_setting, "field 'unionpay_setting' and method 'onClick'");
        target.unionpay_setting = finder.castView(view, R.id.unionpay_setting, "field 'unionpay_setting'");
        // The debouncing listener suppresses a rapid repeat tap, so a double tap does not open two
        // screens or dialogs.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The remaining views are only wired for clicks and are never stored on the target.
        view = finder.findRequiredView(source, R.id.feedback, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.help_center, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.about_us, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.logout_btn, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.phone_layout, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        // Only fields are cleared here; the click listeners set in inject are not removed.
        target.head = null;
        target.phone = null;
        target.notificationSwitch = null;
        target.servicePhone = null;
        target.unionpay_setting = null;
    }
}
