/*
 * Shows a payment order's remaining time in whole minutes on a TextView, refreshed each second,
 * then shows a closed notice. countDown is in seconds, and the caller must call start().
 */
package com.britenor.citysocial.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 支付订单关闭倒计时
 */
public class PayCloseCountDownUtil extends CountDownTimer {

    private static int COUNTDOWNINTERVAL=1000;//每1000ms执行一次onTick
    private TextView countDownText;

    public PayCloseCountDownUtil(TextView textView,int countDown){
        super(countDown*1000,COUNTDOWNINTERVAL);
        countDownText = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String tip = "等待买家付款，剩%d分钟自动关闭";
        // Minutes are truncated, so 90 s left shows 1 and anything under 60 s shows 0.
        long minute = millisUntilFinished/1000/60;
        countDownText.setText(String.format(tip,minute));
    }

    @Override
    public void onFinish() {
        countDownText.setText("交易已关闭");
    }
}
