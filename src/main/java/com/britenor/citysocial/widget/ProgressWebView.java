/*
 * Adds a thin horizontal progress bar as a child across the top of the web view and drives it from
 * page-load progress through a WebChromeClient. The bar hides at 100 and is shown and updated
 * below that. defaultSetting turns on JavaScript, DOM storage, wide viewport with overview fitting
 * and UTF-8 default text, and keeps link loads inside this view. Setting another WebChromeClient
 * would replace the one that moves the bar.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.britenor.citysocial.R;

/**
 * 带加载进度条的 WebView：顶部一条细进度条，加载完成后隐藏。
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = Math.round(3 * context.getResources().getDisplayMetrics().density);
        // WebView's own LayoutParams (width, height, x, y): full width, 3dp high, placed at x 0, y
        // 0.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setMax(100);
        progressBar.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colormain)));
        addView(progressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reaching 100 hides the bar; a later lower value, e.g. a new page starting at 10,
                // makes it visible again.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 常用设置：启用 JavaScript，页面按屏宽缩放，链接在本控件内打开。
     */
    public void defaultSetting() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link load in this view.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
