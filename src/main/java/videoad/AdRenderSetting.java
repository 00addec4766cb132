/*
 * Drives the ad overlay views: a remind countdown before an ad, a duration countdown and a skip
 * button during an ad, and a pause-ad view created on demand. The render methods take a
 * VideoAdInfo whose position field selects the case: 2 triggers the remind countdown, and 3 is
 * excluded from the playing overlays and resets the pause view when the ad ends. The class listens
 * to its own countdown views and forwards skip and will-play events to the AdRenderCallback in
 * listener. VideoAdController sets that listener to itself during setup, where it also places
 * these views in the host container.
 */
package videoad;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.VideoAdInfo;
import device.ConfigValues;
import id.Logger;

import com.ralsadex.ff.component.ad.overseas.info.AdsInfo;
import com.ralsadex.videoad.R;
import com.ralsadex.videoad.widget.DefaultCountingDownView;
import com.ralsadex.videoad.widget.PauseAdView;
import com.ralsadex.videoad.widget.SkipButtonCountingDownView;

/**
 * 该类用于渲染广告View。
 */
public abstract class AdRenderSetting implements CountingView.CountingViewListener, PauseAdView.PauseAdViewEventListener {
    public DefaultCountingDownView remindCountView;
    public SkipButtonCountingDownView skipButtonView;
    public DefaultCountingDownView durationCountView;
    public PauseAdView pauseAdView;
    public FrameLayout container;
    public AdRenderCallback listener;
    public boolean showAdCountView = true;
    public boolean viewsInitialized;
    public boolean adCountViewVisible;
    public Context context;

    /**
     * An Application context is only logged, not rejected. The views are built here so they exist
     * before setup adds them to a container. Only the remind and skip views get this class as
     * listener, so finished countdowns and skip clicks are reported only by those two.
     */
    public AdRenderSetting(Context context) {
        if (context instanceof Application) {
            Log.v("VideoAdRenderSetting", "You can not use application context ,will cause memory leak");
        }
        this.context = context;
        remindCountView = new DefaultCountingDownView(context);
        remindCountView.setCountingString(context.getString(R.string.advertise_remind_counting));
        remindCountView.setCountingViewListener(this);
        durationCountView = new DefaultCountingDownView(context);
        durationCountView.setCountingString(context.getString(R.string.ad_duration_count_down));
        skipButtonView = new SkipButtonCountingDownView(context);
        skipButtonView.setCountingViewListener(this);
    }

    /**
     * Acts only for the skip button: it hides itself and the duration countdown, then reports the
     * skip. Clicks from any other view are ignored.
     */
    @Override
    public final void onSkipClicked(final CountingView view) {
        if (view == skipButtonView) {
            view.dismiss();
            view.skip();
            if (durationCountView != null) {
                durationCountView.dismiss();
            }
            if (listener != null) {
                listener.onSkip();
            }
        }
    }

    /**
     * Only the remind countdown reaching zero has an effect: it is hidden and the callback is told
     * the ad will play. Other views finishing are only logged.
     */
    @Override
    public final void onCountDownFinished(final CountingView view) {
        Logger.log("VideoAdRenderSetting", "on count down finished");
        if (view == remindCountView) {
            Logger.log("VideoAdRenderSetting", "ad will play");
            remindCountView.dismiss();
            if (listener != null) {
                listener.onAdWillPlay();
            }
        }
    }

    public final boolean isRemindCountShowing() {
        if (remindCountView != null) {
            return remindCountView.counting;
        }
        return false;
    }

    /**
     * Starts the remind countdown at 5 only for a position 2 ad, and only when it is not already
     * counting, so repeated calls during the countdown don't restart it. With the count view
     * turned off the countdown still runs hidden, so onAdWillPlay still fires.
     */
    public final void renderBeforeAd(VideoAdInfo adInfo) {
        Logger.log("VideoAdRenderSetting", "start render before ad : " + adInfo + "mIsShowAdCountView" + showAdCountView);
        if (adInfo != null && adInfo.position == 2 && remindCountView != null && !remindCountView.counting) {
            Logger.log("VideoAdRenderSetting", "Start ad remind count down");
            if (showAdCountView) {
                remindCountView.setVisibility(View.VISIBLE);
            } else {
                remindCountView.dismiss();
            }
            remindCountView.countDown = 5;
            remindCountView.counting = true;
            // Dropping any queued tick first keeps a single countdown loop running.
            remindCountView.removeCallbacks(remindCountView.countDownRunnable);
            remindCountView.post(remindCountView.countDownRunnable);
        }
    }

    /**
     * Stops and hides every overlay for any ad, and also resets the pause view for a position 3
     * ad.
     */
    public final void renderOnAdEnd(VideoAdInfo adInfo) {
        Logger.log("VideoAdRenderSetting", "renderOnAdEnd");
        if (durationCountView != null) {
            durationCountView.stopCounting();
            durationCountView.dismiss();
        }

        if (skipButtonView != null) {
            skipButtonView.clearFocus();
            skipButtonView.dismiss();
        }

        if (remindCountView != null) {
            remindCountView.stopCounting();
            remindCountView.dismiss();
        }

        if (adInfo != null && adInfo.position == 3 && this.pauseAdView != null) {
            this.pauseAdView.reset();
        }
    }


