/*
 * Shows a full-screen splash with a background image and, when a video URL is set, plays a short
 * preview through a player built by the TelroVex player factory, then hides itself and notifies
 * listeners. Control runs through three runnables posted on this view's queue. playbackTask builds
 * a player and arms a 5000 ms hide. A completion or result callback queues playbackTask again and,
 * the first time, moves the pending hide to 300 ms. hideTask releases the player, tears down the
 * view and reports dismissal. The player field and restartHideArmed are the state these steps
 * share.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.ff.component.telrovex.TelroVexSDK;
import com.ralsadex.ff.component.telrovex.data.MediaInfo;
import com.ralsadex.ff.component.telrovex.data.ResultCode;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.telrovex.tuniplayer.TUniBasePlayer;
import com.ralsadex.telrovex.tuniplayer.TTelroVexFactory;
import com.ralsadex.waterfall.overseas.HomeViewManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.main.MainActivity;

import display.DisplayViewCallback;

import factory.PlayerFactory;

import id.Logger;

import app.base.BasePlayer;
import app.base.PlayerListener;

import agreement.AgreementUtils;

public class SplashViewV2 extends FrameLayout {

    private static final String TAG = "SplashViewV2";
    public ImageView backgroundImage;
    public SplashCallback listener;
    //预览
    public String videoUrl;
    public FrameLayout playerContainer;
    /**
     * The current player. startPreviewPlay releases the previous one before creating the next, and
     * hidePreview releases it, so at most one instance is held at a time.
     */
    public TUniBasePlayer player;

    /**
     * Set by the first restartPlayback and never cleared. Once set, playPreview stops re-arming
     * the 5000 ms hide, so the 300 ms hide stands.
     */
    private boolean restartHideArmed;

    /**
     * Indeterminate white spinner built in code rather than in the layout. It is visible from
     * setup only for the two icons that show it, and is hidden 200 ms after the player reports
     * ready.
     */
    public ProgressBar loadingBar;

    /**
     * Wrapping the static helpers in fixed runnables lets them be posted and later removed by
     * identity, which is how playPreview and restartPlayback cancel an earlier posting of the same
     * task.
     */
    public final Runnable startPlaybackTask = () -> fadeOut(this);

    public final Runnable playbackTask = () -> playPreview(this);

    public final Runnable hideTask = () -> hidePreview(this);

    public SplashViewV2(@NonNull Context context) {
        super(context);
        setUp(context);

    }

    public SplashViewV2(@NonNull Context context,
                        @Nullable AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }


    /**
     * Checks only this view's own visibility flag. The framework version also requires every
     * ancestor to be visible and the view to be attached.
     */
    @Override
    public final boolean isShown() {
        return getVisibility() == VISIBLE;
    }

    private void setUp(Context context) {
        Logger.debug(TAG, "setUp");

        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below find the image and the player container.
        LayoutInflater.from(context).inflate(R.layout.splashing_view, this);
        backgroundImage = findViewById(R.id.iv_bg_splashing);
        playerContainer = findViewById(R.id.player_view);

        loadingBar = new ProgressBar(context);
        ColorStateList colorStateList = ColorStateList.valueOf(Color.WHITE);
        loadingBar.setIndeterminateTintList(colorStateList);

        // The dimension is cast to int, dropping any fraction of a pixel. The spinner is square,
        // centred horizontally at the bottom edge, with the given margin.
        int size = (int) context.getResources()
                .getDimension(R.dimen.splash_loading_progress);
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.bottomMargin = (int) context.getResources()
                .getDimension(R.dimen.splash_loading_bottom_margin);
        loadingBar.setVisibility(GONE);
        addView(loadingBar, params);

        AgreementUtils.init();

        // Only the TCL channel icon gets a video URL, and its picture is set with
        // setImageResource. Every other icon sets its picture as the background instead and leaves
        // videoUrl unchanged.
        int resId = R.drawable.tcl_channel_splash;
        if (LauncherApp.getInstance().icon == LauncherApp.ICON.ICON_TCL_CHANNEL) {
            videoUrl = "file:///android_asset/tc_logo_h264.mp4";
            backgroundImage.setImageResource(resId);
            Logger.debug(TAG, "local config");
        } else {
            // The gala view and channel icons also show the spinner. Any other icon falls back to
            // the TCL channel picture without it.
            switch (LauncherApp.getInstance().icon) {
                case ICON_GALA_VIEW: {
                    resId = R.drawable.galaview_splash;
                    loadingBar.setVisibility(VISIBLE);
                }
                break;
                case ICON_CHANNEL: {
                    resId = R.drawable.channel_splash;
                    loadingBar.setVisibility(VISIBLE);
                }
                break;
                default: {
                    resId = R.drawable.tcl_channel_splash;
                }
                break;
            }

            backgroundImage.setBackgroundResource(resId);
        }
    }

    /**
     * Fades the player container from opaque to transparent over 300 ms. No fill-after is set, so
     * the container's own alpha is untouched once the animation ends.
     */
    public static void fadeOut(SplashViewV2 self) {
        Animation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(300);
        Logger.debug(TAG, "splashing startAnimation");
        self.playerContainer.startAnimation(anim);
    }

    /**
     * The checked exceptions declared by startPreviewPlay are rethrown unchecked, so this can run
     * inside a Runnable.
     */
    public static void playPreview(SplashViewV2 self) {
        try {
            self.startPreviewPlay();
            if (!self.restartHideArmed) {
                self.removeCallbacks(self.hideTask);
                // Until a restart arms the short hide, re-arming the hide task on every playback
                // attempt means the splash is dismissed 5000 ms after the most recent start, not
                // the first one. Removing the previous posting first keeps only one hide pending.
                self.postDelayed(self.hideTask, 5000);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The listener is detached before stop and release, so a late completion or result no longer
     * reaches restartPlayback. The views are then removed and the splash hidden before anyone is
     * told it has gone.
     */
    public static void hidePreview(SplashViewV2 self) {

        if (self.player != null) {
            self.player.setOnPlayerListener(null);
            self.player.stop();
            self.player.release();
            self.playerContainer.removeAllViews();
            self.playerContainer.setVisibility(GONE);

        }
        // Removes every child, including the background image, the player container and the
        // spinner.
        self.removeAllViews();
        self.setVisibility(GONE);

        // Each splash listener registered with the home view manager is told of the dismissal. The
        // size check only skips the loop when the list is empty.
        if (LauncherApp.getInstance().homeViewManager != null) {
            HomeViewManager homeViewManager = LauncherApp.getInstance().homeViewManager;
            if (homeViewManager.splashListeners.size() > 0) {
                for (HomeViewManager.SplashListener splashListener : homeViewManager.splashListeners) {
                    splashListener.onSplashDismiss();
                }
            }
        }
        // SplashCallback declares no methods, so the listener is cast to MainActivity to report
        // completion with code 0.
        if (self.listener != null) {
            ((MainActivity) self.listener).onSplashFinished(0);
        }
    }

    /**
     * 现在开机预览播放
     */
    public final void startPreviewPlay() throws IllegalAccessException, InstantiationException {

        Logger.debug(TAG, "startPreviewPlay: " + videoUrl);
        PlayerFactory<?> telroVexFactory = TelroVexSDK.getPlayerFactory(TTelroVexFactory.class);
        // Each call stops and releases the previous player before creating a new one.
        if (player != null) {
            player.setOnPlayerListener(null);
            player.stop();
            player.release();
        }
        // The factory result is cast to TUniBasePlayer, and every later call in this class relies
        // on that type.
        player = (TUniBasePlayer) telroVexFactory.create(getContext(), false);
        player.setPlayType(3);
        player.setSurfaceType(0, true);

        player.setOnDisplayViewCallback(new DisplayViewCallback(this));
        player.setOnPlayerListener(new PlayerListener() {
            @Override
            public void onPlayerInitComplete(@Nullable BasePlayer player) {
                PlayerListener.super.onPlayerInitComplete(player);
                Logger.debug(TAG, "onPlayerInitComplete");
            }

            @Override
            public void onVideoComplete(@Nullable BasePlayer player) {
                PlayerListener.super.onVideoComplete(player);
                Logger.debug(TAG, "onVideoComplete");
                restartPlayback();
            }

            public void onVideoLoading() {
                LogUtils.log(5, "TTelroVex_OnPlayerListener", "onVideoLoading");
                Logger.debug(TAG, "onVideoLoading");
            }

            @Override
            public void onVideoSizeChanged(@Nullable BasePlayer player, int width, int height) {
                PlayerListener.super.onVideoSizeChanged(player, width, height);
                Logger.debug(TAG, "onVideoSizeChanged");
            }

            @Override
            public void onVideoFirstFrame2(@Nullable BasePlayer player) {
                PlayerListener.super.onVideoFirstFrame2(player);
                Logger.debug(TAG, "onVideoFirstFrame");
            }

            @Override
            public void onBufferingUpdate(@Nullable BasePlayer player, int percent) {
                PlayerListener.super.onBufferingUpdate(player, percent);
                Logger.debug(TAG, "onBufferingUpdate");
            }


            @Override
            public void onPrepared(@Nullable BasePlayer player) {
                // The player is started as soon as preparation finishes. The outer field is used
                // because the callback argument is nullable.
                PlayerListener.super.onVideoPrepared(player);
                Logger.debug(TAG, "onVideoPrepared");
                SplashViewV2.this.player.start();
            }

            @Override
            public void onPlayerReady() {
                LogUtils.log(5, "TTelroVex_OnPlayerListener", "onVideoStartPlaying");
                Logger.debug(TAG, "onVideoStartPlaying");
                // hide the loading indicator shortly after the video starts
                SplashViewV2.this.postDelayed(() -> loadingBar.setVisibility(GONE), 200L);
            }

            @Override
            public void onSeekCompleted(@Nullable BasePlayer player) {
                PlayerListener.super.onSeekCompleted(player);
                Logger.debug(TAG, "onSeekCompleted");
            }

            @Override
            public void onResult(@NonNull ResultCode resultCode, int errCode, int key) {
                Logger.debug(TAG, "onError");
                // Every result triggers restartPlayback, whatever errCode and key hold. The log
                // line follows the restart call.
                restartPlayback();
                LogUtils.log(6, "TTelroVex_OnPlayerListener", "onError " + resultCode.getMessage());
            }

            @Override
            public void onDroppedVideoFrames(@Nullable BasePlayer player, int droppedTotalFrames,
                                             long timeElapsed) {
                PlayerListener.super.onDroppedVideoFrames(player, droppedTotalFrames, timeElapsed);
                Logger.debug(TAG, "onDroppedVideoFrames");
            }

            @Override
            public boolean onError(@NonNull ResultCode resultCode) {
                // Only logs and returns false. Unlike onResult, this does not restart playback.
                Logger.debug(TAG, "onInfo");
                LogUtils.log(5, "TTelroVex_OnPlayerListener", "onInfo " + resultCode.getMessage());
                return false;
            }
        });
        // The order is init, then data source, then prepare. Preparation completing reaches
        // onPrepared, which starts playback.
        player.init();

        MediaInfo dataSource = new MediaInfo(videoUrl);
        player.setDataSource(dataSource);
        player.prepare();
    }


    /**
     * Stores the callback that hidePreview reports to. Null skips that notification.
     */
    public void setListener(SplashCallback listener) {
        this.listener = listener;
    }

    /**
     * Called on both video completion and player result, so the preview is not looped. A new play
     * is queued at once and the splash hides 300 ms after the first restart, replacing any hide
     * still pending from playPreview.
     */
    public final void restartPlayback() {
        // Removing before posting keeps at most one playback pending, so a completion and a result
        // arriving together start a single new player.
        removeCallbacks(playbackTask);
        postDelayed(playbackTask, 0L);

        if (!restartHideArmed) {
            restartHideArmed = true;
            // Example: if playPreview armed the hide at 0 ms and the video completes at 2000 ms,
            // the hide moves to 2300 ms. A second completion leaves it there because the flag is
            // already set.
            removeCallbacks(hideTask);
            postDelayed(hideTask, 300L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Only the superclass behaviour runs on detach. Posted tasks and the player are left as
        // they were.
        super.onDetachedFromWindow();

    }


    /**
     * Has no methods. hidePreview expects the instance passed to setListener to be a MainActivity.
     */
    public interface SplashCallback {
    }
}
