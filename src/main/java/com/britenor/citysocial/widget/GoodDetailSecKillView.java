/*
 * Shows a countdown as hour, minute and second fields under a label, inflated from its layout.
 * setTime cancels any running timer, then either shows zeros with the ended label or starts a
 * CountDownTimer. That timer refreshes the fields through showTime each second and ends through
 * showEnd. Detaching from the window cancels the timer, and mTimer holds at most one live timer.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britenor.citysocial.R;

import java.util.Locale;

/**
 * 商品详情秒杀栏的倒计时：距结束 时:分:秒，每秒刷新，到 0 时显示"已结束"。
 * Hours are not capped at 24 (e.g. 50:12:03).
 */
public class GoodDetailSecKillView extends LinearLayout {

    private TextView mLabel;
    private TextView mHour;
    private TextView mMinute;
    private TextView mSecond;
    private CountDownTimer mTimer;

    public GoodDetailSecKillView(Context context) {
        this(context, null);
    }

    public GoodDetailSecKillView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodDetailSecKillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.good_detail_sec_kill_view, this);
        mLabel = (TextView) findViewById(R.id.sec_kill_label);
        mHour = (TextView) findViewById(R.id.sec_kill_hour);
        mMinute = (TextView) findViewById(R.id.sec_kill_minute);
        mSecond = (TextView) findViewById(R.id.sec_kill_second);
    }

    /**
     * Starts the countdown over the given milliseconds; a running one is replaced.
     */
    public void setTime(long millis) {
        // Cancelled first so a replaced countdown cannot go on writing into the fields.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Zero or negative time shows the ended state without starting a timer.
        if (millis <= 0) {
            showEnd();
            return;
        }
        mLabel.setText("距结束");
        // Fills the fields at once, before the timer's first tick is delivered.
        showTime(millis);
        mTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showEnd();
            }
        };
        mTimer.start();
    }

    private void showTime(long millis) {
        // Truncated to whole seconds; e.g. 180,723,999 ms is 180723 s: 180723 / 3600 = 50 hours,
        // 723 s left gives 12 minutes and 3 seconds.
        long seconds = millis / 1000;
        // %02d only sets a minimum width, so hours above 99 are shown in full.
        mHour.setText(String.format(Locale.CHINA, "%02d", seconds / 3600));
        mMinute.setText(String.format(Locale.CHINA, "%02d", (seconds % 3600) / 60));
        mSecond.setText(String.format(Locale.CHINA, "%02d", seconds % 60));
    }

    private void showEnd() {
        // Also zeros the fields, because the last tick can arrive with a second or so still left.
        showTime(0);
        mLabel.setText("已结束");
    }

    @Override
    protected void onDetachedFromWindow() {
        // The screen is gone: stop ticking.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDetachedFromWindow();
    }
}
