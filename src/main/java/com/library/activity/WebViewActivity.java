/*
 * Shows the page at an address under a title, both given to open. onGetBundle reads them from the
 * extras before init builds the title bar and the WebView. init turns on JavaScript and DOM
 * storage and loads the address when one was given. The title bar's back view and the system back
 * button both go through onBackPressed.
 */
package com.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.britenor.citysocial.R;

/**
 * Shows one web page under a title bar. Links open inside the page; back goes back in the page's
 * history first and closes the screen at its start.
 */
public class WebViewActivity extends BasicActivity {
    /**
     * These keys are shared by open and onGetBundle; change both together.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";

    private String title;
    private String url;
    private WebView webView;

    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getViewId() {
        return R.layout.lib_activity_web_view;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString(KEY_TITLE);
            url = bundle.getString(KEY_URL);
        }
    }

    @Override
    protected void init() {
        TextView titleText = (TextView) findViewById(R.id.lib_title_text);
        titleText.setText(title);
        findViewById(R.id.lib_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed rather than finish makes this view step back in the
                // page history, just like the system back button.
                onBackPressed();
            }
        });
        webView = (WebView) findViewById(R.id.lib_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // With no extras or no address, the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Each press goes back one page while there is history; on the first page it closes the
        // screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroying the WebView frees its resources when the screen ends, before
            // BasicActivity's own cleanup runs.
            webView.destroy();
        }
        super.onDestroy();
    }
}
