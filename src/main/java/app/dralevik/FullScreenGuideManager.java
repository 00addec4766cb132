/*
 * Shows a guide text over the player with a countdown that updates every second. show() starts
 * only when start-play is on in config, the guide is not already shown, the player is playing, a
 * dialog checker is set with no dialog showing, the window is small and TalkBack is off. It then
 * makes the view visible, schedules a CountDownTask every 1000 ms and posts hideGuideRunnable for
 * 5000 ms later. The task runs on the Timer thread and shares countDownMillis, mainHandler and
 * countDownListener with this class; it calls back updateCountDownText and cancelTimers. hide()
 * removes the pending runnable, stops the timers and hides the view.
 */
package app.dralevik;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.widget.d_2;

import config2.ConfigCache;
import app.mediadetail.DialogStateChecker;
import com.google.android.exoplayer2.ExoPlayer;
import fullscreen.FullScreenController;
import id.AccessibilityHelper;
import id.Logger;
import app.videoplay.PlayerProxyImpl;

import com.ralsadex.uicompat.TCLTextView;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;

import java.util.Timer;

public final class FullScreenGuideManager {

    /**
     * Has no methods, but show() casts any set instance to DialogStateChecker, so any other
     * implementation fails with a ClassCastException.
     */
    public interface DialogChecker {

    }

    /**
     * CountDownTask casts the set listener to FullScreenTipCallback, so the listener must be of
     * that type.
     */
    public interface CountDownListener {

    }

    /**
     * show() casts the set proxy to PlayerProxyImpl to reach the fragment's player and its screen
     * controller.
     */
    public interface PlayerProxy {

    }
    public final TCLTextView guideView;
    /**
     * Timer ticks arrive on a background thread, so every view update is posted through this
     * main-looper handler.
     */
    public final Handler mainHandler;

    public PlayerProxy playerProxy;
    public CountDownListener countDownListener;
    public DialogChecker dialogChecker;

    public Timer adTimer;
    public CountDownTask countDownTask;

    /**
     * Remaining time in milliseconds. CountDownTask decrements it on the Timer thread, and
     * updateCountDownText reads it on the main thread.
     */
    public long countDownMillis;
    public String countDownFormat;
    /**
     * Blocks a second show() until hide() clears it.
     */
    public boolean guideShown;

    public final d_2 hideGuideRunnable;

    public FullScreenGuideManager(TCLTextView fullScreenGuideView) {
        guideView = fullScreenGuideView;
        mainHandler = new Handler(Looper.getMainLooper());
        countDownMillis = 5000L;
        countDownFormat = "";
        loadCountDownTime();
        hideGuideRunnable = new d_2(this, 2);
    }

