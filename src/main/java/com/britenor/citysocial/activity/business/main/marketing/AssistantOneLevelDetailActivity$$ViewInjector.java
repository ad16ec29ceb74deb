/*
 * Binds the one-level assistant detail screen to its layout. inject looks up each required view by
 * id in source, casts it into the matching field of target, and attaches click listeners to four
 * buttons that all call target.click. reset clears the stored view fields again. inject must run
 * before target reads any of these fields, and reset undoes only the field assignments.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class AssistantOneLevelDetailActivity$$ViewInjector<T extends AssistantOneLevelDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails
     * here, with the quoted field or method description in the error, instead of leaving a null
     * field for later code to trip over.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        // castView converts the found View to the declared type of the target field, such as
        // RefreshLayout or TextView, so an id that points at the wrong widget type fails at bind
        // time.
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.lv_assistant_two_level, "field 'lv_assistant_two_level'");
        target.lv_assistant_two_level = finder.castView(view, R.id.lv_assistant_two_level, "field 'lv_assistant_two_level'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
        target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
        target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
        view = finder.findRequiredView(source, R.id.tv_total_percentage_money, "field 'tv_total_percentage_money'");
        target.tv_total_percentage_money = finder.castView(view, R.id.tv_total_percentage_money, "field 'tv_total_percentage_money'");
        view = finder.findRequiredView(source, R.id.tv_able_percentage_money, "field 'tv_able_percentage_money'");
        target.tv_able_percentage_money = finder.castView(view, R.id.tv_able_percentage_money, "field 'tv_able_percentage_money'");
        view = finder.findRequiredView(source, R.id.tv_total_discount_money, "field 'tv_total_discount_money'");
        target.tv_total_discount_money = finder.castView(view, R.id.tv_total_discount_money, "field 'tv_total_discount_money'");
        view = finder.findRequiredView(source, R.id.tv_able_discount_money, "field 'tv_able_discount_money'");
        target.tv_able_discount_money = finder.castView(view, R.id.tv_able_discount_money, "field 'tv_able_discount_money'");
        view = finder.findRequiredView(source, R.id.tv_percentage_money, "field 'tv_percentage_money'");
        target.tv_percentage_money = finder.castView(view, R.id.tv_percentage_money, "field 'tv_percentage_money'");
        // The four click views are looked up but never stored on target. They all call the same
        // click method, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.tv_delete, "method 'click'");
        // DebouncingOnClickListener ignores a repeat click that arrives in quick succession, so a
        // double tap on delete opens one confirmation dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_edit, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_percentage_detail, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_add_two_level, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.click(view);
            }
        });
    }

    /**
     * Only the ten view fields are set to null here. The click listeners attached in inject stay
     * on the four button views.
     */
    @Override public void reset(T target) {
        target.refresh = null;
        target.lv_assistant_two_level = null;
        target.iv_icon = null;
        target.tv_name = null;
        target.tv_number = null;
        target.tv_total_percentage_money = null;
        target.tv_able_percentage_money = null;
        target.tv_total_discount_money = null;
        target.tv_able_discount_money = null;
        target.tv_percentage_money = null;
    }
}
