package com.ralsadex.videoad.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import videoad.CountingView;

/**
 * A text count down of a video ad (remind before the ad, remaining ad time): counting string is a
 * format that takes the remaining seconds; it ticks once a second while counting.
 */
public class DefaultCountingDownView extends FrameLayout implements CountingView {
    public TextView countingTextView;
    public String countingFormat;
    public int countDown;
    public boolean counting;
    public boolean running;
    public CountingViewListener listener;
    public final Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (countDown <= 0) {
                stopCounting();
                if (listener != null) {
                    listener.onCountDownFinished(DefaultCountingDownView.this);
                }
                return;
            }
            running = true;
            countDown--;
            postDelayed(this, 1000);
        }
    };

    public DefaultCountingDownView(Context context) {
        super(context);
        countingTextView = new TextView(context);
        countingTextView.setTextColor(Color.WHITE);
        countingTextView.setBackgroundColor(0x99000000);
        countingTextView.setGravity(Gravity.CENTER);
        addView(countingTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setCountingString(String countingString) {
        countingFormat = countingString;
    }

    public void setCountingViewListener(CountingViewListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        if (TextUtils.isEmpty(countingFormat)) {
            return;
        }
        countingTextView.setText(countingFormat.contains("%")
                ? String.format(countingFormat, countDown) : countingFormat + " " + countDown);
    }

    public void pauseCountDown() {
        running = false;
        removeCallbacks(countDownRunnable);
    }

    public void stopCounting() {
        counting = false;
        pauseCountDown();
    }

    @Override
    public void skip() {
        stopCounting();
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
    }
}
