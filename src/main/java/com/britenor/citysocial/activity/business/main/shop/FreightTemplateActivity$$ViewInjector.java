/*
 * Binds the freight template screen's views and click handlers onto a FreightTemplateActivity.
 * inject looks up each required view in the source by resource id, casts it to the field's type
 * and stores it on the target. It wires four clickable ids to the target's single onClick method,
 * which then switches on the view id. reset clears the seven view fields once the screen no longer
 * needs them.
 */
package com.britenor.citysocial.activity.business.main.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class FreightTemplateActivity$$ViewInjector<T extends FreightTemplateActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument names the field being bound, and ButterKnife's finder uses it in its
        // error message when a required view is missing or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.tv_freight_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.tv_freight_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.model_name, "field 'mModelName'");
        target.mModelName = (EditText) finder.castView(view, R.id.model_name, "field 'mModelName'");
        view = (View) finder.findRequiredView(source, R.id.product_number, "field 'mStartPiece'");
        target.mStartPiece = (EditText) finder.castView(view, R.id.product_number, "field 'mStartPiece'");
        view = (View) finder.findRequiredView(source, R.id.default_start_fee, "field 'mStartFee'");
        target.mStartFee = (EditText) finder.castView(view, R.id.default_start_fee, "field 'mStartFee'");
        view = (View) finder.findRequiredView(source, R.id.default_add_piece, "field 'mAddPiece'");
        target.mAddPiece = (EditText) finder.castView(view, R.id.default_add_piece, "field 'mAddPiece'");
        view = (View) finder.findRequiredView(source, R.id.default_add_fee, "field 'mAddFee'");
        target.mAddFee = (EditText) finder.castView(view, R.id.default_add_fee, "field 'mAddFee'");
        view = (View) finder.findRequiredView(source, R.id.ll_add_appoint_layout, "field 'mParentAdd'");
        target.mParentAdd = (LinearLayout) finder.castView(view, R.id.ll_add_appoint_layout, "field 'mParentAdd'");
        // The same local view variable is reused for every lookup, so each listener is attached to
        // the view just found before the next lookup overwrites it.
        view = (View) finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, so a fast double tap on confirm reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.add_freight, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        // The text link, its icon and the surrounding layout all route to onClick, which treats
        // these three ids the same way.
        view = (View) finder.findRequiredView(source, R.id.add_freight_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_add_template, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared here, and the click listeners set in inject stay on their
        // views.
        target.mTitle = null;
        target.mModelName = null;
        target.mStartPiece = null;
        target.mStartFee = null;
        target.mAddPiece = null;
        target.mAddFee = null;
        target.mParentAdd = null;
    }
}
