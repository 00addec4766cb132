/*
 * Tracks the whole app moving between foreground and background through the process lifecycle; the
 * constructor registers the observer. onResume stamps the start time and date and sends a
 * foreground report. On a warm return with channel data loaded, it also refreshes live
 * subscriptions. onStop stops the shared player and sends a usage report through dealStop, built
 * from that start time. It then clears per-session state held on LauncherApp, the ad session, the
 * live subscribe handler and the accessibility helper.
 */
package com.ralsadex.waterfall.overseas.os.lifecycle;

import android.os.SystemClock;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import config2.ConfigCache;

import ic.ChannelDataHolder;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;

import device.AppConfig;

import agreement.AgreementUtils;
import common.DateUtils;

import java.util.List;

import app.player.holder.VideoPlayerHolder;

import ad.core.AdSession;

import live.subscribe.ui.LiveSubscribeHandler;

import schedule.CallbackHolder;

import id.AccessibilityHelper;
import id.AccessibilityStateListener;
import id.Logger;
import id.SpUtils;

public class ProcessObserver implements DefaultLifecycleObserver {

    private static final String TAG = "ProcessObserver";

    private String mOnResumeDateTime = "";

    /**
     * elapsedRealtime at the last onResume. It is 0 until then, so a stop before any resume
     * measures from device boot.
     */
    private long mOnResumeTime;

    public ProcessObserver() {
        init();
    }

    public void dealStop() {
        long nowTime = SystemClock.elapsedRealtime();
        String now_date = DateUtils.getCurrentDateTime();
        // Milliseconds to whole seconds, truncated: a resume at 10,000 ms and a stop at 75,500 ms
        // give 65.
        long duration = (long) ((nowTime - mOnResumeTime) / 1000.0f);
        String subtitle = LauncherApp.getInstance().lastSelectSubtitle;
        String language = LauncherApp.getInstance().lastSelectLanguage;
        String source = LauncherApp.getInstance().lastSelectSource;

        // Integer division, so 90,500 gives 90.
        long maxHeightM = (LauncherApp.getInstance().lastVideoHeightQualityMax / 1000);
        // Elapsed whole seconds minus maxHeightM, kept from going negative: 65 - 90 is clamped to
        // 0.
        long agreementTime = ((nowTime - mOnResumeTime) / 1000) - maxHeightM;
        if (agreementTime < 0) {
            agreementTime = 0L;
        }
        // The count passed matches the nine values in the array.
        BIReporter.formatParamsAndReport("3JK9IJCYT7", 9, new String[]{
                mOnResumeDateTime, now_date,
                String.valueOf(duration),
                AppConfig.getInstance().clientId,
                subtitle,
                String.valueOf(maxHeightM),
                String.valueOf(agreementTime),
                source,
                language,
        });

    }


    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Log.v(TAG, "App has been pushed to background");
        AgreementUtils.cachedInfo = null;
        VideoPlayerHolder playerHolder = (VideoPlayerHolder) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.OTHER);

        if (playerHolder != null) {
            playerHolder.stop();
        }
        // Must run before lastVideoHeightQualityMax is reset below, because the report reads it.
        dealStop();
        AdSession.getInstance().requestCounter.set(0);

        // Cleared so that the next onResume counts as a warm return and may refresh subscriptions.
        LauncherApp.getInstance().mainInitialized = false;
        LauncherApp.getInstance().lastVideoHeightQualityMax = 0;
        LiveSubscribeHandler liveSubscribeHandler = LauncherApp.getInstance().playerHelper;

        CallbackHolder callbackHolder = liveSubscribeHandler.taskQueue;

        List mTaskQueue = (List) callbackHolder.tasks;
        // Drops pending subscribe tasks, and removeCallbacksAndMessages(null) removes every queued
        // message on that handler, so none run after the app has left the foreground.
        mTaskQueue.clear();

        callbackHolder.handler.removeCallbacksAndMessages(null);
        liveSubscribeHandler.currentDialog = null;

        // The stored consent flags are reset only when privacy consent is required but has not
        // been given.
        if (AgreementUtils.isPrivacyRequired() && !AgreementUtils.isPrivacyAccepted()) {
            SpUtils.edit(LauncherApp.getInstance().application, "sp_name_legal_config")
                    .putInt("privacy_re_shown", 0)
                    .putBoolean("privacyStatus", false)
                    .commit();
        }


        AccessibilityHelper instance = AccessibilityHelper.Holder.INSTANCE;

        AccessibilityStateListener mAccessibilityStateListener = instance.stateListener;

        // Unregisters and forgets the accessibility listener only when both it and the manager are
        // present; otherwise the helper is left unchanged.
        if (mAccessibilityStateListener != null) {
            AccessibilityManager accessibilityManager = instance.accessibilityManager;
            if (accessibilityManager != null) {
                accessibilityManager.removeAccessibilityStateChangeListener(mAccessibilityStateListener);
                instance.accessibilityManager = null;
                instance.stateListener = null;

            }
        }

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Log.v(TAG, "App has been put to foreground");
        // Set on every return to the foreground, before dealStop later reads it.
        LauncherApp.getInstance().lastSelectLanguage = "4";
        mOnResumeDateTime = DateUtils.getCurrentDateTime();
        mOnResumeTime = SystemClock.elapsedRealtime();

        boolean mProtocolAgreed = SpUtils.getBoolean(LauncherApp.getInstance().application, "sp_name_legal_config", "ad_track");
        // The last value is 0 only when an age is set and its level is below 2: level 1 gives 0,
        // and no age gives 1.
        BIReporter.formatParamsAndReport("39C0C45B53", 4, new String[]{
                AppConfig.getInstance().hostId,
                AgreementUtils.isPrivacyAccepted() ? "1" : "0",
                mProtocolAgreed ? "1" : "0",
                (AgreementUtils.isAgeSet() && AgreementUtils.getAgeLevel() < 2) ? "0" : "1"
        });

        // A warm return after onStop cleared mainInitialized. Subscriptions are refreshed only if
        // channel groups are already loaded.
        if ((ChannelDataHolder.presenter != null) && !LauncherApp.getInstance().mainInitialized) {
            ConfigCache ins = ConfigCache.INSTANCE;
            if (ChannelDataHolder.channelGroups != null) {
                Logger.log(TAG, "warm launch and epg loaded, refresh subscribe");

                LauncherApp.getInstance().playerHelper.refreshSubscribe();
            }

        }
    }

    public void init() {

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
}
