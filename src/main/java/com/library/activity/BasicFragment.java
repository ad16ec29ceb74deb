package com.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.library.dto.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments, hosted by BasicActivity screens. The first time its view is created
 * it inflates getViewId and injects the annotated views with ButterKnife; later it hands back that
 * same view, so a fragment shown again keeps what it set up. It calls init each time the host is
 * ready. When isBindEventBusHere says so, it is registered with EventBus from onCreate to
 * onDestroy, so a fragment on the back stack still gets its events.
 */
public abstract class BasicFragment extends Fragment {
    /** The host screen. */
    protected BasicActivity context;
    private View view;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = (BasicActivity) ctx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(getViewId(), container, false);
            ButterKnife.inject(this, view);
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onDestroy() {
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The fragment's layout.
     */
    protected abstract int getViewId();

    /**
     * Sets the fragment up, after its views are injected.
     */
    protected abstract void init();

    /**
     * Fragments that want MessageEvents return true; they then arrive in onEventComing.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    protected void onEventComing(MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        onEventComing(event);
    }

    /**
     * Opens the screen cls; a non-null bundle becomes the new intent's extras.
     */
    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Closes the host screen.
     */
    public void finish() {
        getActivity().finish();
    }

    /**
     * Closes the host screen.
     */
    public void finishSimple() {
        finish();
    }

    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the host screen's loading dialog.
     */
    public void showLoadingDialog() {
        context.showLoadingDialog();
    }

    public void dismissLoadingDialog() {
        context.dismissLoadingDialog();
    }
}
