package com.britenor.citysocial.activity.auth;

import android.content.Context;
import android.content.Intent;

import com.library.activity.WebViewActivity;
import com.britenor.citysocial.R;

/**
 * The web page screen of the business side (agreements, help, about): WebViewActivity under the
 * app's own blue title bar.
 */
public class WebViewBusActivity extends WebViewActivity {

    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewBusActivity.class);
        // The same extras that WebViewActivity.onGetBundle reads.
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_web_view_bus;
    }
}
