/*
 * Binds the six text and image views of the assistant detail screen to the activity's fields. It
 * also routes clicks on three more views to the activity's click method. Each handler is a
 * ButterKnife DebouncingOnClickListener, which ignores a second click that arrives in the same
 * frame as the first.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class AssistantTwoLevelDetailActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.AssistantTwoLevelDetailActivity>
        implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
        target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
        target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
        view = finder.findRequiredView(source, R.id.tv_one_level_name, "field 'tv_one_level_name'");
        target.tv_one_level_name = finder.castView(view, R.id.tv_one_level_name, "field 'tv_one_level_name'");
        view = finder.findRequiredView(source, R.id.tv_total_percentage_money, "field 'tv_total_percentage_money'");
        target.tv_total_percentage_money = finder.castView(view, R.id.tv_total_percentage_money, "field 'tv_total_percentage_money'");
        view = finder.findRequiredView(source, R.id.tv_able_percentage_money, "field 'tv_able_percentage_money'");
        target.tv_able_percentage_money = finder.castView(view, R.id.tv_able_percentage_money, "field 'tv_able_percentage_money'");
        // The click views are looked up by id only and are not stored in fields. click tells them
        // apart by view.getId().
        view = finder.findRequiredView(source, 2131624192, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.click(p0
                        );
                    }
                });
        // Same handler as above; the view's own id decides the branch taken in click.
        view = finder.findRequiredView(source, 2131624193, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.click(p0
                        );
                    }
                });
        // Third click view, handled the same way as the other two.
        view = finder.findRequiredView(source, 2131624194, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.click(p0
                        );
                    }
                });
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to their views.
     */
    public void reset(T target) {
        target.iv_icon = null;
        target.tv_name = null;
        target.tv_number = null;
        target.tv_one_level_name = null;
        target.tv_total_percentage_money = null;
        target.tv_able_percentage_money = null;
    }
}
