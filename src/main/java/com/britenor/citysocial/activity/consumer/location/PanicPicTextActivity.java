/*
 * Displays a panic-buy item's description HTML. open stores the string in a bundle under
 * "itemDesc" and starts the screen, onGetBundle reads it back, and init applies the web view's
 * default settings and renders the string as inline UTF-8 HTML.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.os.Bundle;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.ProgressWebView;

/**
 * 疯抢图文页面
 */

public class PanicPicTextActivity extends BasicActivity {
    @InjectView(R.id.progress_web_view)
    ProgressWebView progressWebView;
    private String itemDesc;

    public static void open(final BasicActivity context, final String itemDesc) {
        final Bundle bundle = new Bundle();
        bundle.putString("itemDesc",itemDesc);
        context.startActivity(bundle, PanicPicTextActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            itemDesc = bundle.getString("itemDesc");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_panic_pic_text;
    }

    @Override
    protected void init() {
        progressWebView.defaultSetting();
        progressWebView.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        // With a null base URL the page loads against about:blank, so relative resource paths
        // inside the description do not resolve.
        progressWebView.loadDataWithBaseURL(null, itemDesc, "text/html", "UTF-8", null);
    }

}
