/*
 * Builds and drives an on-screen playback overlay for a remote-controlled video screen. It has a
 * top strip with the title, episode, rating and a back-key hint, a centred pause icon, and a
 * bottom bar with seek progress and recommendations. It listens to a VideoPlayer and polls the
 * player's position with a Runnable that reschedules itself, pushing formatted times and progress
 * into the bottom bar. dispatchKeyEvent intercepts D-pad and media keys to keep the bar up, seek
 * in 10-second steps, or pause and resume playback. A shared ControllerBarConfig decides which
 * parts may show and whether keys and seeking work, and a delayed task hides the overlay after
 * five seconds.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.e_2;

import com.google.android.exoplayer2.ui.o_2;
import com.google.android.gms.internal.ads.RtlCheck;
import com.google.android.gms.internal.ads.KeyCodeMatch;
import com.google.common.collect.r4_2;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.Classification;
import com.ralsadex.waterfall.overseas.bean.ClassificationsBean;
import com.ralsadex.waterfall.overseas.bean.RecommendData;
import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;
import com.ralsadex.waterfall.overseas.player.v2.VideoPlayFragment;
import com.ralsadex.waterfall.overseas.widget.player.VideoSeekBar;
import com.ralsadex.waterfall.overseas.widget.player.recommend.VideoBottomControllerBar;

import ad.AdController;
import id.Logger2;
import util.StringBuilderFactory;
import control.HoldSeekCallback;
import app.player.Player;
import app.player.holder.BasePlayerHolder;
import id.AccessibilityHelper;
import span.CenterImageSpan;
import subtitle.SubtitleSwitcher;
import timer.LoopTimer;
import constants.AnimationConstants;
import util.ManufacturerUtil;

import java.util.List;
import java.util.Objects;

/**
 * Registers itself as the bottom bar's seek, play/pause and next/previous listener, and as a
 * listener of whichever player setPlayer hands it. All state lives in public fields, so other code
 * can read or replace it directly.
 */
