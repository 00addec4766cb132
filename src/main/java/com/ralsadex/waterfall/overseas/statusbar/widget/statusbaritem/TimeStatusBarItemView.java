/*
 * Shows the current time as text and releases the time source when destroyed. The constructor
 * creates a TimeManager, shows its current timeString and attaches a TimeStatusListener built
 * around this view, and updateTime replaces the text. onDestroy cancels the manager's timer and
 * task and clears its listener, so the manager no longer holds a reference to this view.
 */
package com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import app.time.TimeManager;

import lifecycle.Lifecycle2;

import statusbar.TimeStatusListener;

import com.ralsadex.uicompat.TCLTextView;

import id.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description 顶部时间状态UI
 */
public final class TimeStatusBarItemView extends TCLTextView implements Lifecycle2 {
    public static final int DEFAULT_VALUE = 0;
    public final Handler handler;
    public TimeManager timeManager;

    public TimeStatusBarItemView(Context context) {
        this(context, null);
    }

    @Override
    public final void onCreate() {
        Logger.log("TimeStatusBarItemView", "onCreate");
    }

    @Override
    public final void onDestroy() {
        Logger.log("TimeStatusBarItemView", "onDestroy");
        TimeManager manager = this.timeManager;
        Logger.log("TimeManager", "destroy");
        // Each reference is null-checked and then cleared, so a second onDestroy finds nulls and
        // does nothing more.
        Timer timer = manager.timer;
        if (timer != null) {
            timer.cancel();
        }
        manager.timer = null;
        TimerTask timerTask = manager.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        manager.timerTask = null;
        manager.listener = null;
    }

    public final void updateTime(String timeString) {
        Logger.log("TopStatusBar", "changeTimeState timeString=" + timeString);
        setText(timeString);
    }

    public TimeStatusBarItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.timeManager = new TimeManager();
        this.handler = new Handler(Looper.getMainLooper());
        // Shows the manager's initial string before the listener is attached.
        updateTime(this.timeManager.timeString);
        this.timeManager.listener = new TimeStatusListener(this);
    }
}
