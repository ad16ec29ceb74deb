/*
 * Binds the ten text views of SecKillExplainActivity to views found in a given source, and unbinds
 * them again. inject looks up each id, checks that it exists and has the field's type, then stores
 * it on the target. reset sets the same ten fields back to null.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class SecKillExplainActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.SecKillExplainActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws if the id is absent, so a layout missing any of these ids fails here
     * instead of leaving a null field. castView converts the View to the field's declared TextView
     * type and uses the quoted description in its error message.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch holder reused for every lookup; only its latest value matters between a find and
        // its cast.
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_money1, "field 'tv_order_money1'");
        target.tv_order_money1 = finder.castView(view, R.id.tv_order_money1, "field 'tv_order_money1'");
        view = finder.findRequiredView(source, R.id.tv_order_money2, "field 'tv_order_money2'");
        target.tv_order_money2 = finder.castView(view, R.id.tv_order_money2, "field 'tv_order_money2'");
        view = finder.findRequiredView(source, R.id.tv_order_money3, "field 'tv_order_money3'");
        target.tv_order_money3 = finder.castView(view, R.id.tv_order_money3, "field 'tv_order_money3'");
        view = finder.findRequiredView(source, R.id.tv_order_money4, "field 'tv_order_money4'");
        target.tv_order_money4 = finder.castView(view, R.id.tv_order_money4, "field 'tv_order_money4'");
        view = finder.findRequiredView(source, R.id.tv_order_money5, "field 'tv_order_money5'");
        target.tv_order_money5 = finder.castView(view, R.id.tv_order_money5, "field 'tv_order_money5'");
        // The count views use the same find-then-cast pairs, and their numbers 1 to 5 line up with
        // the money views.
        view = finder.findRequiredView(source, R.id.tv_count1, "field 'tv_count1'");
        target.tv_count1 = finder.castView(view, R.id.tv_count1, "field 'tv_count1'");
        view = finder.findRequiredView(source, R.id.tv_count2, "field 'tv_count2'");
        target.tv_count2 = finder.castView(view, R.id.tv_count2, "field 'tv_count2'");
        view = finder.findRequiredView(source, R.id.tv_count3, "field 'tv_count3'");
        target.tv_count3 = finder.castView(view, R.id.tv_count3, "field 'tv_count3'");
        view = finder.findRequiredView(source, R.id.tv_count4, "field 'tv_count4'");
        target.tv_count4 = finder.castView(view, R.id.tv_count4, "field 'tv_count4'");
        view = finder.findRequiredView(source, R.id.tv_count5, "field 'tv_count5'");
        target.tv_count5 = finder.castView(view, R.id.tv_count5, "field 'tv_count5'");
    }

    /**
     * Clears every field that inject sets, so the target stops holding the views. A field added to
     * inject must be added here too.
     */
    @Override
    public void reset(T target) {
        target.tv_order_money1 = null;
        target.tv_order_money2 = null;
        target.tv_order_money3 = null;
        target.tv_order_money4 = null;
        target.tv_order_money5 = null;
        target.tv_count1 = null;
        target.tv_count2 = null;
        target.tv_count3 = null;
        target.tv_count4 = null;
        target.tv_count5 = null;
    }
}
