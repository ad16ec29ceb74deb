/*
 * Connects the bind-phone layout to BindPhoneActivity: inject finds each of the three views by id
 * on source and casts it into the matching field, and reset sets those fields back to null.
 */
package com.britenor.citysocial.activity.consumer.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class BindPhoneActivity$$ViewInjector<T extends BindPhoneActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a description of the target field, which ButterKnife puts in its
        // error when a required view is missing.
        view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
        target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
        view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
        target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
        view = finder.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv'");
        target.getCodeTv = finder.castView(view, R.id.get_code_tv, "field 'getCodeTv'");
    }

    @Override
    public void reset(T target) {
        target.phoneEt = null;
        target.codeEt = null;
        target.getCodeTv = null;
    }
}
