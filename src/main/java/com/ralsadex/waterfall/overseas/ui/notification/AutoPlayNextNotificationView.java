/*
 * Shows a countdown popup that opens the next video when the countdown ends or the confirm button
 * is pressed: the player for a live item, the detail page otherwise. getNotificationView creates
 * the title, poster, bottom strip, live corner icon and progress bar and stores them in fields, so
 * it must run before bindData. bindData fills those views from the WindowList and VideoData and
 * starts the CountDownTimer through setBtnText. The timer rewrites the confirm button text every
 * second and calls openNextContent when it finishes; confirm, exit and detaching all cancel it.
 * openNextContent acts at most once per instance, guarded by actionTriggered, and then finishes
 * the hosting Activity.
 */
package com.ralsadex.waterfall.overseas.ui.notification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;
import com.ralsadex.waterfall.overseas.bean.NotificationResponseEntity;
import com.ralsadex.waterfall.overseas.bean.VideoData;
import com.ralsadex.waterfall.overseas.glide.transform.BlurResourceCombineTransform;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.v2.MediaPlayerActivity;
import com.ralsadex.waterfall.overseas.player.v2.data.PlayerMedia;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.widget.live.RoundedOutlineProvider;

import constants.AnimationConstants;

import device.AppConfig;

/**
 * 自动连播的倒计时弹窗
 */
public class AutoPlayNextNotificationView extends BaseNotificationContentView {

    /**
     * Kept for resources and for launching and finishing screens; onExit and openNextContent cast
     * it to Activity.
     */
    public final Context context;
    public TextView titleText;
    public ImageView posterImage;
    /**
     * Created by startCountDown and set back to null by cancelTimer.
     */
    public CountDownTimer countDownTimer;

    /**
     * Supplies the name, ids, level, episode and season numbers and playback position for the next
     * item; bindData does nothing when it is null.
     */
    public final VideoData videoData;

    /**
     * Set at the end of bindData when the episode name equals "Live". The poster listener, the
     * timer's onFinish and onConfirm read it later to choose between the player and the detail
     * page.
     */
    public boolean isLive = false;

    //用于判断播放下一个视频方法是否已经被触发了，不能同时触发两次
    public boolean actionTriggered = false;
    /**
     * These overlay views stay GONE until the poster loads. Then the strip is shown, together with
     * either the corner icon (live) or the progress bar (not live).
     */
    public View backgroundView;
    public ProgressBar progressBar;
    public ImageView cornerIcon;

    public AutoPlayNextNotificationView(Context context, VideoData videoData) {
        super(context);
        this.context = context;
        this.videoData = videoData;
    }

    /**
     * Picks the confirm text and starts the countdown. The length defaults to 10 seconds and is
     * replaced by the configured nextPlayCountdown only when it parses to a positive number. For
     * example, "5" gives 5, while "0" or "-3" keep 10. A missing or non-numeric value also keeps
     * 10.
     */
    private void setBtnText(NotificationResponseEntity.WindowList windowList) {
        String autoNextText = context.getResources().getString(R.string.auto_play_next_btn);
        String rightBtnText = context.getResources().getString(R.string.notification_dialog_right_btn);

        int countDown = 10;
        ConfigInfo configInfo = config2.ConfigCache.config;
        try {
            if (configInfo != null
                    && configInfo.getAutoNextPlayConfig() != null
                    && Integer.parseInt(configInfo.getAutoNextPlayConfig().getNextPlayCountdown()) > 0) {
                countDown = Integer.parseInt(configInfo.getAutoNextPlayConfig().getNextPlayCountdown());
            }
        } catch (NumberFormatException e) {
            countDown = 10;
        }
        // The server confirm text is used only if it contains %s, because both the timer and the
        // format call below substitute the remaining seconds into it. For example, "Next in %s"
        // with 10 becomes "Next in 10". Otherwise the resource string serves as the format.
        if (!TextUtils.isEmpty(windowList.getConfirmText()) && windowList.getConfirmText().contains("%s")) {
            autoNextText = windowList.getConfirmText();
            // The timer gets the raw format, not the formatted text, so each tick can substitute a
            // new number.
            startCountDown(countDown, autoNextText);
            autoNextText = String.format(autoNextText, countDown);
        } else {
            //没有配置带%s的确认文本则采用默认的文本
            startCountDown(countDown, autoNextText);
            autoNextText = String.format(autoNextText, countDown);
        }
        // Falls back to the resource exit text when the server text is null or empty.
        if (!TextUtils.isEmpty(windowList.getExitText())) {
            rightBtnText = windowList.getExitText();
        }
        confirmButton.setText(autoNextText);
        exitButton.setText(rightBtnText);
    }

    /**
     * Glide callbacks that both return false, so Glide still sets the image on the target itself.
     * On success this reveals the bottom strip and, depending on isLive at that moment, the live
     * corner icon or the playback progress bar. On failure the overlays stay hidden.
     */
    public final RequestListener posterLoadListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            boolean isLive = AutoPlayNextNotificationView.this.isLive;
            backgroundView.setVisibility(VISIBLE);
            if (isLive) {
                cornerIcon.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
            } else {
                cornerIcon.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
            }

