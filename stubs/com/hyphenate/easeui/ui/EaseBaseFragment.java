/*
 * Stand-in for EaseUI's EaseBaseFragment (com.hyphenate.easeui.ui): the base of the chat screen and
 * the conversation list. Once the view exists it finds the title bar, then runs initView and
 * setUpView.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.britenor.citysocial.R;

public abstract class EaseBaseFragment extends Fragment {
    protected TextView titleBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar = (TextView) getView().findViewById(R.id.ease_title_bar);
        initView();
        setUpView();
    }

    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the views.
     */
    protected abstract void initView();

    /**
     * Fills the views.
     */
    protected abstract void setUpView();
}