    /**
     * @param adInfo        VideoAdInfo
     * @param currentPos, unit TimeUnit.MILLISECONDS
     * @param totalDuration,unit TimeUnit.MILLISECONDS
     */
    public final void renderOnAdPlaying(VideoAdInfo adInfo, final long currentPos, final long totalDuration) {
        Logger.log("VideoAdRenderSetting", "renderOnAdPlaying mIsShowAdCountView=" + showAdCountView);
        if (adInfo != null && adInfo.position != 3 && durationCountView != null) {
            if (showAdCountView) {
                durationCountView.setVisibility(View.VISIBLE);
            } else {
                durationCountView.dismiss();
            }

            // Remaining seconds, rounded to the nearest: a 15000 ms ad at 4400 ms leaves 10.6 s,
            // shown as 11.
            int remain = Math.round((totalDuration - currentPos) * 1.0f / 1000.0f);
            // With several ads in the group, the text is formatted from index, count and remaining
            // seconds. A single ad uses the plain countdown string through countDown and
            // refresh().
            if (adInfo.count > 1) {
                durationCountView.setCountingString(context.getString(R.string.ad_duration_count_down_with_multi_ads));
                String[] args = {String.valueOf(adInfo.index), String.valueOf(adInfo.count),
                        String.valueOf(remain)};
                // With an empty format string the text is left unchanged.
                if (!TextUtils.isEmpty(durationCountView.countingFormat)) {
                    durationCountView.countingTextView.setText(
                            String.format(durationCountView.countingFormat, (Object[]) args));
                }
            } else {
                durationCountView.setCountingString(context.getString(R.string.ad_duration_count_down));
                durationCountView.countDown = remain;
                durationCountView.refresh();
            }
        }

        if (adInfo != null && adInfo.position != 3) {
            Logger.log("VideoAdRenderSetting", "rendering on ad playing : " + adInfo);
            // Only skippable ads touch the skip button, and a zero or negative flags value only
            // refreshes it.
            if (skipButtonView != null && adInfo.skippable) {
                if (adInfo.flags > 0) {
                    Logger.log("VideoAdRenderSetting", "start skip counting  : " + currentPos);
                    // flags holds the skip offset in seconds; if it exceeds the ad length in
                    // seconds it becomes max(5, length in seconds - 3).
                    int skipSeconds = adInfo.flags;
                    // For example, flags 30 with a 20000 ms ad gives max(5, 20 - 3) = 17 seconds.
                    if (skipSeconds * 1000L > totalDuration) {
                        skipSeconds = (int) Math.max(5L, totalDuration / 1000L - 3L);
                    }
                    // Only the first ad of the group restarts the skip countdown; later ads only
                    // refresh the button.
                    if (adInfo.isFirst()) {
                        skipButtonView.setVisibility(View.VISIBLE);
                        // At 4400 ms with a 17 s offset this is round(12.6) = 13 seconds. Once the
                        // offset has passed the value is negative, and the button is only
                        // refreshed.
                        int skipRemain = Math.round((skipSeconds * 1000.0f - currentPos) / 1000.0f);
                        if (skipRemain >= 0) {
                            skipButtonView.startCountDown(skipRemain);
                        } else {
                            skipButtonView.refresh();
                        }
                    } else {
                        skipButtonView.refresh();
                    }
                } else {
                    skipButtonView.refresh();
                }
            }
        }
    }

    /**
     * Re-posts the tick runnable to continue a paused countdown, only while one is in progress
     * with a non-negative count; resumeDurationCount does the same for the duration view.
     */
    public final void resumeRemindCount() {
        if (remindCountView != null && remindCountView.counting && remindCountView.countDown >= 0) {
            remindCountView.post(remindCountView.countDownRunnable);
        }
    }

    public final void resumeDurationCount() {
        if (durationCountView != null && durationCountView.counting && durationCountView.countDown >= 0) {
            durationCountView.post(durationCountView.countDownRunnable);
        }
    }

    /**
     * Creates the pause view once on the first call with a container, hidden at the top end; with
     * no container and no prior view, the info is not bound.
     */
    public final void showPauseAd(AdsInfo info) {
        FrameLayout container = this.container;
        if (this.pauseAdView == null && container != null) {
            this.pauseAdView = new PauseAdView(container.getContext());
            int width = (int) container.getResources().getDimension(R.dimen.ad_pause_view_width);
            int height = (int) container.getResources().getDimension(R.dimen.ad_pause_view_height);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            lp.gravity = Gravity.END | Gravity.TOP;
            // Pinned to the top end, with the same ConfigValues margin on top and right.
            lp.topMargin = lp.rightMargin = ConfigValues.Value40;
            container.addView(this.pauseAdView, lp);
            this.pauseAdView.setPauseAdViewEventListener(this);
            // Added hidden; this method itself never makes it visible.
            this.pauseAdView.setVisibility(View.GONE);
        }

        // adCountViewVisible, mirrored from the controller's showAdCountView, is bound together
        // with the info.
        if (info != null && this.pauseAdView != null) {
            this.pauseAdView.bindAdInfo(info, this.adCountViewVisible);
        }
    }


    public interface AdRenderCallback {

        /**
         * 点击跳过回调
         */
        void onSkip();

        /**
         * 广告即将播放回调
         */
        void onAdWillPlay();

        default void onCountViewDismissed() {
        }
    }
}
