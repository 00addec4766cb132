package com.ralsadex.videoad.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import videoad.CountingView;

/**
 * The skip button of a skippable video ad: it counts down the seconds until the ad may be skipped,
 * then takes focus and a click skips the ad (listener.onSkipClicked).
 */
public class SkipButtonCountingDownView extends TextView implements CountingView {
    public CountingViewListener listener;
    public int countDown;
    public final Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (countDown > 0) {
                countDown--;
                postDelayed(this, 1000);
            }
        }
    };

    public SkipButtonCountingDownView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setOnClickListener(v -> {
            if (countDown <= 0 && listener != null) {
                listener.onSkipClicked(this);
            }
        });
    }

    public void setCountingViewListener(CountingViewListener listener) {
        this.listener = listener;
    }

    public void startCountDown(int seconds) {
        countDown = seconds;
        removeCallbacks(countDownRunnable);
        post(countDownRunnable);
    }

    public void refresh() {
        if (countDown > 0) {
            setText("Skip in " + countDown);
        } else {
            setText("Skip");
            requestFocus();
        }
    }

    @Override
    public void setCountingString(String countingString) {
        setText(countingString);
    }

    @Override
    public void skip() {
        removeCallbacks(countDownRunnable);
        countDown = 0;
    }

    @Override
    public void dismiss() {
        removeCallbacks(countDownRunnable);
        setVisibility(GONE);
    }
}