public class VideoControlBar extends FrameLayout
        implements VideoBottomControllerBar.OnSeekOffsetListener,
                Player.PlayerListener,
                VideoBottomControllerBar.OnPlayPauseClickListener,
                VideoBottomControllerBar.OnNextLastClickListener {

    /**
     * Passed to KeyCodeMatch.isAnyOf with each ACTION_DOWN event to decide whether the press should keep the bar
     * up through scheduleHideControlBar. Rewind is absent here even though it is a seek key.
     */
    public static int[] controlKeyCodes =
            new int[] {
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_MEDIA_PAUSE,
                KeyEvent.KEYCODE_MEDIA_PLAY,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
            };
    /**
     * Checked the same way to start a 10-second seek. D-pad left and right seek only while the
     * progress layout holds focus and seeking is enabled, and their direction swaps in
     * right-to-left layouts.
     */
    public static int[] seekKeyCodes =
            new int[] {
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
                KeyEvent.KEYCODE_MEDIA_REWIND
            };

    /**
     * setControllerBarConfig replaces this object as a whole, while the other setters change the
     * current instance in place. A config object passed in earlier therefore keeps receiving later
     * changes.
     */
    public ControllerBarConfig controllerBarConfig;
    /**
     * Shown on playback start and resume, and hidden on pause, end and player change.
     * hideControlBar leaves the whole overlay visible as long as this icon is visible.
     */
    public ImageView pauseIcon;
    public TextView titleView;
    public TextView episodeView;
    public VideoControllerBarRelativeLayout topInfoLayout;
    /**
     * Slide-down animation built by the first hideControlBar call and reused for every later hide.
     */
    public TranslateAnimation hideAnimation;
    public VideoBottomControllerBar bottomControllerBar;
    public TextView rateView;
    public TextView classificationView;
    /**
     * Both show animations are built on first use in showControlBar and run for 600 ms. The bottom
     * one slides up from one own height below, and the top one slides down from one own height
     * above.
     */
    public TranslateAnimation showBottomAnimation;
    public TranslateAnimation showTopAnimation;

    /**
     * Set on a seek key down and cleared on any other key action. While it is true,
     * startProgressUpdate does not poll, so the player position cannot overwrite the seek target
     * shown in the bar.
     */
    public boolean isUserSeeking;
    /**
     * Total duration in milliseconds, where 0 means unknown. setMaxProgress writes it as an int
     * and setTotalVideoTime as a long, and setProgress reads it as the upper clamp for the time
     * text.
     */
    public long maxProgress;
    public BasePlayerHolder player;
    /**
     * Holds one method reference to updateProgress so that removeCallbacks cancels the exact
     * instance that postDelayed queued.
     */
    public Runnable progressUpdater;
    /**
     * Milliseconds added to every player position and buffered position before they reach the bar.
     * For example, an offset of 30000 turns a player position of 5000 into a displayed 35000.
     */
    public int progressOffset;

    /**
     * Last values accepted by setVideoInfo. showControlBar replays them to reload recommendations
     * every time the bar appears.
     */
    public String videoCategory;
    public int videoPosition;
    public String videoId;
    public String sourceId;
    public PayInfo currentPayInfo;

    /**
     * setVideoTitle reads these to build the episode line, so they must be assigned before the
     * title is set for episode text to appear.
     */
    public MediaDetail mediaDetail;
    public SingleEpisode singleEpisode;

    /**
     * dispatchKeyEvent casts this to VideoPlayFragment for the play and stop media keys, so any
     * non-null value must be that fragment type or the cast throws.
     */
    public MediaController mediaController;

    // time to hold down seek key to auto seek
    public LoopTimer holdSeekTimer;

    /**
     * Both constructors run the same setup, so the child views exist as soon as the object is
     * built, whether from code or from layout inflation.
     */
    public VideoControlBar(@NonNull Context context) {
        super(context);
        setup(context);
    }

    public VideoControlBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * The config and progressUpdater are created before the views. Children are added top strip
     * first, then pause icon, then bottom bar, so in this FrameLayout each later child draws above
     * the earlier ones.
     */
    private void setup(Context context) {
        controllerBarConfig = new ControllerBarConfig();
        progressUpdater = this::updateProgress;
        setupTopVideoInfo(context);
        setupPauseIcon(context);
        setupVideoBottomControl(context);
        // The callback receives this view. The timer starts on each seek key down and stops on
        // release only when the bar's seek speed level is back to 0.
        holdSeekTimer = new LoopTimer(1500, 1);
        holdSeekTimer.callback = new HoldSeekCallback(this);
    }

    /**
     * Square icon whose width and height both come from one dimension. It is centred and stays
     * GONE until playback starts.
     */
    private void setupPauseIcon(Context context) {
        pauseIcon = new ImageView(context);
        int viewWidth =
                (int) context.getResources().getDimension(R.dimen.player_controller_pause_icon_size);
        int viewHeight =
                (int) context.getResources().getDimension(R.dimen.player_controller_pause_icon_size);
        LayoutParams pauseLayout = new LayoutParams(viewWidth, viewHeight);
        pauseLayout.gravity = Gravity.CENTER;
        pauseIcon.setLayoutParams(pauseLayout);
        pauseIcon.setImageResource(R.drawable.ic_video_in_pause);
        pauseIcon.setVisibility(GONE);
        addView(pauseIcon);
    }

    /**
     * Lays out the top strip as a RelativeLayout. A vertical column at the start edge holds the
     * title, then the episode, then a row with rate and classification, and the back-key hint sits
     * at the end edge.
     */
    private void setupTopVideoInfo(Context context) {

        topInfoLayout = new VideoControllerBarRelativeLayout(context);
        topInfoLayout.setBackgroundResource(R.drawable.video_controller_bar_top_info_bg);
        int height =
                (int) context.getResources().getDimension(R.dimen.video_controller_bar_top_info_height);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        topInfoLayout.setLayoutParams(layoutParams);
        int paddingLeft =
                (int)
                        context
                                .getResources()
                                .getDimension(R.dimen.video_controller_bar_top_info_start_padding);
        int paddingRight = (int) context.getResources().getDimension(R.dimen.value_64);
        int paddingTop =
                (int) context.getResources().getDimension(R.dimen.video_controller_bar_top_info_top_padding);
        topInfoLayout.setPadding(paddingLeft, paddingTop, paddingRight, 0);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams containerParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        container.setLayoutParams(containerParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_24sp_px));
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.ninty_percent_alpha_white));
        container.addView(
                titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding =(int) context.getResources().getDimension(R.dimen.video_controller_bar_title_bottom_padding);
        int topPadding = (int) context.getResources().getDimension(R.dimen.value_10);
        titleView.setPadding(0,topPadding,0, padding);

        episodeView = new TextView(context);
        episodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_14sp_px));
        episodeView.setTextColor(ContextCompat.getColor(context, R.color.ninty_percent_alpha_white));
        container.addView(
                episodeView,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        episodeView.setPadding(0, 0, 0, AnimationConstants.PADDING_BOTTOM);
        // The episode line stays hidden until setVideoTitle finds episode text.
        episodeView.setVisibility(GONE);

        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(
                line,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rateView = new TextView(context);
        rateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_12sp_px));
        rateView.setBackground(getResources().getDrawable(R.drawable.shape_genres_text_bg));
        rateView.setTextColor(ContextCompat.getColor(context, R.color.ninty_percent_alpha_white));
        rateView.setPadding(
                AnimationConstants.PADDING_HORIZONTAL,
                0,
                AnimationConstants.PADDING_HORIZONTAL,
                0);
        line.addView(rateView);

        classificationView = new TextView(context);
        int rateToPadding =
                (int) context.getResources().getDimension(R.dimen.video_controller_bar_rate_tips_left_padding);
        classificationView.setPadding(rateToPadding, 0, 0, 0);
        // Default not-rated text. setVideoRate shows this view for NR and UNRATED, and
        // setVideoClassification replaces the text only while the view is GONE.
        classificationView.setText(context.getString(R.string.content_not_rated));
        classificationView.setVisibility(GONE);

        line.addView(classificationView);
        TextView backKeyTipView = new TextView(context);
        RelativeLayout.LayoutParams parlp =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parlp.addRule(RelativeLayout.ALIGN_PARENT_END);
        backKeyTipView.setLayoutParams(parlp);

        backKeyTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_14sp_px));
        backKeyTipView.setTextColor(
                ContextCompat.getColor(context, R.color.seventy_percent_alpha_white));
        backKeyTipView.setGravity(Gravity.END);
        String backToDismiss =
                getResources()
                        .getString(R.string.back_to_dismiss);
        SpannableStringBuilder str = new SpannableStringBuilder(backToDismiss);
        // The back_to_dismiss string must contain "%s", because an image span of the back-key icon
        // covers those two characters. Without it, indexOf returns -1 and the span range is out of
        // bounds.
        int position = backToDismiss.indexOf("%s");
        Drawable backKey = getContext().getDrawable(R.mipmap.ad_back);
        int imageSize =(int) getResources().getDimension(R.dimen.video_back_icon_width_and_height);
        // Square bounds from one dimension give the icon its size inside the text line.
        backKey.setBounds(0, 0, imageSize, imageSize);
        str.setSpan(new CenterImageSpan(backKey), position, position + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        backKeyTipView.setText(str);
        backKeyTipView.setVisibility(VISIBLE);

        topInfoLayout.addView(container);
        topInfoLayout.addView(backKeyTipView);

        addView(topInfoLayout);
    }

    /**
     * Creates the bottom bar hidden and wires this view as its listener before adding it, so the
     * bar draws above the top strip and the pause icon.
     */
    private void setupVideoBottomControl(Context context) {
        bottomControllerBar = new VideoBottomControllerBar(context);
        bottomControllerBar.setVisibility(GONE);
        bottomControllerBar.setSeekOffsetListener(this);
        bottomControllerBar.setPlayPauseClickListener(this);
        bottomControllerBar.setNextLastClickListener(this);
        addView(bottomControllerBar);
        final VideoSeekBar videoSeekBar = bottomControllerBar.getSeekBar();
        if (videoSeekBar != null) {
            videoSeekBar.setProgressChangeInTalkBackListener(
                    new VideoSeekBar.OnProgressChangeInTalkBackListener() {
                    });
        }
    }

    /**
     * Ignores the duration argument and reads the duration from the stored player field. It does
     * nothing while that field is null or its duration is not yet positive.
     */
    @Override
    public final void onItemEnded(
            VideoItem videoItem,
            int duration,
            int playerId,
            Player videoPlayer) {
        if (player != null && player.getDuration() > 0) {
            setTotalProgress((int) player.getDuration());
            setTotalVideoTime(player.getDuration());
        }
    }

    /**
     * Slides the bottom bar down by its own height over 300 ms and hides the top strip. The whole
     * overlay goes GONE only when the pause icon is already GONE, so a visible pause icon keeps
     * the overlay on screen.
     */
    public final void hideControlBar() {
        if (hideAnimation == null) {
            hideAnimation =
                    new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            1.0f);
            hideAnimation.setDuration(300);
        }
        // Cancels any pending auto-hide so it cannot fire again after this hide.
        removeCallbacks(hideControlBarTask);

        bottomControllerBar.setAnimation(hideAnimation);
        hideAnimation.start();
        bottomControllerBar.setVisibility(GONE);
        bottomControllerBar.onHidden();

        if (bottomControllerBar.getVisibility() == VISIBLE) {
            Objects.requireNonNull(bottomControllerBar);
        }
        if (pauseIcon.getVisibility() == GONE) {
            setVisibility(GONE);
        }
        topInfoLayout.setVisibility(GONE);
    }

    /**
     * Restarts the five-second auto-hide countdown, but only when TalkBack (AccessibilityHelper) is not
     * enabled. In the enabled state the bar stays up until a key or code hides it.
     */
    public final void scheduleHideControlBar() {
        // cancel previous task
        if (!AccessibilityHelper.Holder.INSTANCE.isEnabled()) {
            removeCallbacks(hideControlBarTask);
            // start new task to hide control bar after 5 seconds
            postDelayed(hideControlBarTask, 5000);
        }
    }

    @Override
    public final void onStarted(Player videoPlayer) {
        bottomControllerBar.setPlayState(true);
        pauseIcon.setVisibility(VISIBLE);
    }

    /**
     * True only when this overlay and its bottom bar are both VISIBLE; a showing top strip alone
     * does not count.
     */
    public final boolean isControlBarShowing() {
        return getVisibility() == VISIBLE && bottomControllerBar.getVisibility() == VISIBLE;
    }

    /**
     * In live mode the bottom bar is GONE by design, so it is not reported as hidden then.
     */
    public final boolean isBottomBarHidden() {
        return bottomControllerBar.getVisibility() == GONE && !controllerBarConfig.live;
    }

    /**
     * Down events keep the bar up and perform seeks. Every other action ends seeking and handles
     * media keys. Anything not consumed goes through the normal FrameLayout dispatch.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true swallows every key except BACK, so no seeking or media handling happens
        // while keys are disabled or the bar is not showing.
        if (!controllerBarConfig.keyEnabled) {
            return event.getKeyCode() != KeyEvent.KEYCODE_BACK; // still handle back to exit page
        }
        if (!isControlBarShowing()) {
            return event.getKeyCode() != KeyEvent.KEYCODE_BACK; // still handle back to exit page
        }

        // if bottom bar is showing, handle back to hide bottom bar, if bottom bas is hidden, handle
        // back immediately to exit page
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Only the key-up of BACK hides the bar. The down event is not consumed here and falls
            // through to the normal dispatch.
            if (bottomControllerBar.getVisibility() == VISIBLE) {
                hideControlBar();
                return true;
            }
        }

        boolean bottomBarRequestKey = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // for user press those keys, will try to show up bottom control bar
            if (KeyCodeMatch.isAnyOf(event, controlKeyCodes)) {
                // With the early return above, the bar is already showing when this runs, so each
                // such key press restarts the five-second auto-hide countdown.
                if (isControlBarShowing()) {
                    scheduleHideControlBar();
                } else {
                    showControlBar();
                }
            }

            // if key events match to move focus to other view in bottom bar, we should not do seeking
            // at that moment, e.g. user use dpad-up,dpad-down to change focus on play button or they
            // are pressing OK key on play button which should trigger onClick event
            bottomBarRequestKey = bottomControllerBar.progressLayout.hasFocus() && controllerBarConfig.seekEnabled;

            // A seek key cancels progress polling and sets the seeking flag. Each press moves
            // 10000 ms, for example from 65000 to 75000. seekBy's result is returned directly, so
            // a refused seek reports the key as unhandled without reaching the normal dispatch.
            if (bottomBarRequestKey && KeyCodeMatch.isAnyOf(event, seekKeyCodes)) {
                setUserSeeking(true);
                cancelProgressUpdate();
                int keyCode = event.getKeyCode();
                // isRtl decides which D-pad key counts as forward.
                boolean isRtl = RtlCheck.isRtl(getContext());
                int leftKeycode =
                        isRtl ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
                int rightKeycode =
                        isRtl ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
                if (keyCode == rightKeycode || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                    bottomControllerBar.onSeekKeyPressed();
                    holdSeekTimer.start();
                    return seekBy(10000);
                } else if (keyCode == leftKeycode || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                    bottomControllerBar.onSeekKeyPressed();
                    holdSeekTimer.start();
                    return seekBy(-10000);
                }
            }
            // Other down events use normal dispatch, so focus can move within the bottom bar or
            // the OK key can click a button.
            return super.dispatchKeyEvent(event);
        }

        // Every non-down event, including key up, clears the seeking flag. The polling cancelled
        // on key down is not restarted in this method.
        setUserSeeking(false);
        bottomBarRequestKey = bottomControllerBar.progressLayout.hasFocus() && controllerBarConfig.seekEnabled;
        if (bottomBarRequestKey) {
            // On release the hold-seek timer stops only when the bar reports seek speed level 0;
            // at a higher level it keeps running.
            if (KeyCodeMatch.isAnyOf(event, seekKeyCodes)) {
                if (bottomControllerBar.getCurrentSeekSpeedLevel() == 0) {
                    holdSeekTimer.stop();
                }
            }
            // Media keys act on release, and only while the progress layout has focus and seeking
            // is enabled. Pause applies when the player is playing or buffering, and play only
            // when it is paused. A resume also notifies the fragment's AdController when one
            // exists.
            if (KeyCodeMatch.isAnyOf(event,KeyEvent.KEYCODE_MEDIA_PAUSE)) {
                if (player != null) {
                    if (player.isPlaying() || player.isBuffering()) {
                        player.pause();
                    }
                }
            } else if (KeyCodeMatch.isAnyOf(event,KeyEvent.KEYCODE_MEDIA_PLAY)) {
                if (player != null) {
                    if (player.isPaused()) {
                        player.start();
                        if (mediaController != null) {
                            AdController adController =
                                    ((VideoPlayFragment) mediaController).adController;
                            if (adController != null) {
                                adController.onPlayResumed();
                            }
                        }
                    }
                }
            } else if (KeyCodeMatch.isAnyOf(event,KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
                if (player != null) {
                    if (player.isPlaying() || player.isBuffering()) {
                        player.pause();
                    } else if (player.isPaused()) {
                        player.start();
                        if (mediaController != null) {
                            AdController adController =
                                    ((VideoPlayFragment) mediaController).adController;
                            if (adController != null) {
                                adController.onPlayResumed();
                            }
                        }
                    }
                }
            } else if (KeyCodeMatch.isAnyOf(event,KeyEvent.KEYCODE_MEDIA_STOP)) {
                // Stop ends and releases the player, then leaves the page through the fragment's
                // activity back press. The player field itself is not cleared here.
                if (player != null) {
                    player.stop();
                    player.release();
                    if (mediaController != null) {
                        ((VideoPlayFragment) mediaController).requireActivity().onBackPressed();
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Stores the video identity, then asks the bottom bar's recommendLoader for recommendations
     * and refreshes its adapter. An empty videoId changes nothing. mediaType 2 with live info
     * present stores the fields but loads nothing.
     */
    public final void setVideoInfo(
            String category,
            int position,
            String videoId,
            String sourceId,
            String currentTopicId,
            int mediaType,
            PayInfo payInfo) {

        if (TextUtils.isEmpty(videoId)) {
            return;
        }

        this.videoId = videoId;
        this.sourceId = sourceId;
        this.videoCategory = category;
        this.videoPosition = position;
        this.currentPayInfo = payInfo;

        VideoBottomControllerBar bar = bottomControllerBar;
        if (mediaType == 2 && bar.liveInfo != null) {
            return;
        }

        // 首次进页面
        if (TextUtils.isEmpty(bar.recommendVideoId)) {
            // The first load uses the current video as the anchor with an empty topic, and the
            // video is remembered in recommendVideoId.
            bar.recommendLoader.load(
                    category,
                    position,
                    videoId,
                    sourceId,
                    "",
                    payInfo);
            bar.recommendVideoId = videoId;
        } else {
            // After playback has started, the remembered anchor is kept and only the topic follows
            // the caller.
            if (bar.playbackStarted) {
                bar.recommendLoader.load(
                        category,
                        position,
                        bar.recommendVideoId,
                        sourceId,
                        currentTopicId,
                        payInfo);
            } else {
                // Before playback, a matching topic moves the anchor to the new video with an
                // empty topic. A different topic keeps the old anchor and passes the new topic.
                if (TextUtils.equals(currentTopicId, bar.topicId)) {
                    bar.recommendLoader.load(
                            category,
                            position,
                            videoId,
                            sourceId,
                            "",
                            payInfo);
                    bar.recommendVideoId = videoId;
                } else {
                    bar.recommendLoader.load(
                            category,
                            position,
                            bar.recommendVideoId,
                            sourceId,
                            currentTopicId,
                            payInfo);
                }
            }
        }

        // Every load path reaches this refresh, so the list redraws even when the anchor did not
        // change.
        bar.recommendAdapter.refresh();
    }

    /**
     * Any state other than paused, including buffering or ended, counts as playing and leads to
     * pause. A null player does nothing.
     */
    public final void togglePlayPause() {
        if (player != null) {
            if (player.isPaused()) {
                player.start();
            } else {
                player.pause();
            }
        }
    }

    /**
     * Returns false when seeking is disabled, the player field is null or the player is not
     * seekable. The seek start is reported in whole seconds, so 65400 ms becomes 65. The
     * new position is the current progress plus the offset, passed through setProgress, and the
     * player seeks there.
     */
    public final boolean seekBy(int offset) {
        if (!controllerBarConfig.seekEnabled) {
            return false;
        }
        if (player == null || !player.isSeekable()) {
            return false;
        }

        VideoBottomControllerBar controllerBar = bottomControllerBar;
        controllerBar.onSeekStart(controllerBar.getCurrentProgress() / 1000);
        setProgress(bottomControllerBar.getCurrentProgress() + offset);
        player.seekTo(bottomControllerBar.getCurrentProgress() - progressOffset);
        return true;
    }

    /**
     * Does nothing when keys are disabled. Otherwise it makes the overlay visible and cancels any
     * pending hide. It shows the bottom bar unless live or play-pause-only, shows the top strip
     * when not in ad mode, a title is set and not play-pause-only, and then re-arms the
     * five-second hide.
     */
    public final void showControlBar() {
        if (!controllerBarConfig.keyEnabled) {
            return;
        }

        setVisibility(VISIBLE);
        removeCallbacks(hideControlBarTask);
        if (showBottomAnimation == null) {
            showBottomAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,1.0f,
                    Animation.RELATIVE_TO_SELF,0.0f);
            showBottomAnimation.setDuration(600);
        }

        if (showTopAnimation == null) {
            showTopAnimation =
                    new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF,
                            0.0f,
                            Animation.RELATIVE_TO_SELF,
                            0.0f,
                            Animation.RELATIVE_TO_SELF,
                            -1.0f,
                            Animation.RELATIVE_TO_SELF,
                            0.0f);
            showTopAnimation.setDuration(600);
        }

        boolean playControlsOnly = controllerBarConfig.live || controllerBarConfig.playPauseOnly;

        // Focus moves to the progress layout and the scroll view returns to the top, so seek keys
        // work at once. Recommendations then reload from the stored fields, with videoId also
        // passed as the topic and mediaType 2.
        if (!playControlsOnly) {
            bottomControllerBar.setVisibility(VISIBLE);
            bottomControllerBar.hintView.setVisibility(View.INVISIBLE);
            if (bottomControllerBar.getVisibility() == VISIBLE) {
                bottomControllerBar.progressLayout.requestFocus();
                bottomControllerBar.scrollView.scrollTo(0, 0);
            }
            bottomControllerBar.onShown();
            bottomControllerBar.setAnimation(showBottomAnimation);
            showBottomAnimation.start();
            setVideoInfo(
                    videoCategory,
                    videoPosition,
                    videoId,
                    sourceId,
                    videoId,
                    2,
                    currentPayInfo);
        }

        if (!controllerBarConfig.adMode
                && !TextUtils.isEmpty(titleView.getText())
                && !controllerBarConfig.playPauseOnly) {
            topInfoLayout.setAnimation(showTopAnimation);
            topInfoLayout.setVisibility(VISIBLE);
            showTopAnimation.start();
        }

        // start new task to hide control bar after 5 seconds
        if (!AccessibilityHelper.Holder.INSTANCE.isEnabled()) {
            postDelayed(hideControlBarTask, 5000);
        }
    }

    /**
     * Hides only when the bottom bar's seek speed level is 0. Otherwise it returns without
     * rescheduling, and the bar stays up until scheduleHideControlBar or showControlBar runs
     * again.
     */
    public Runnable hideControlBarTask =
            new Runnable() {
                @Override
                public final void run() {
                    if (bottomControllerBar.getCurrentSeekSpeedLevel() == 0) {
                        hideControlBar();
                    }
                }
            };

    /**
     * Shows the bar if the whole view is GONE, shows the pause icon unless in live mode, and marks
     * the play state as playing.
     */
    public final void resumeDisplay() {
        if (getVisibility() == GONE) {
            showControlBar();
        }

        if (!controllerBarConfig.live) {
            pauseIcon.setVisibility(VISIBLE);
        }

        bottomControllerBar.setPlayState(true);
    }

    /**
     * Polls only for non-live content, while the bottom bar exists with seekState 0 and the user
     * is not seeking. The first update runs at once and schedules the next one.
     */
    public final void startProgressUpdate() {
        o_2.d(
                StringBuilderFactory.create("start progress update, is user seeking : "),
                isUserSeeking,
                "VideoControlBar");
        if (controllerBarConfig.live) {
            return;
        }

        if (bottomControllerBar == null || bottomControllerBar.seekState != 0) {
            return;
        }

        if (isUserSeeking) {
            return;
        }

        updateProgress();
    }

    public final void cancelProgressUpdate() {
        removeCallbacks(progressUpdater);
    }

    /**
     * Removes any queued update first, so at most one is pending. It then pushes the position and
     * buffered position plus progressOffset. A completed player shows the full duration and stops
     * polling.
     */
    public final void updateProgress() {
        removeCallbacks(progressUpdater);

        if (player != null) {
            if (player.isPlaying() || player.isBuffering()) {
                int updatedProgress = (int) player.getCurrentPosition();
                int updatedBufferProgress = (int) player.getBufferedPosition();
                setProgress(updatedProgress + progressOffset);
                setSecondaryProgress(updatedBufferProgress + progressOffset);
            } else if (player.isCompleted()) {
                setProgress((int) (player.getDuration() + progressOffset));
            }

            if (player.isPlaying()) {
                // Shorter videos poll faster so the bar moves smoothly. Under 60000 ms the period
                // is 20 ms, under 600000 ms it is 200 ms, and otherwise 1000 ms; a 45-second clip
                // uses 20 ms and a 20-minute film 1000 ms. Without a positive duration the period
                // stays 1000 ms.
                int updatePeriod = 1000;
                if (player != null && player.getDuration() > 0) {
                    long videoDuration = player.getDuration();
                    if (videoDuration < 60000) {
                        updatePeriod = 20;
                    } else if (videoDuration < 600000) {
                        updatePeriod = 200;
                    }
                }
                postDelayed(progressUpdater, updatePeriod);
            } else if (!player.isCompleted()) {
                postDelayed(progressUpdater, 1000);
            }
        }
    }

    @Override
    public final void onPaused(Player videoPlayer) {
        bottomControllerBar.setPlayState(false);
        pauseIcon.setVisibility(GONE);
        bottomControllerBar.setPlayerEnd(false);
    }

    /**
     * Starts polling, then loads the totals from the stored player field rather than the argument,
     * so setPlayer must have run first. The argument only gates this step and supplies the paused
     * state.
     */
    @Override
    public final void onReady(Player videoPlayer) {
        startProgressUpdate();

        if (videoPlayer != null) {
            setTotalProgress((int) player.getDuration());
            setTotalVideoTime(player.getDuration());
            if (((BasePlayerHolder) videoPlayer).isPaused()) {
                bottomControllerBar.setPlayState(false);
                pauseIcon.setVisibility(GONE);
            } else {
                bottomControllerBar.setPlayState(true);
            }
        }
        bottomControllerBar.setPlayerEnd(false);
    }

    @Override
    public final void onCompletion(Player videoPlayer) {
        pauseIcon.setVisibility(GONE);
        bottomControllerBar.setPlayerEnd(true);
    }

    /**
     * Unregisters from the player so it stops calling back into a detached view. The player field
     * keeps its reference.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            player.removeListener(this);
        }
    }

    public List<RecommendData.DataBean> getRecommendData() {
        return bottomControllerBar.getRecommendData();
    }

    public void setAutoFocusOnPlayButton(boolean auto) {
        bottomControllerBar.setAutoFocusOnPlayButton(auto);
    }

    public void setAdMode(boolean adMode) {
        controllerBarConfig.adMode = adMode;
    }

    /**
     * Null is ignored and the current config stays in place.
     */
    public void setControllerBarConfig(ControllerBarConfig controllerBarConfig) {
        if (controllerBarConfig != null) {
            this.controllerBarConfig = controllerBarConfig;
        }
    }

    public void setEnableKeyControl(boolean enableKey) {
        controllerBarConfig.keyEnabled = enableKey;
    }

    public void setEnableSeekControl(boolean enableSeek) {
        controllerBarConfig.seekEnabled = enableSeek;
    }

    /**
     * Copies live into live and its inverse into seekEnabled, and hides the bottom bar when live
     * or shows it otherwise.
     */
    public void setLiveMediaMode(boolean live) {
        controllerBarConfig.live = live;
        controllerBarConfig.seekEnabled = !live;

        // hide control bar for live
        bottomControllerBar.setVisibility(live ? GONE : VISIBLE);
    }

    /**
     * Stores the total in maxProgress and passes it to the bar. The total time text is not updated
     * here; setTotalVideoTime does that.
     */
    public void setMaxProgress(int progress) {
        maxProgress = progress;
        bottomControllerBar.setMaxProgress(progress);
    }

    public void setMediaController(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    public void setPlayPauseOnlyMode(boolean playPauseOnly) {
        controllerBarConfig.playPauseOnly = playPauseOnly;
        bottomControllerBar.setVisibility(playPauseOnly ? GONE : VISIBLE);
        topInfoLayout.setVisibility(playPauseOnly ? GONE : VISIBLE);
    }

    /**
     * Moves the listener registration from the old player to the new one, and passing the same
     * instance does nothing. The bar total comes from the stored maxProgress, not from the new
     * player. A null player skips the wiring but still hides the pause icon.
     */
    public void setPlayer(BasePlayerHolder player) {
        // early out if same player
        if (this.player == player) {
            Logger2.log("VideoControlBar", "same player, no need change");
            return;
        }

        if (this.player != null) {
            this.player.removeListener(this);
        }

        Logger2.log("VideoControlBar", "set player : " + player);
        this.player = player;
        if (player != null) {
            player.addListener(this);
            Logger2.log("VideoControlBar", "change player : " + maxProgress);
            setTotalProgress((int) maxProgress);
            setTotalVideoTime(maxProgress);
            startProgressUpdate();
        }
        View pauseContainer = pauseIcon;
        if (pauseContainer != null && pauseContainer.getVisibility() == VISIBLE) {
            pauseContainer.setVisibility(GONE);
        }
    }

    /**
     * If the total is still 0 while the player knows its duration, the totals are refreshed first.
     * The local total stays 0 for this call, so no upper clamp applies yet.
     */
    public void setProgress(int progress) {
        int totalProgress = (int) maxProgress;
        if (player != null && totalProgress == 0 && player.getDuration() > 0) {
            setTotalProgress((int) player.getDuration());
            setTotalVideoTime(player.getDuration());
        }

        // The time text is clamped. For example, -500 shows 0, and 130000 with a total of 120000
        // shows 120000. A total of 0 leaves large values as they are.
        int validProgress = progress;
        if (progress < 0) {
            validProgress = 0;
        } else if (progress > totalProgress && totalProgress > 0) {
            validProgress = totalProgress;
        }

        bottomControllerBar.setCurrentProgressText(ManufacturerUtil.formatTime(validProgress));
        bottomControllerBar.setProgress(progress);
    }

    public void setProgressOffset(int progressOffset) {
        this.progressOffset = progressOffset;
    }

    public void setSecondaryProgress(int progress) {
        bottomControllerBar.setSecondaryProgress(progress);
    }

    /**
     * Same as setMaxProgress. Callers pair it with setTotalVideoTime so the text is updated too.
     */
    public void setTotalProgress(int progress) {
        setMaxProgress(progress);
    }

    /**
     * Formats the duration for the total time label and overwrites maxProgress with the same
     * value.
     */
    public void setTotalVideoTime(long maxDuration) {
        Logger2.log("VideoControlBar", "total video duration : " + maxDuration);

        bottomControllerBar.setTotalProgressText(ManufacturerUtil.formatTime(maxDuration));
        maxProgress = maxDuration;
    }

    public void setUserSeeking(boolean userSeeking) {
        isUserSeeking = userSeeking;
    }

    /**
     * Joins every description, each followed by a space, so two entries give "first second ". The
     * text is written and shown only while the view is GONE, so a visible not-rated label or an
     * earlier classification is not replaced.
     */
    public void setVideoClassification(ClassificationsBean classificationsBean) {
        if (classificationsBean != null) {
            List<Classification> list = classificationsBean.getClassifications();
            if (list != null && list.size() > 0) {
                StringBuilder classification = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    classification.append(list.get(i).getDescription()).append(" ");
                }

                if (classificationView.getVisibility() == GONE) {
                    classificationView.setText(classification.toString());
                    classificationView.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * NR and UNRATED show the classification line, whose default text is the not-rated notice; any
     * other rating hides it. A null or empty rate hides the rate badge.
     */
    public void setVideoRate(String rate) {
        boolean contentNoRated = TextUtils.equals(rate, "NR") || TextUtils.equals(rate, "UNRATED");
        if (contentNoRated) {
            classificationView.setVisibility(VISIBLE);
        } else {
            classificationView.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(rate)) {
            rateView.setVisibility(GONE);
        } else {
            rateView.setVisibility(VISIBLE);
            rateView.setText(rate);
        }
    }

    /**
     * A non-empty title is what lets showControlBar display the top strip. The episode line
     * depends on mediaDetail and singleEpisode being set beforehand.
     */
    public void setVideoTitle(String title) {
        r4_2.a("setVideoTitle=", title, "VideoControlBar");
        titleView.setText(title);
        String currentEpisodeTitle = MediaDetail.getEpisodeText(mediaDetail, singleEpisode);
        if (!TextUtils.isEmpty(currentEpisodeTitle)) {
            episodeView.setText(currentEpisodeTitle);
            episodeView.setVisibility(VISIBLE);
        } else {
            episodeView.setVisibility(GONE);
        }
    }

    public void setWebViewPlayUi(boolean isVisible) {
        bottomControllerBar.setVisibleByWeb(isVisible);
    }

    /**
     * Empty marker type; the only code here that uses it casts it to VideoPlayFragment.
     */
    public static interface MediaController {}

    /**
     * Flags read on every key event, show and seek. The defaults allow keys and seeking with all
     * parts visible.
     */
    public static final class ControllerBarConfig {
        // true: no bottom bar (top bar still show)
        public boolean live;
        // true: hide top bar
        public boolean adMode;
        // true: seek by left/right and fast forward/rewind keys
        public boolean seekEnabled = true;
        // false: disable key handling
        public boolean keyEnabled = true;
        // true: hide bottom bar and top bar
        public boolean playPauseOnly = false;
    }

    public void setupPlayerSubtitle(SubtitleSwitcher subtitleSwitcher){
        bottomControllerBar.setupPlayerSubtitle(subtitleSwitcher);
    }

    /**
     * Every focus move inside the overlay, such as D-pad navigation in the bottom bar, restarts
     * the auto-hide countdown before the normal focus handling.
     */
    @Override
    public final void requestChildFocus(View child, View focused) {
        Logger2.log("VideoControlBar", "requestChildFocus : " + child);
        scheduleHideControlBar();
        super.requestChildFocus(child, focused);
    }

    /**
     * Always defers to the superclass and returns its result.
     */
    @Override
    public final boolean performAccessibilityAction(int action, @Nullable Bundle arguments) {
        e_2.c("perform accessibility action : ", action, "VideoControlBar");
        return super.performAccessibilityAction(action, arguments);
    }
}
