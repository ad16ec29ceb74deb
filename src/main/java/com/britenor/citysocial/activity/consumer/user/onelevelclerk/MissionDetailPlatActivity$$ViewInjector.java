/*
 * Binds the views of the platform mission detail screen to the activity's fields and wires up its
 * three action buttons. inject looks up each id in the source through the finder, casts the view
 * into the matching field, and gives the stop, delete and execute buttons a listener that forwards
 * to the target's single onClick. reset later clears every field that inject assigned. inject
 * needs the layout holding these ids to be in place first.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

/**
 * Generic over the activity type so a subclass of MissionDetailPlatActivity can reuse the same
 * bindings; it writes the activity's fields directly, which is why those fields carry no private
 * modifier.
 */
public class MissionDetailPlatActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.onelevelclerk.MissionDetailPlatActivity> implements ButterKnife.Injector<T> {
    /**
     * Each binding is a lookup followed by a cast; the quoted text only labels the failure when an
     * id is absent or has the wrong view type, so a layout lacking any of these thirteen ids stops
     * injection at that id.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, so each listener must be attached
        // before the next lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = (TextView) finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = (View) finder.findRequiredView(source, R.id.tv_task_experience, "field 'tv_task_experience'");
        target.tv_task_experience = (TextView) finder.castView(view, R.id.tv_task_experience, "field 'tv_task_experience'");
        view = (View) finder.findRequiredView(source, R.id.tv_surplus_time, "field 'tv_surplus_time'");
        target.tv_surplus_time = (TextView) finder.castView(view, R.id.tv_surplus_time, "field 'tv_surplus_time'");
        view = (View) finder.findRequiredView(source, R.id.tv_task_situation, "field 'tv_task_situation'");
        target.tv_task_situation = (TextView) finder.castView(view, R.id.tv_task_situation, "field 'tv_task_situation'");
        view = (View) finder.findRequiredView(source, R.id.tv_acpcet_time, "field 'tv_acpcet_time'");
        target.tv_acpcet_time = (TextView) finder.castView(view, R.id.tv_acpcet_time, "field 'tv_acpcet_time'");
        view = (View) finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
        target.web_view = (WebView) finder.castView(view, R.id.web_view, "field 'web_view'");
        view = (View) finder.findRequiredView(source, R.id.tv_mission_belong, "field 'tv_mission_belong'");
        target.tv_mission_belong = (TextView) finder.castView(view, R.id.tv_mission_belong, "field 'tv_mission_belong'");
        view = (View) finder.findRequiredView(source, R.id.tv_stop_mission, "field 'tv_stop_mission' and method 'onClick'");
        target.tv_stop_mission = (TextView) finder.castView(view, R.id.tv_stop_mission, "field 'tv_stop_mission'");
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not open two
        // confirmation dialogs; doClick passes the tapped view on so onClick can branch on its id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tv_delete_mission, "field 'tv_delete_mission' and method 'onClick'");
        target.tv_delete_mission = (TextView) finder.castView(view, R.id.tv_delete_mission, "field 'tv_delete_mission'");
        // Same forwarding as the stop button; stop and delete share one handler and are told apart
        // only by view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tv_execute_mission, "field 'tv_execute_mission' and method 'onClick'");
        target.tv_execute_mission = (TextView) finder.castView(view, R.id.tv_execute_mission, "field 'tv_execute_mission'");
        // Execute also goes to the shared handler, which acts only for task types 1 and 9.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
        target.iv_icon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
        target.tv_desc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    }

    /**
     * Nulls each field set by inject so the activity no longer holds the views; the click
     * listeners stay on the views and are not removed here.
     */
    @Override public void reset(T target) {
        target.tv_name = null;
        target.tv_type = null;
        target.tv_task_experience = null;
        target.tv_surplus_time = null;
        target.tv_task_situation = null;
        target.tv_acpcet_time = null;
        target.web_view = null;
        target.tv_mission_belong = null;
        target.tv_stop_mission = null;
        target.tv_delete_mission = null;
        target.tv_execute_mission = null;
        target.iv_icon = null;
        target.tv_desc = null;
    }
}
