/*
 * Binds ProductStepTwoActivity's views through ButterKnife. inject looks up the required image
 * layout, the name and description edit texts, and the title view in the source, casts each one
 * and stores it on the target. It then attaches a debouncing listener to the next-step button that
 * calls the target's onClick. reset nulls the four view fields, but the button listener stays
 * attached.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.ProductImageLayout;

public class ProductStepTwoActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.product.ProductStepTwoActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_image_layout, "field 'productImageLayout'");
        target.productImageLayout = (ProductImageLayout) finder.castView(view, R.id.product_image_layout, "field 'productImageLayout'");
        view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
        target.productName = (EditText) finder.castView(view, R.id.product_name, "field 'productName'");
        view = finder.findRequiredView(source, R.id.product_describe, "field 'productDescribe'");
        target.productDescribe = (EditText) finder.castView(view, R.id.product_describe, "field 'productDescribe'");
        view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
        target.activityTitle = (TextView) finder.castView(view, R.id.activity_title, "field 'activityTitle'");
        // The button gets no field on the target. It is only looked up so the click handler can be
        // attached.
        view = finder.findRequiredView(source, R.id.next_step, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick();
            }
        });
    }

    /**
     * Clears exactly the four fields set in inject, so the target holds no references to the old
     * views.
     */
    @Override public void reset(T target) {
        target.productImageLayout = null;
        target.productName = null;
        target.productDescribe = null;
        target.activityTitle = null;
    }
}
