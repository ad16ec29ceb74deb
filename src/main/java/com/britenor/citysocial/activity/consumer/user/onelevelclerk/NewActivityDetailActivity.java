/*
 * Loads one activity's detail and shows it in the WebView. The activity id taken in onGetBundle is
 * sent to ClerkApi.staskDetail, and init starts that request only after it has found the WebView
 * and created the API, because the callback uses both. A response with a URL is loaded as a web
 * page; otherwise its content is rendered as HTML. Links and the back key then move through the
 * WebView's own history.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.dto.consumer.NewActivityDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

/**
 * 活动详情: one of the latest activities (NewActivityActivity), its page or its HTML text in a
 * WebView.
 */
public class NewActivityDetailActivity extends BasicActivity {
    private WebView web_view;
    private int activityId;
    private ClerkApi clerkApi = null;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // The key is spelled as NewActivityActivity puts it.
        if (bundle != null) {
            // Bundle.getInt gives 0 when the key is missing, so the request would then ask for
            // activity 0.
            activityId = bundle.getInt("avtivityId");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_new_activity_detail;
    }

    @Override
    protected void init() {
        web_view = (WebView) findViewById(R.id.web_view);
        clerkApi = Http.http.createApi(ClerkApi.class);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        activityDetail();
    }

    private void activityDetail() {
        showLoadingDialog();
        // The loading dialog closes on both paths. A failure only shows a toast for the code, and
        // the page stays blank.
        clerkApi.staskDetail(activityId).enqueue(new CallBack<NewActivityDetailDto>() {
            @Override
            public void success(NewActivityDetailDto response) {
                dismissLoadingDialog();
                // A null response leaves the WebView empty without any message.
                if (response != null) {
                    initWebViewData(response);
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void initWebViewData(NewActivityDetailDto response) {
        // The settings are applied before anything is loaded, so the first page already runs
        // scripts and is laid out to fit the screen width.
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this page.
                view.loadUrl(url);
                // Returning true tells the WebView the app has handled the URL. Loading it in the
                // same view keeps it in this WebView's history, which onKeyDown walks back
                // through.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }
        });
        // 有链接时加载网页，否则加载内容字符串
        if (!StringUtil.isEmpty(response.getUrl())) {
            web_view.loadUrl(response.getUrl());
        } else {
            // With a null base URL, relative links in the content have nothing to resolve against.
            web_view.loadDataWithBaseURL(null, StringUtil.toString(response.getContent()), "text/html", "UTF-8", null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back in the page's history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_view != null && web_view.canGoBack()) {
            web_view.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
