/*
 * Binds ProductStepFourActivity's views through ButterKnife. inject looks up the required item
 * layout and title views in the source and stores them on the target. It then wires the next-step
 * button to the target's onClick through a debouncing listener. reset clears only the two view
 * fields and leaves the click listener on the button.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class ProductStepFourActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.product.ProductStepFourActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
        target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
        view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
        target.activityTitle = finder.castView(view, R.id.activity_title, "field 'activityTitle'");
        // The button is looked up only to attach the listener, so no field on the target keeps it.
        view = finder.findRequiredView(source, R.id.next_step, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick();
            }
        });
    }

    @Override public void reset(T target) {
        target.itemLayout = null;
        target.activityTitle = null;
    }
}
