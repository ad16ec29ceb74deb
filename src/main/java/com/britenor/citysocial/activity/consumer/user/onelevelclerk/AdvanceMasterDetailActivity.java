/*
 * Shows one detail entry, picked by the advanceMasterId int passed in the bundle, inside a
 * WebView. init() creates the ClerkApi and calls advanceMasterDetail(), which shows a loading
 * dialog and requests the entry through raidersDetail. On success the dialog closes and
 * initWebViewData() configures the WebView, then loads the entry's URL if one is given or renders
 * its HTML content otherwise. On failure the dialog closes and the error code is shown as a toast.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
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
import com.britenor.citysocial.dto.consumer.AdvanceMasterDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

/**
 * 预备升级详情
 */
public class AdvanceMasterDetailActivity extends BasicActivity {
    @InjectView(R.id.web_view)
    WebView web_view;
    private int advanceMasterId;

    private ClerkApi clerkApi = null;


    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is missing, so the detail request would then ask
        // for id 0.
        advanceMasterId = bundle.getInt("advanceMasterId");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_advance_master_detail;
    }

    @Override
    protected void init() {
        // Set up the API before advanceMasterDetail(), which uses it at once.
        clerkApi= Http.http.createApi(ClerkApi.class);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        advanceMasterDetail();
    }

    private void advanceMasterDetail() {
        showLoadingDialog();
        // The callback runs after the activity has been laid out, so web_view is already injected
        // when initWebViewData() uses it.
        clerkApi.raidersDetail(advanceMasterId).enqueue(new CallBack<AdvanceMasterDetailDto>() {
            @Override
            public void success(AdvanceMasterDetailDto response) {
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

    private void initWebViewData(AdvanceMasterDetailDto response) {
        web_view.getSettings().setJavaScriptEnabled(false);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // This later call overrides the earlier false setting, so pages end up running with
        // JavaScript enabled.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setBlockNetworkImage(false);
        web_view.getSettings().setPluginState(WebSettings.PluginState.ON);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setAllowFileAccess(true);
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_view.getSettings().setLoadWithOverviewMode(true);
        // A non-empty URL takes priority; a null or empty URL falls back to the HTML in
        // getContent(), rendered with no base URL, so relative links in that HTML have nothing to
        // resolve against.
        if (response.getUrl() != null && !StringUtil.isEmpty(response.getUrl())) {
            web_view.loadUrl(response.getUrl());
        } else {
            web_view.loadDataWithBaseURL(null, response.getContent(), "text/html", "UTF-8", null);
        }

        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps every navigation
                // inside this WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Network images are blocked while a page loads and unblocked when it finishes, so
                // text appears first; the isFinishing check skips the settings change once the
                // activity is closing.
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
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Never load pages whose certificate failed validation
                handler.cancel();
            }
        });
    }
}
