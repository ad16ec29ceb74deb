/*
 * Binds the assistant-switch screen's name label and sends taps on the chooser row and the confirm
 * button to OnClick, which tells them apart by view id. inject fails through the finder's required
 * lookup if a view is missing. reset clears only the label field.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class SwitchTwoLevelAssistantActivity$$ViewInjector<T extends SwitchTwoLevelAssistantActivity> implements ButterKnife.Injector<T>{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_one_level_number, "field 'tv_one_level_number'");
        target.tv_one_level_number = finder.castView(view, R.id.tv_one_level_number, "field 'tv_one_level_number'");
        // Both listeners ignore repeated quick taps and pass the tapped view to the same handler.
        view = finder.findRequiredView(source, R.id.rl_chose, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tv_one_level_number = null;
    }
}
