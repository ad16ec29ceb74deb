/*
 * Runs a 60-second countdown in one-second steps on a code-request button. While it ticks, the
 * button is locked in grey and shows the seconds left; on finish, it becomes clickable again with
 * the given background colour and a retry label. Counting begins only after start() is called.
 */
package com.britenor.citysocial.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 描述：自定义倒计时类
 */
public class GetBtnCodeUtil extends CountDownTimer {

    private static int COUNT = 60000;
    private static int COUNTDOWNINTERVAL = 1000;
    private Button mObtainCodeText;
    private String bgColor;

    /**
     * bgColor must be a string that Color.parseColor accepts, such as "#FF5722"; it is parsed only
     * in onFinish, so an invalid value fails then.
     */
    public GetBtnCodeUtil(Button textView,String bgColor) {
        super(COUNT, COUNTDOWNINTERVAL);
        mObtainCodeText = textView;
        this.bgColor = bgColor;
    }

    /**
     * 点击获取验证码
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Style and clickability are set again on every tick. The text shows whole seconds, cut
        // down rather than rounded; for example, 59400 ms gives "59S".
        mObtainCodeText.setClickable(false);
        mObtainCodeText.setTextColor(Color.parseColor("#666666"));
        mObtainCodeText.setBackgroundColor(Color.parseColor("#e8e0e0"));
        mObtainCodeText.setText(String.valueOf(millisUntilFinished / 1000) + "S");
    }

    /**
     * 重新发送
     */
    @Override
    public void onFinish() {
        mObtainCodeText.setClickable(true);
        mObtainCodeText.setTextColor(Color.parseColor("#FFFFFF"));
        mObtainCodeText.setBackgroundColor(Color.parseColor(bgColor));
        mObtainCodeText.setText("重新获取");
    }
}