            return false;
        }
    };

    /**
     * Opens the next item before cancelling the timer. If onFinish already opened it,
     * actionTriggered makes this call a no-op.
     */
    @Override
    public final void onConfirm() {
        openNextContent(isLive);
        cancelTimer();
    }

    /**
     * Stops the countdown first so onFinish cannot open the next item after the user chose to
     * leave, then closes the hosting Activity.
     */
    @Override
    public final void onExit() {
        cancelTimer();
        ((Activity) context).finish();
    }

    /**
     * Builds a vertical column of fixed width value_900: the title on top, then a value_506-high
     * FrameLayout. The frame stacks the poster, bottom strip, corner icon and progress bar in that
     * order, so later children draw over the poster.
     */
    @SuppressLint("RtlHardcoded")
    @Override
    public View getNotificationView() {
        LinearLayout rootView = new LinearLayout(context);
        LinearLayout.LayoutParams rootViewParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.value_900), ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(rootViewParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.ralsadex.videoad.R.dimen.value_320dpi_20sp_px));
        titleText.setTextColor(ContextCompat.getColor(context, R.color.left_status_bar_layer_text_normal_color));
        titleText.setGravity(Gravity.LEFT);
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setSingleLine(false);

        ViewGroup targetPost = new FrameLayout(context);
        FrameLayout.LayoutParams posterLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.value_506));
        posterLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.value_32);

        int posterRadius = (int) getContext().getResources().getDimension(R.dimen.value_24);
        posterImage = new ImageView(context);
        FrameLayout.LayoutParams targetParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        targetParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Clipping to the RoundedOutlineProvider outline rounds the poster corners by value_24.
        posterImage.setClipToOutline(true);
        posterImage.setOutlineProvider(new RoundedOutlineProvider(posterRadius));
        targetPost.addView(posterImage, targetParams);

        // Bottom strip value_80 high, sitting under the corner icon and progress bar; shown only
        // once the poster has loaded.
        backgroundView = new View(context);
        FrameLayout.LayoutParams backgroundViewParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.value_80));
        backgroundView.setOutlineProvider(new RoundedOutlineProvider(posterRadius));
        backgroundViewParams.gravity = Gravity.BOTTOM;
        backgroundView.setBackgroundResource(R.drawable.short_auto_play_dialog_bg);
        backgroundView.setVisibility(GONE);
        targetPost.addView(backgroundView, backgroundViewParams);

        cornerIcon = new ImageView(getContext());
        int cornerIconHeight = getContext().getResources().getDimensionPixelSize(R.dimen.media_his_item_space);

        FrameLayout.LayoutParams cornerIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, cornerIconHeight);
        cornerIconParams.gravity = Gravity.BOTTOM;
        cornerIconParams.leftMargin = AnimationConstants.DEFAULT_MARGIN;
        cornerIconParams.bottomMargin = AnimationConstants.DEFAULT_MARGIN;
        cornerIcon.setScaleType(ImageView.ScaleType.FIT_START);
        cornerIcon.setImageResource(R.drawable.home_live_corner);
        cornerIcon.setVisibility(GONE);
        targetPost.addView(cornerIcon, cornerIconParams);

        // Horizontal style, so the percentage set in bindData shows as a fill along the bottom
        // inside the margins, using the app's seekbar drawable.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.media_tcl_video_seekbar_progress_drawable));
        progressParams.gravity = Gravity.BOTTOM;
        progressParams.leftMargin = AnimationConstants.DEFAULT_MARGIN;
        progressParams.rightMargin = AnimationConstants.DEFAULT_MARGIN;
        progressParams.bottomMargin = AnimationConstants.DEFAULT_MARGIN;
        progressBar.setVisibility(GONE);
        targetPost.addView(progressBar, progressParams);

        rootView.addView(titleText);
        rootView.addView(targetPost, posterLayoutParams);


        return rootView;
    }

    /**
     * Spoken text when focus is on the confirm button: the title, the confirm text (including the
     * seconds remaining at that moment), then two fixed prompts, all joined by commas.
     */
    @Override
    public String getTalkBackLeftContent() {
        StringBuilder talkBack = new StringBuilder();
        talkBack.append(titleText.getText());
        talkBack.append(",");
        talkBack.append(confirmButton.getText());
        talkBack.append(",");
        talkBack.append(context.getResources().getString(R.string.media_press_talkback_delete_ok));
        talkBack.append(",");
        talkBack.append(context.getResources().getString(R.string.media_press_talkback_btn));
        return talkBack.toString();
    }

    /**
     * Same as the left version but reads the exit button text instead of the confirm text.
     */
    @Override
    public String getTalkBackRightContent() {
        StringBuilder talkBack = new StringBuilder();
        talkBack.append(titleText.getText());
        talkBack.append(",");
        talkBack.append(exitButton.getText());
        talkBack.append(",");
        talkBack.append(context.getResources().getString(R.string.media_press_talkback_delete_ok));
        talkBack.append(",");
        talkBack.append(context.getResources().getString(R.string.media_press_talkback_btn));
        return talkBack.toString();
    }


    /**
     * Writes to progressBar, posterImage and titleText, so getNotificationView must have run
     * first. Returns early when either input is null, in which case no countdown starts.
     */
    @Override
    public final void bindData(NotificationResponseEntity.WindowList windowList) {
        if (videoData == null || windowList == null) {
            return;
        }

        setBtnText(windowList);
        long currentPosition = videoData.getCurrentPosition();
        long duration = videoData.getDuration();
        // Progress is a percentage. The guard skips negative values and positions at or past the
        // end, which also rules out division by zero. For example, position 30000 of duration
        // 120000 gives 25.
        if (currentPosition >= 0 && duration >= 0 && currentPosition < duration) {
            progressBar.setProgress((int) (currentPosition * 100f / duration));
        }

        // Loads the window poster into posterImage with posterLoadListener attached, passing the
        // same poster URL to BlurResourceCombineTransform.
        RequestBuilder builder = (RequestBuilder) Glide.with(getContext()).load(windowList.getWindowPoster())
                .placeholder(R.drawable.poster_default)
                .override(posterImage.getWidth(), posterImage.getHeight());

        ((RequestBuilder) builder
                .transform(new BlurResourceCombineTransform(24, getContext(), windowList.getWindowPoster())))
                .listener(posterLoadListener)
                .into(posterImage);

        // A configured continue-play title is used as a format with the video name in its %s;
        // otherwise the resource title format is used.
        if (windowList.getContinuePlayTitle() != null && !windowList.getContinuePlayTitle().isEmpty()) {
            titleText.setText(String.format(windowList.getContinuePlayTitle(), videoData.getVideoName()));
        } else {
            titleText.setText(String.format(context.getString(R.string.auto_play_next_dialog_title), videoData.getVideoName()));
        }

        // Set after the countdown has started; the timer reads it only when it finishes, so it
        // sees this value.
        isLive = TextUtils.equals(videoData.getEpisodeName(), "Live");
    }

    /**
     * Cancelling here keeps the timer from updating the button or opening content once the view
     * leaves the window.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }


    /**
     * Nulling the field makes repeated calls no-ops.
     */
    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Creates and starts a timer of countDown seconds that ticks every second and formats the
     * given pattern with the remaining whole seconds.
     */
    public final void startCountDown(int countDown, final String format) {
        Log.v("BaseNotificationContentView", "auto play dialog count down time: " + countDown);
        countDownTimer = new CountDownTimer(countDown * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up so the label shows whole seconds: 9500 ms gives
                // (9500+999)/1000 = 10, 8001 gives 9, and 1 gives 1.
                int second = (int) ((millisUntilFinished + 999) / 1000);
                String autoPlayText = String.format(format, second);
                confirmButton.setText(autoPlayText);
            }

            @Override
            public void onFinish() {
                Log.v("BaseNotificationContentView", "count down time onFinish");
                // Shows 0 at the end, then opens the next item unless the Activity is already
                // destroyed; a context that is not an Activity opens nothing.
                confirmButton.setText(String.format(format, 0));
                if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                    openNextContent(isLive);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * 打开下一个视频（直播或者点播）
     *
     * @param isLive 为直播时跳转播放器页面，为点播视频则跳转详情页
     */
    public final void openNextContent(boolean isLive) {
        // The lock is on the class, so all instances share it. Together with actionTriggered it
        // lets only the first of confirm and countdown-finish start a screen.
        synchronized (AutoPlayNextNotificationView.class) {
            if (actionTriggered) {
                return;
            }
            // Live items go to the player with a WaterfallMedia built from the video id and the
            // level, tagged "continuePlayPopup". The level must parse as an int.
            if (isLive) {
                WaterfallMedia waterfallMedia = WaterfallMedia.create(
                        "",
                        "",
                        "",
                        null,
                        Integer.parseInt(videoData.getLevel()),
                        "",
                        "",
                        videoData.getVideoId(),
                        "",
                        "",
                        "continuePlayPopup",
                        Integer.parseInt("9"));
                MediaPlayerActivity.start(context, new PlayerMedia(null, waterfallMedia), false);
            } else {
                // Items that are not live open the detail page with the video id, both image URLs,
                // the level and the episode and season numbers.
                MediaDetailActivity.startMediaDetail(context,
                        videoData.getVideoId(),
                        false,
                        false,
                        videoData.getVideoImgUrl(),
                        videoData.getVideoBigImgUrl(),
                        0,
                        0,
                        videoData.getLevel(),
                        "0",
                        "0",
                        "",
                        "",
                        "",
                        "",
                        "",
                        16,
                        "",
                        "valueUnknown",
                        "valueUnknown",
                        "0",
                        "",
                        "",
                        "",
                        "",
                        "",
                        true,
                        null,
                        videoData.getEpisodeNum(),
                        videoData.getSeasonNum());
            }
            // Marked only after the launch call returns; the Activity hosting the popup is then
            // finished.
            actionTriggered = true;
            ((Activity) context).finish();
        }
    }
}
