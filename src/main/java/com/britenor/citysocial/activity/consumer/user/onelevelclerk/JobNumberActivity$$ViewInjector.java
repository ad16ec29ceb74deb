/*
 * Binds views of a JobNumberActivity layout to its fields and routes taps on eight views to its
 * one click method. inject looks up each required view by id in the source, casts it into the
 * matching field where there is one, and attaches a DebouncingOnClickListener that forwards the
 * tapped view to target.click. reset undoes the field half of that work by clearing the six view
 * fields. The listeners set in inject stay attached to the views after reset.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class JobNumberActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.onelevelclerk.JobNumberActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source, and the description
        // string names the field or method in that failure message.
        view = (View) finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
        // The head view is both the mHead field and a click source, so this one lookup serves the
        // cast below and the listener after it.
        view = (View) finder.findRequiredView(source, R.id.head, "field 'mHead' and method 'click'");
        target.mHead = finder.castView(view, R.id.head, "field 'mHead'");
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double
        // tap on a view leads to a single click call.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {

                // The tapped view is passed through unchanged so that click can tell the sources
                // apart by switching on its id.
                target.click(p0);
            }
          });
        view = (View) finder.findRequiredView(source, R.id.user_level, "field 'user_level'");
        target.user_level = finder.castView(view, R.id.user_level, "field 'user_level'");
        view = (View) finder.findRequiredView(source, R.id.tv_singn_in, "field 'tv_singn_in'");
        target.tv_singn_in = finder.castView(view, R.id.tv_singn_in, "field 'tv_singn_in'");
        view = (View) finder.findRequiredView(source, R.id.user_exp, "field 'user_exp'");
        target.user_exp = finder.castView(view, R.id.user_exp, "field 'user_exp'");
        view = (View) finder.findRequiredView(source, R.id.tv_shop_parter, "field 'tv_shop_parter'");
        target.tv_shop_parter = finder.castView(view, R.id.tv_shop_parter, "field 'tv_shop_parter'");
        // This row and the ones after it are looked up only to attach a listener and get no field,
        // so reset has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.ll_shop_partner, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {

                target.click(p0);
            }
          });
        view = (View) finder.findRequiredView(source, R.id.ll_goning_mission, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {

                target.click(p0);
            }
          });
        view = (View) finder.findRequiredView(source, R.id.ll_end_mission, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {

                target.click(p0);
            }
          });
        view = (View) finder.findRequiredView(source, R.id.ll_news, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {

                target.click(p0);
            }
          });
        view = (View) finder.findRequiredView(source, R.id.ll_activity, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {

                target.click(p0);
            }
          });
        view = (View) finder.findRequiredView(source, R.id.ll_advanced_master, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {

                target.click(p0);
            }
          });
        view = (View) finder.findRequiredView(source, R.id.ll_sign_in, "method 'click'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {

                target.click(p0);
            }
          });
    }

    /**
     * Only the six fields set in inject are nulled here; the click listeners remain on their
     * views.
     */
    @Override public void reset(T target) {
        target.mUserName = null;
        target.mHead = null;
        target.user_level = null;
        target.tv_singn_in = null;
        target.user_exp = null;
        target.tv_shop_parter = null;
    }
}
