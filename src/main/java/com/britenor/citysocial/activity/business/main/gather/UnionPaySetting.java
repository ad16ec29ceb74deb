/*
 * Binds this terminal to the UMPay POS plug-in and shows the outcome in one status label. init
 * turns on the plug-in's debug logging and starts a bind at once; the bind button drops the
 * current binding and binds again. The three UMBindCallBack methods each write their own state
 * text, and a failure also shows a message.
 */
package com.britenor.citysocial.activity.business.main.gather;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.umpay.payplugin.UMPay;
import com.umpay.payplugin.callback.UMBindCallBack;
import com.umpay.payplugin.util.UMPayLog;

/**
 * UnionPay (UMPay POS plug-in) settings, opened from the business user centre behind its
 * password: shows whether the card / print service of the terminal is bound and binds it again.
 */
public class UnionPaySetting extends BasicActivity {

    /**
     * Status label; bind() writes 绑定中… into it, then one of the callbacks replaces that text.
     */
    private TextView bindState;

    @Override
    protected int getViewId() {
        return R.layout.activity_union_pay_setting;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init() {
        bindState = (TextView) findViewById(R.id.union_pay_state);
        findViewById(R.id.union_pay_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current binding is released before bind() starts a new one.
                UMPay.getInstance().unBind();
                bind();
            }
        });
        // Debug logging is switched on before the first bind, so that bind is covered too.
        UMPay.getInstance().debug(true);
        bind();
    }

    private void bind() {
        // Set before the call because the result only arrives later, through the callback below.
        bindState.setText("绑定中…");
        UMPay.getInstance().bind(this, new UMBindCallBack() {
            @Override
            public void bindException(Exception e) {
                UMPayLog.e("绑定失败！" + e.getMessage());
                bindState.setText("绑定失败");
                showMessage("银联支付绑定失败");
            }

            @Override
            public void bindSuccess() {
                UMPayLog.e("绑定成功！");
                bindState.setText("已绑定");
            }

            @Override
            public void bindDisconnected() {
                UMPayLog.e("\n断开绑定！");
                bindState.setText("已断开");
            }
        });
    }
}
