/*
 * Runs a fixed 60-second countdown on a TextView used as a get-code button. Each tick blocks
 * clicks and shows the seconds left. Finishing restores clicks, shows the resend text and applies
 * the given background color. The caller must call start().
 */
package com.britenor.citysocial.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class GetCodeUtil extends CountDownTimer {

    private static int COUNT=60*1000;//倒计时的时间60秒
    private static int COUNTDOWNINTERVAL=1000;//每1000ms执行一次onTick
    private TextView mObtainCodeText;//需要实现倒计时的TextView
    private String bgColor;

    public GetCodeUtil(TextView textView,String bgColor){
        super(COUNT,COUNTDOWNINTERVAL);
        mObtainCodeText = textView;
        this.bgColor = bgColor;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mObtainCodeText.setClickable(false);
        mObtainCodeText.setTextColor(Color.parseColor("#666666"));
        // Seconds are truncated, so 59500 ms left shows "59S".
        mObtainCodeText.setText(String.valueOf(millisUntilFinished / 1000)+"S");
    }

    @Override
    public void onFinish() {
        mObtainCodeText.setClickable(true);
        mObtainCodeText.setText("重新获取");
        mObtainCodeText.setBackgroundColor(Color.parseColor(bgColor));
    }
}
