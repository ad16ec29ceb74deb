/*
 * Shows one notice in a WebView. init creates the ClerkApi, requests the notice by noticeId and
 * shows a loading dialog. On success it configures the WebView and loads either the notice's URL
 * or, when that is null or empty, its HTML content; on failure it shows a toast for the error
 * code. The back key walks the WebView's history before it falls back to the activity's own
 * handling.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.dto.consumer.NewNoticeDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

public class NewNoticeDetailActivity extends BasicActivity {
    @InjectView(R.id.web_view)
    WebView web_view;
    private int noticeId;
    private ClerkApi clerkApi = null;


    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when "noticeId" is absent, so init would then request notice 0.
        noticeId = bundle.getInt("noticeId");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_new_notice_detail;
    }

    @Override
    protected void init() {
        // init reads noticeId when it sends the request, so onGetBundle must already have stored
        // it.
        clerkApi = Http.http.createApi(ClerkApi.class);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        noticeDetail( );
    }

    private void noticeDetail() {
        // Both callbacks dismiss the dialog, so it closes whether the request succeeds or fails.
        showLoadingDialog();
        clerkApi.noticeDetail(noticeId).enqueue(new CallBack<NewNoticeDetailDto>() {
            @Override
            public void success(NewNoticeDetailDto response) {
                dismissLoadingDialog();
                initWebViewData(response);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void initWebViewData(NewNoticeDetailDto response) {
        // All settings are applied before either load call below. Of the two JavaScript calls, the
        // later one, which passes true, is the one in effect.
        web_view.getSettings().setJavaScriptEnabled(false);
        web_view.getSettings().setDomStorageEnabled(true);
        // A cached copy is used whenever one exists, even if it is stale; only a cache miss goes
        // to the network.
        web_view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 设置是否支持js
        web_view.getSettings().setJavaScriptEnabled(true);
        // 允许加载网络图片
        web_view.getSettings().setBlockNetworkImage(false);
        // 设置支持flash插件
        web_view.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 支持viewport，使页面根据屏幕大小自适应
        web_view.getSettings().setUseWideViewPort(true);
        // 设置可以访问文件
        web_view.getSettings().setAllowFileAccess(true);
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With the wide viewport on, overview mode opens the page zoomed out so that its full
        // width fits the screen.
        web_view.getSettings().setLoadWithOverviewMode(true);
        // 混合内容使用兼容模式：https网页中的http图片可显示，http脚本和框架不会加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 有链接时加载网页
        if (response.getUrl() != null && !StringUtil.isEmpty(response.getUrl())) {
            web_view.loadUrl(response.getUrl());
        } else {
            // 否则加载内容字符串
            web_view.loadDataWithBaseURL(null, response.getContent(), "text/html", "UTF-8", null);
        }
        // Returning true after loading the link keeps every navigation inside this WebView instead
        // of handing it to another app.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                view.loadUrl(uri);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Network images are blocked while a page loads and unblocked when it finishes.
                // The isFinishing checks skip changing settings once the activity is closing.
                if (!isFinishing()) {
                    web_view.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!isFinishing()) {
                    web_view.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Returning true consumes the key. Only when the WebView has no history left does the base
        // class handle Back.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_view.canGoBack()) {
            web_view.goBack();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