    /**
     * Replaces the 5000 ms default only when start-play is on and the configured time is a
     * non-empty string of digits; for example, "8" gives 8000. A digit string too long for a long
     * makes parseLong throw, which is caught and logged, so the previous value stays.
     */
    public void loadCountDownTime() {
        final ConfigInfo configInfo = ConfigCache.config;
        if (configInfo != null && configInfo.isStartPlayOpen()
                && !TextUtils.isEmpty(configInfo.getStartPlayCountDownTime())
                && TextUtils.isDigitsOnly(configInfo.getStartPlayCountDownTime())) {
            try {
                final ConfigInfo tempConfigInfo = ConfigCache.config;
                if (tempConfigInfo != null) {
                    final String startPlayCountDownTime = tempConfigInfo.getStartPlayCountDownTime();
                    if (startPlayCountDownTime != null) {
                        countDownMillis = Long.parseLong(startPlayCountDownTime) * 1000;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

     public void show() {
         // the player state is read through the proxy's implementation
         Boolean isPlaying;
         if (playerProxy != null) {
             PlayerProxyImpl proxy = (PlayerProxyImpl) playerProxy;
             Logger.log("VideoPlayFragment", "isPlaying");
             ExoPlayer player = proxy.fragment.player;
             isPlaying = player != null ? player.isPlaying() : false;
         } else {
             isPlaying = null;
         }
         Boolean isSmallWindow;
         if (playerProxy != null) {
             PlayerProxyImpl proxy = (PlayerProxyImpl) playerProxy;
             Logger.log("VideoPlayFragment", "isSmallWindow");
             FullScreenController optionProxy = proxy.screenController;
             isSmallWindow = optionProxy != null ? optionProxy.isSmallScreen() : false;
         } else {
             isSmallWindow = null;
         }
         AccessibilityHelper accessibilityHelper = AccessibilityHelper.InstanceHolder.instance;
         // The nullable Boolean values built above feed only this log line; null means no proxy or
         // checker is set.
         Logger.log("FullScreenGuideManager"
                 , "show isPlaying=" + isPlaying
                 + " mOptionProxy?.isSmallWindow=" + isSmallWindow
                 + " isDialogShow=" + (dialogChecker != null
                         ? Boolean.valueOf(((DialogStateChecker) dialogChecker).isDialogShow()) : null)
                 + " isTalkBackEnabled=" + accessibilityHelper.isTalkBackOpen());

        final ConfigInfo configInfo = ConfigCache.config;

         // Each failed condition returns without touching the view or the timers.
         if (configInfo == null || !configInfo.isStartPlayOpen() || guideShown) return;
         boolean playing = false;
         if (playerProxy != null) {
             PlayerProxyImpl proxy = (PlayerProxyImpl) playerProxy;
             Logger.log("VideoPlayFragment", "isPlaying");
             ExoPlayer player = proxy.fragment.player;
             playing = player != null && player.isPlaying();
         }
         if (!playing) return;
         // A missing checker blocks the guide, just as a visible dialog does.
         if (dialogChecker == null || ((DialogStateChecker) dialogChecker).isDialogShow()) return;
         boolean smallWindow = false;
         if (playerProxy != null) {
             PlayerProxyImpl proxy = (PlayerProxyImpl) playerProxy;
             Logger.log("VideoPlayFragment", "isSmallWindow");
             FullScreenController optionProxy = proxy.screenController;
             smallWindow = optionProxy != null && optionProxy.isSmallScreen();
         }
         if (!smallWindow) return;
         if (accessibilityHelper.isTalkBackOpen()) return;

        Logger.log("FullScreenGuideManager", "show");
        // The start-play text becomes the format string, whose first "%s" receives the seconds
        // left.
        countDownFormat = String.valueOf(configInfo.getStartPlayText());
        guideView.setVisibility(View.VISIBLE);
        countDownTask = new CountDownTask(this);
        adTimer = new Timer();
        // A zero delay runs the first tick at once, so the first text already shows one second
        // less than countDownMillis held.
        adTimer.schedule(countDownTask, 0L, 1000L);
         // The delay is a fixed 5000 ms and does not depend on the configured countdown.
         mainHandler.postDelayed(hideGuideRunnable, 5000L);
         guideShown = true;
    }

    public void hide() {
        final ConfigInfo configInfo = ConfigCache.config;
        // With config missing or start-play off, hide() does nothing and guideShown stays set.
        if (configInfo == null || !configInfo.isStartPlayOpen()) return;
        Logger.log("FullScreenGuideManager", "hide");
        // Removing the pending runnable stops an earlier show() from acting on a later one.
        mainHandler.removeCallbacks(hideGuideRunnable);
        cancelTimers();
        guideView.setVisibility(View.GONE);
        guideShown = false;
    }

    /**
     * Both the timer and the task are cancelled and nulled, so repeated calls are harmless and the
     * next show() creates fresh ones.
     */
    public void cancelTimers() {
        Logger.log("FullScreenGuideManager", "stopAdTimer");
        if (adTimer != null) {
            adTimer.cancel();
        }
        adTimer = null;
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        countDownTask = null;
    }

    public void updateCountDownText() {
        // indexOf gives -1 when the format has no "%s".
        int firstIndexOf = countDownFormat.indexOf("%s", 0);

        String simpleText = String.format(countDownFormat, countDownMillis / 1000);

        SpannableString richText = new SpannableString(simpleText);

        final long fullScreenCountTime = countDownMillis;

        ForegroundColorSpan countTimeSpan = new ForegroundColorSpan(Color.parseColor("#FF98BAFF"));

        final String countDownTimeString = String.valueOf(fullScreenCountTime / 1000);

        // The span starts one character before the placeholder and ends after the number. For
        // example, with format "Go %s" and 4000 ms, indexOf is 3, the text is "Go 4" and the span
        // [2,4) covers " 4". Without "%s", the start is -2 and no span is set.
        int replaceIndexStart = firstIndexOf - 1;
        int replaceIndexEnd = firstIndexOf + countDownTimeString.length();

        Logger.log("FullScreenGuideManager", "fullScreenCountTime= " + fullScreenCountTime
                + " replaceIndexStart=" + replaceIndexStart
                + " replaceIndexEnd=" + replaceIndexEnd
                + " countDownTimeString.length=" + countDownTimeString.length());



        if (replaceIndexStart >= 0 && replaceIndexEnd >= 0) {
            richText.setSpan(countTimeSpan, replaceIndexStart, replaceIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        guideView.setText(richText);
    }
}
