/*
 * Receives the result of a WeChat payment. onCreate builds the WeChat SDK API and hands it the
 * intent that opened this screen, and the SDK calls back onReq or onResp on this handler. A
 * successful pay response is posted on EventBus for the screens that registered. Any response then
 * closes the screen.
 */
package com.britenor.citysocial.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.britenor.citysocial.pay.PayUtils;
import com.britenor.citysocial.utils.EventBusConstants;
import com.library.dto.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果：微信客户端带着支付结果打开这个界面，支付成功时发出 WECHAT_PAY_SUCCESS，收到任何结果都关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the extras the WeChat client put into the intent and calls onReq or
        // onResp on this handler. onCreate sets no content view, so nothing is drawn meanwhile.
        WXAPIFactory.createWXAPI(this, PayUtils.APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is the SDK's success code. Cancelled or failed payments, and responses of any
        // other type, post nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.WECHAT_PAY_SUCCESS));
        }
        // The screen is closed whatever the outcome, so the user lands back on the screen that
        // started the payment.
        finish();
    }
}
