/*
 * Binds the views of ProductStepFiveActivity's layout to its fields and wires its clicks, as a
 * ButterKnife injector. inject looks up each view by id in the source, casts it to the field's
 * type and stores it on the target. Four views (send type, mail model, on-sale icon and the
 * complete button) forward their clicks to the target's single onClick method. reset clears the
 * view fields that inject assigned, so it pairs with a prior inject once the views are no longer
 * needed.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class ProductStepFiveActivity$$ViewInjector<T extends ProductStepFiveActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required: a missing id makes the finder fail, and the quoted text names the
     * field or method that needed that view. The view local is reused for each lookup, so each
     * listener is attached right after its own lookup and before the next reassignment.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.send_type, "field 'sendType' and method 'onClick'");
        target.sendType = (TextView) finder.castView(view, R.id.send_type, "field 'sendType'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
        // so a quick double tap reaches onClick once. The listener captures target, which is why
        // the parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.mail_model, "field 'mailModel' and method 'onClick'");
        target.mailModel = (TextView) finder.castView(view, R.id.mail_model, "field 'mailModel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        // The spinner, the text inputs and the layout containers get no listeners; the activity
        // reads or shows and hides them itself.
        view = (View) finder.findRequiredView(source, R.id.invoice_spinner, "field 'invoiceSpinner'");
        target.invoiceSpinner = (AppCompatSpinner) finder.castView(view, R.id.invoice_spinner, "field 'invoiceSpinner'");
        view = (View) finder.findRequiredView(source, R.id.product_show_number, "field 'productShowNumber'");
        target.productShowNumber = (EditText) finder.castView(view, R.id.product_show_number, "field 'productShowNumber'");
        view = (View) finder.findRequiredView(source, R.id.barcode, "field 'barcode'");
        target.barcode = (EditText) finder.castView(view, R.id.barcode, "field 'barcode'");
        view = (View) finder.findRequiredView(source, R.id.platform_price, "field 'platformPrice'");
        target.platformPrice = (EditText) finder.castView(view, R.id.platform_price, "field 'platformPrice'");
        view = (View) finder.findRequiredView(source, R.id.origin_price, "field 'originPrice'");
        target.originPrice = (EditText) finder.castView(view, R.id.origin_price, "field 'originPrice'");
        view = (View) finder.findRequiredView(source, R.id.stock, "field 'stock'");
        target.stock = (EditText) finder.castView(view, R.id.stock, "field 'stock'");
        view = (View) finder.findRequiredView(source, R.id.cost_price, "field 'costPrice'");
        target.costPrice = (EditText) finder.castView(view, R.id.cost_price, "field 'costPrice'");
        view = (View) finder.findRequiredView(source, R.id.ll_module_default, "field 'll_module_default'");
        target.ll_module_default = (LinearLayout) finder.castView(view, R.id.ll_module_default, "field 'll_module_default'");
        view = (View) finder.findRequiredView(source, R.id.rl_isonsale, "field 'rl_isonsale'");
        target.rl_isonsale = (RelativeLayout) finder.castView(view, R.id.rl_isonsale, "field 'rl_isonsale'");
        view = (View) finder.findRequiredView(source, R.id.iv_isonsale, "field 'iv_isonsale' and method 'onClick'");
        target.iv_isonsale = (ImageView) finder.castView(view, R.id.iv_isonsale, "field 'iv_isonsale'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        // The complete button is bound only for its click, so no field holds it and reset has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.complete, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
    }

    /**
     * Sets every view field back to null so the target stops holding the views; the click
     * listeners on the views are not removed here.
     */
    public void reset(T target) {
        target.sendType = null;
        target.mailModel = null;
        target.invoiceSpinner = null;
        target.productShowNumber = null;
        target.barcode = null;
        target.platformPrice = null;
        target.originPrice = null;
        target.stock = null;
        target.costPrice = null;
        target.ll_module_default = null;
        target.rl_isonsale = null;
        target.iv_isonsale = null;
    }

}
