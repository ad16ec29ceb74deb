/*
 * Binds the four widgets of the settings screen to the activity's fields and later clears them.
 * inject looks up each required view by its resource id in source, casts it to the field's
 * declared widget type and assigns it. reset sets the same four fields back to null so the target
 * stops holding the views.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps, a lookup and then a cast. The quoted field name is used only
        // to describe the binding in the error ButterKnife raises when the view is absent or of
        // the wrong type.
        view = finder.findRequiredView(source, R.id.current_cache, "field 'mCurrentCache'");
        target.mCurrentCache = (TextView) finder.castView(view, R.id.current_cache, "field 'mCurrentCache'");
        view = finder.findRequiredView(source, R.id.notification_switch, "field 'notificationSwitch'");
        target.notificationSwitch = (CheckBox) finder.castView(view, R.id.notification_switch, "field 'notificationSwitch'");
        view = finder.findRequiredView(source, R.id.current_version, "field 'mCurrentVersion'");
        target.mCurrentVersion = (TextView) finder.castView(view, R.id.current_version, "field 'mCurrentVersion'");
        view = finder.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn'");
        target.logoutBtn = (Button) finder.castView(view, R.id.logout_btn, "field 'logoutBtn'");
    }

    @Override
    public void reset(T target) {
        target.mCurrentCache = null;
        target.notificationSwitch = null;
        target.mCurrentVersion = null;
        target.logoutBtn = null;
    }
}
