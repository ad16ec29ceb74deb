/*
 * Binds the views and clicks of the turn-out screen onto an OneTurnOutActivity instance. inject
 * looks up twelve views by id, casts each one to its field type and stores it in the target's
 * package-visible fields. It then hooks five clickable views to the target's single onClick
 * handler. reset clears the twelve fields again, but the click listeners stay on the views. inject
 * must run after the layout is set, because every lookup is required.
 */
package com.britenor.citysocial.activity.oneclerk.home.financialmanage;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class OneTurnOutActivity$$ViewInjector<T extends com.britenor.citysocial.activity.oneclerk.home.financialmanage.OneTurnOutActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup passes a description string that the finder puts in its error when the id is
     * missing or the view has the wrong type. A layout change that drops or retypes one of these
     * ids therefore fails here, not later as a null field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // view is a scratch variable. Each pair of lines finds a view, then casts it and writes
        // the matching field.
        view = finder.findRequiredView(source, R.id.hour_check, "field 'hoursCheck'");
        target.hoursCheck = (CheckBox) finder.castView(view, R.id.hour_check, "field 'hoursCheck'");
        view = finder.findRequiredView(source, R.id.day_check, "field 'dayCheck'");
        target.dayCheck = (CheckBox) finder.castView(view, R.id.day_check, "field 'dayCheck'");
        view = finder.findRequiredView(source, R.id.out_edit, "field 'outEdit'");
        target.outEdit = (EditText) finder.castView(view, R.id.out_edit, "field 'outEdit'");
        view = finder.findRequiredView(source, R.id.account_logo, "field 'image'");
        target.image = (ImageView) finder.castView(view, R.id.account_logo, "field 'image'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.account_tip, "field 'accountTip'");
        target.accountTip = (TextView) finder.castView(view, R.id.account_tip, "field 'accountTip'");
        view = finder.findRequiredView(source, R.id.account, "field 'account'");
        target.account = (FrameLayout) finder.castView(view, R.id.account, "field 'account'");
        view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
        target.fee = (TextView) finder.castView(view, R.id.fee, "field 'fee'");
        view = finder.findRequiredView(source, R.id.user_phone, "field 'UserPhone'");
        target.UserPhone = (TextView) finder.castView(view, R.id.user_phone, "field 'UserPhone'");
        view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mGetCodeTv'");
        target.mGetCodeTv = (EditText) finder.castView(view, R.id.tv_getcode, "field 'mGetCodeTv'");
        // The get-code button is both stored as mGetCode and given a click listener, so its
        // description names the field and the method together.
        view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mGetCode' and method 'onClick'");
        target.mGetCode = (Button) finder.castView(view, R.id.btn_getcode, "field 'mGetCode'");
        // DebouncingOnClickListener filters out repeated taps in quick succession, so a double tap
        // on get-code sends one SMS request instead of two.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The remaining four ids are click targets only, with no field. All of them go to the same
        // onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.account_layout, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.commit, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.hour_layout, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.day_layout, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls only the twelve view fields that inject set. Listeners are not removed, and the
     * target's other state is left as it was.
     */
    @Override public void reset(T target) {
        target.hoursCheck = null;
        target.dayCheck = null;
        target.outEdit = null;
        target.image = null;
        target.title = null;
        target.content = null;
        target.accountTip = null;
        target.account = null;
        target.fee = null;
        target.UserPhone = null;
        target.mGetCodeTv = null;
        target.mGetCode = null;
    }
}
