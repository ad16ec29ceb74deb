/*
 * Shows a sheet along the bottom of the screen with four share targets and a cancel button. Every
 * button is handled by onClick, which closes the sheet and turns the clicked id into a SHARE_*
 * value for the callback given to setCallback. Without a callback, a pick only closes the sheet.
 */
package com.britenor.citysocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.britenor.citysocial.R;

/**
 * 分享面板：QQ好友、QQ空间、微信好友、朋友圈。
 * The picked target goes to Callback.share(int) as one of the SHARE_* ids (17 to 20); the
 * callers build the platform's share parameters from it.
 */
public class AppShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Callers tell the targets apart only by these values, so they must stay distinct.
     */
    public static final int SHARE_QQ = 17;
    public static final int SHARE_QZONE = 18;
    public static final int SHARE_WECHAT = 19;
    public static final int SHARE_WECHAT_MOMENTS = 20;

    private Callback callback;

    public AppShareDialog(Context context) {
        super(context, R.style.Dialog);
        // Touching outside closes the sheet without calling the callback.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.app_share_dialog);
        // A sheet across the bottom of the screen.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The sheet spans the full width, and its height is taken from its content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.app_share_qq).setOnClickListener(this);
        findViewById(R.id.app_share_qzone).setOnClickListener(this);
        findViewById(R.id.app_share_wechat).setOnClickListener(this);
        findViewById(R.id.app_share_moments).setOnClickListener(this);
        findViewById(R.id.app_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The sheet closes before the callback runs; cancel only closes it.
        dismiss();
        int type;
        switch (v.getId()) {
            case R.id.app_share_qq:
                type = SHARE_QQ;
                break;
            case R.id.app_share_qzone:
                type = SHARE_QZONE;
                break;
            case R.id.app_share_wechat:
                type = SHARE_WECHAT;
                break;
            case R.id.app_share_moments:
                type = SHARE_WECHAT_MOMENTS;
                break;
            // This branch is reached by the cancel button, and by any other view that is routed
            // here.
            default:
                return;
        }
        // A target picked before setCallback has been called is dropped.
        if (callback != null) {
            callback.share(type);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void share(int type);
    }
}
