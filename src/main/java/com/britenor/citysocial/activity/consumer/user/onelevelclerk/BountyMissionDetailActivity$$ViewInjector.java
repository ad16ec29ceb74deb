/*
 * Binds the twenty view fields of BountyMissionDetailActivity to views found by resource id, and
 * wires four of those views to its onClick method. inject looks up each view through the
 * ButterKnife finder, casts it to the field's type and stores it on the target. reset later clears
 * the same twenty fields. The target's fields are package-private, so this class must stay in the
 * activity's package, and inject must run before the activity reads any of these fields.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

/**
 * T is bound to BountyMissionDetailActivity, so every assignment below can write the activity's
 * package-private fields directly.
 */
public class BountyMissionDetailActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.onelevelclerk.BountyMissionDetailActivity>
        implements ButterKnife.Injector<T> {
    /**
     * source is the object the finder searches, such as the activity or its root view.
     * findRequiredView fails with the quoted description when an id is absent, so every one of
     * these ids must exist in the inflated layout.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup and cast share the same id and label. castView turns the found View into the
        // declared field type, so a layout element of the wrong type fails here rather than at
        // first use.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
        target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
        view = finder.findRequiredView(source, R.id.tv_mission_reward, "field 'tv_mission_reward'");
        target.tv_mission_reward = finder.castView(view, R.id.tv_mission_reward, "field 'tv_mission_reward'");
        view = finder.findRequiredView(source, R.id.tv_mission_situaction, "field 'tv_mission_situaction'");
        target.tv_mission_situaction = finder.castView(view, R.id.tv_mission_situaction, "field 'tv_mission_situaction'");
        view = finder.findRequiredView(source, R.id.tv_limit_time, "field 'tv_limit_time'");
        target.tv_limit_time = finder.castView(view, R.id.tv_limit_time, "field 'tv_limit_time'");
        view = finder.findRequiredView(source, R.id.tv_mission_time, "field 'tv_mission_time'");
        target.tv_mission_time = finder.castView(view, R.id.tv_mission_time, "field 'tv_mission_time'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
        target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
        // The label names both a field and a method because this view is also a click target. The
        // listener below is attached to the same local view variable, so it must be set before
        // that variable is reassigned.
        view = finder.findRequiredView(source, R.id.tv_execute_mission, "field 'tv_execute_mission' and method 'onClick'");
        target.tv_execute_mission = finder.castView(view, R.id.tv_execute_mission, "field 'tv_execute_mission'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, then calls doClick. Every clickable view forwards to the single onClick, which
        // tells them apart by view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                }
        );
        // Same pattern as the execute button: the view is bound, then its clicks are routed to
        // onClick.
        view = finder.findRequiredView(source, R.id.tv_accept_mission, "field 'tv_accept_mission' and method 'onClick'");
        target.tv_accept_mission = finder.castView(view, R.id.tv_accept_mission, "field 'tv_accept_mission'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_limit_time_key, "field 'tv_limit_time_key'");
        target.tv_limit_time_key = finder.castView(view, R.id.tv_limit_time_key, "field 'tv_limit_time_key'");
        view = finder.findRequiredView(source, R.id.tv_mission_belong, "field 'tv_mission_belong'");
        target.tv_mission_belong = finder.castView(view, R.id.tv_mission_belong, "field 'tv_mission_belong'");
        view = finder.findRequiredView(source, R.id.tv_acept_time, "field 'tv_acept_time'");
        target.tv_acept_time = finder.castView(view, R.id.tv_acept_time, "field 'tv_acept_time'");
        view = finder.findRequiredView(source, R.id.ll_limit_time, "field 'll_limit_time'");
        target.ll_limit_time = finder.castView(view, R.id.ll_limit_time, "field 'll_limit_time'");
        view = finder.findRequiredView(source, R.id.ll_acept_time, "field 'll_acept_time'");
        target.ll_acept_time = finder.castView(view, R.id.ll_acept_time, "field 'll_acept_time'");
        view = finder.findRequiredView(source, R.id.ll_excute, "field 'll_excute'");
        target.ll_excute = finder.castView(view, R.id.ll_excute, "field 'll_excute'");
        view = finder.findRequiredView(source, R.id.ll_accept_mission, "field 'll_accept_mission'");
        target.ll_accept_mission = finder.castView(view, R.id.ll_accept_mission, "field 'll_accept_mission'");
        // The delete button is wired the same way as the other action buttons.
        view = finder.findRequiredView(source, R.id.tv_delete_mission, "field 'tv_delete_mission' and method 'onClick'");
        target.tv_delete_mission = finder.castView(view, R.id.tv_delete_mission, "field 'tv_delete_mission'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                }
        );
        // The stop button is the last of the four click targets.
        view = finder.findRequiredView(source, R.id.tv_stop_mission, "field 'tv_stop_mission' and method 'onClick'");
        target.tv_stop_mission = finder.castView(view, R.id.tv_stop_mission, "field 'tv_stop_mission'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                }
        );
        // The activity shows either this WebView or tv_desc, depending on the description text.
        view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
        target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
    }

    /**
     * Nulls every field set by inject, so the target stops holding these views. The activity must
     * not use them again until inject runs.
     */
    @Override public void reset(T target) {
        target.tv_name = null;
        target.tv_type = null;
        target.iv_icon = null;
        target.tv_mission_reward = null;
        target.tv_mission_situaction = null;
        target.tv_limit_time = null;
        target.tv_mission_time = null;
        target.tv_desc = null;
        target.tv_execute_mission = null;
        target.tv_accept_mission = null;
        target.tv_limit_time_key = null;
        target.tv_mission_belong = null;
        target.tv_acept_time = null;
        target.ll_limit_time = null;
        target.ll_acept_time = null;
        target.ll_excute = null;
        target.ll_accept_mission = null;
        target.tv_delete_mission = null;
        target.tv_stop_mission = null;
        target.web_view = null;
    }
}
