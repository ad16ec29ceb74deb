/*
 * Offers two actions that both hand off to AccountActivity, one to change the login password and
 * one to change the payment password; the screen reads no extras and loads no data.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.os.Bundle;
import android.view.View;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.auth.AccountActivity;

public class PasswordSetActivity extends BasicActivity {
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_password_set;
    }

    @Override
    protected void init() {

    }

    public void onLoginPass(View v) {
        AccountActivity.toModifyPassword(this);
    }

    public void onPayPass(View v) {
        AccountActivity.toModifyPayPassword(this);
    }
}
