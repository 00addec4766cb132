/*
 * Observes the lifecycle of the whole process. Coming to the foreground sends a report, and going
 * to the background pauses the VOD player if one exists.
 */
package com.ralsadex.waterfall.overseas.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bi.Reporter;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;

import id.Logger;
import app.shared.launcher.core.player.vod.VodPlayer;

/**
 * 处理App在前后台的监听
 */
public class ProcessObserver implements DefaultLifecycleObserver {

    private static final String TAG = "ProcessObserver";

    /**
     * Registers itself with ProcessLifecycleOwner on construction, so creating an instance is all
     * that is needed; each extra instance adds another observer.
     */
    public ProcessObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }



    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Logger.debug(TAG, "App has been put to foreground");
        if (!LauncherApp.getInstance().skipForegroundReport) {
            // The second value is "videoDetailsApp" when backFromVideoDetails is set and "home"
            // otherwise. Clearing the flag afterwards makes the next resume report home unless the
            // flag is set again.
            Reporter.report("344C65C889", LauncherApp.getInstance().backFromVideoDetails ? "videoDetailsApp" : "home");
            LauncherApp.getInstance().backFromVideoDetails = false;
        }

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Logger.debug(TAG, "App has been pushed to background");
        VodPlayer vodPlayer = (VodPlayer) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.VOD);
        if (vodPlayer != null) {
            vodPlayer.pause();
        }
    }
}
