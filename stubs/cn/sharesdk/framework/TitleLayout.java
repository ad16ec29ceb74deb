// Stand-in for ShareSDK's TitleLayout (a third-party sign-in and share service that no registry
// serves): the title bar of the SDK's web authorization page, a back button and a title. Not the
// real SDK.
package cn.sharesdk.framework;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleLayout extends LinearLayout {
    private final ImageView btnBack;
    private final TextView tvTitle;

    public TitleLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnBack = new ImageView(context);
        addView(btnBack);
        tvTitle = new TextView(context);
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public ImageView getBtnBack() {
        return btnBack;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
