/*
 * Counts down the given number of seconds in one-second ticks and writes the time left into the
 * TextView as minutes and seconds. Nothing changes when it finishes, so the last tick's text
 * stays.
 */
package com.britenor.citysocial.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 描述：自定义倒计时类
 */
public class CountDownUtil extends CountDownTimer {

    private static int COUNTDOWNINTERVAL = 1000;
    private TextView countDownText;

    public CountDownUtil(TextView t, int time) {
        super(time * 1000, COUNTDOWNINTERVAL);
        countDownText =t;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String time = "揭晓倒计时：%1$02d:%2$02d";
        // For example, 125000 ms gives 2 and 5, shown as 02:05; minutes above 99 print all their
        // digits.
        long minute = (millisUntilFinished / 1000) / 60;
        long second = (millisUntilFinished / 1000) % 60;
        countDownText.setText(String.format(time,minute,second));
    }
}
