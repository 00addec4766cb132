/*
 * Builds one focusable channel card for the more-channels row and drives its focus, key, click and
 * exposure behaviour. The presenter fills the public child views and sets media and lastOne. Focus
 * gain shows the direction arrows, enlarges the poster, reveals the info column, starts the width
 * animator and later selects the title to start its marquee. Focus loss and detaching undo this
 * through resetSize. A click hands the card's media to the playing fragment reached through the
 * click listener, and the exposure methods let a tracker test visibility and build a report
 * string.
 */
package com.ralsadex.waterfall.overseas.player.ui.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import exposure.ExposableView;

import id.Logger2;
import common.ConsentHolder;

import widget.RoundOutlineProvider;
import widget.ExpandUpdateListener;

import callback.ChannelClickHolder;

import constants.AnimationConstants;

public class MoreChannelItemView extends LinearLayout implements View.OnClickListener, ExposableView {
    
    public FocusContainer focusContainer;
    public TriangleView leftTriangle;
    public TriangleView rightTriangle;
    /**
     * Shifts the card along the horizontal axis by slideOffset. It is configured and played only
     * when the last card receives the key that would move past the end of the row.
     */
    public final TranslateAnimation slideAnimation = new TranslateAnimation(
            0, AnimationConstants.slideOffset,
            0, 0);
    /**
     * Kept as one instance so removeCallbacks can cancel a pending title selection before it is
     * posted again or when focus leaves.
     */
    public final SelectDelayRunnable selectRunnable = new SelectDelayRunnable();

    public ImageView posterImage;
    public TextView titleText;
    public TextView timeText;
    public ImageView tagIcon;
    public TextView tagText;

    public TextView typeText;
    public TextView descText;

    /**
     * Set by the exposure tracker through setExposure. resetSize clears it, so a collapsed or
     * detached card can be reported again later.
     */
    public boolean exposed;

    public LinearLayout infoLayout;

    public ChannelItemClickListener clickListener;
    public WaterfallMedia media;

    /**
     * Animates an int from 0 to the value_660 dimension over 200 ms. It is started on focus gain
     * and cancelled on focus loss.
     */
    public ValueAnimator expandAnimator;

    public MoreChannelItemView(Context context) {
        this(context, null);
    }

    public MoreChannelItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The hierarchy is: start arrow, then focusContainer holding a horizontal row of poster and
     * info column, then end arrow. The info column holds the title, a time-and-tag row, and the
     * type and description lines. Both arrows and the info column start hidden, so an unfocused
     * card shows only the small poster.
     */
    public MoreChannelItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);

        int expandWidth = context.getResources().getDimensionPixelSize(R.dimen.value_660);
        int triangleWidth = context.getResources().getDimensionPixelSize(R.dimen.value_14);
        int triangleHeight = context.getResources().getDimensionPixelSize(R.dimen.value_20);
        leftTriangle = new TriangleView(context);
        leftTriangle.setDirection(2);
        leftTriangle.setVisibility(GONE);
        LinearLayout.LayoutParams triangleLayoutParams =
                new LayoutParams(triangleWidth, triangleHeight);
        triangleLayoutParams.setMarginEnd(AnimationConstants.triangleMargin);
        triangleLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(leftTriangle, triangleLayoutParams);

        focusContainer = new FocusContainer(context);
        addView(focusContainer);

        int height = context.getResources().getDimensionPixelSize(R.dimen.value_214);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.setOrientation(HORIZONTAL);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height));
        focusContainer.addView(contentLayout);

        posterImage = new ImageView(context);
        posterImage.setClipToOutline(true);
        posterImage.setOutlineProvider(new RoundOutlineProvider(this));
        LinearLayout.LayoutParams imageLayoutParams = new LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.value_214),
                context.getResources().getDimensionPixelSize(R.dimen.value_120));
        contentLayout.addView(posterImage, imageLayoutParams);

        int textHeight = context.getResources().getDimensionPixelSize(R.dimen.value_216);
        infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(VERTICAL);
        infoLayout.setVisibility(GONE);
        infoLayout.setPaddingRelative(0, AnimationConstants.infoPadding, AnimationConstants.infoEndPadding,
                AnimationConstants.infoPadding);
        // The info column is added with zero width, so it takes no horizontal space until its
        // width is changed elsewhere.
        LinearLayout.LayoutParams titleLayoutParams = new LayoutParams(
                0, textHeight);
        titleLayoutParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.value_24));
        contentLayout.addView(infoLayout, titleLayoutParams);

        titleText = new TextView(context);
        titleText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.value_320dpi_10sp));
        titleText.setTextColor(ContextCompat.getColor(context, R.color.ninty_percent_alpha_white));
        titleText.setSingleLine(true);
        titleText.setMarqueeRepeatLimit(3);
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleText.setFadingEdgeLength(AnimationConstants.fadingEdgeLength);
        titleText.setHorizontalFadingEdgeEnabled(true);
        // Sets end padding equal to the fading edge length, so the last characters of a short
        // title are not drawn under the fade.
        titleText.setPaddingRelative(
                titleText.getPaddingStart(),
                titleText.getPaddingTop(),
                titleText.getHorizontalFadingEdgeLength(),
                titleText.getPaddingBottom()
        );
        titleText.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
        LinearLayout.LayoutParams titleTextParams = new LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.value_660),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleTextParams.bottomMargin = AnimationConstants.infoPadding;
        infoLayout.addView(titleText, titleTextParams);

        LinearLayout timeAndTagLayout = new LinearLayout(context);
        timeAndTagLayout.setGravity(Gravity.CENTER_VERTICAL);
        infoLayout.addView(timeAndTagLayout);

        timeText = new TextView(context);
        timeText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.value_320dpi_6sp));
        timeText.setTextColor(ContextCompat.getColor(context, R.color.ninty_percent_alpha_white));
        timeText.setSingleLine(true);
        timeAndTagLayout.addView(timeText);

        tagText = new TextView(context);
        tagText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.value_320dpi_5sp));
        tagText.setBackground(ContextCompat.getDrawable(context, R.drawable.media_content_common_bg));
        tagText.setPaddingRelative(AnimationConstants.tagPadding, 0, AnimationConstants.tagPadding, 0);
        LinearLayout.LayoutParams tagTextParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        tagTextParams.setMarginStart(AnimationConstants.tagMargin);
        timeAndTagLayout.addView(tagText, tagTextParams);

        tagIcon = new ImageView(context);
        tagIcon.setVisibility(GONE);
        tagIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams tagIconParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                AnimationConstants.iconHeight
        );
        tagIconParams.setMarginStart(AnimationConstants.slideOffset);
        timeAndTagLayout.addView(tagIcon, tagIconParams);

        typeText = new TextView(context);
        typeText.setTextSize(context.getResources().getDimension(R.dimen.value_320dpi_5sp));
        typeText.setTextColor(ContextCompat.getColor(context, R.color.text_type_blue));
        LinearLayout.LayoutParams typeTextParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        typeTextParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.value_3);
        typeTextParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.value_7);
        infoLayout.addView(typeText, typeTextParams);

        descText = new TextView(context);
        descText.setMaxLines(2);
        descText.setEllipsize(TextUtils.TruncateAt.END);
        descText.setTextSize(context.getResources().getDimension(R.dimen.value_320dpi_5sp));
        descText.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
        LinearLayout.LayoutParams descTextParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        infoLayout.addView(descText, descTextParams);

        rightTriangle = new TriangleView(context);
        rightTriangle.setDirection(4);
        rightTriangle.setVisibility(GONE);
        LinearLayout.LayoutParams rightTriangleParams =
                new LayoutParams(triangleWidth, triangleHeight);
        rightTriangleParams.gravity = Gravity.CENTER_VERTICAL;
        rightTriangleParams.setMarginStart(AnimationConstants.triangleMargin);
        addView(rightTriangle, rightTriangleParams);

        // The card is its own click listener. onClick then relies on clickListener being set
        // through setChannelItemClickListener.
        setOnClickListener(this);

        expandAnimator = ValueAnimator.ofInt(0, expandWidth);
        expandAnimator.setDuration(200);
        expandAnimator.addUpdateListener(new ExpandUpdateListener(this));
    }

    public void setChannelItemClickListener(ChannelItemClickListener channelItemClickListener) {
        this.clickListener = channelItemClickListener;
    }

    /**
     * Selecting the title is what starts its marquee, because the TextView uses MARQUEE
     * ellipsizing. When the background job manager is busy the title stays unselected for this
     * focus, and nothing retries.
     */
    public final class SelectDelayRunnable implements Runnable {
        
        @Override
        public final void run() {
            if (titleText != null) {
                int state = ConsentHolder.state;
                if (!ConsentHolder.BackgroundJobManager.instance.isBusy()) {
                    titleText.setSelected(true);
                }
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // On the last card, the key toward the row's end plays a bounce instead of moving
        // anywhere. That key is DPAD_RIGHT in left-to-right layouts and DPAD_LEFT in right-to-left
        // ones.
        if (lastOne) {
            int keyCode;
            if (getLayoutDirection() == LayoutDirection.LTR) {
                keyCode = android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
            } else {
                keyCode = android.view.KeyEvent.KEYCODE_DPAD_LEFT;
            }
            if (event.getKeyCode() == keyCode && event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                if (slideAnimation != null) {
                    // With repeat count 2 and REVERSE mode, the 150 ms slide runs three times,
                    // out, back and out, about 450 ms with overshoot. The key event is still
                    // passed to super afterwards.
                    slideAnimation.setInterpolator(new OvershootInterpolator());
                    slideAnimation.setDuration(150);
                    slideAnimation.setRepeatCount(2);
                    slideAnimation.setRepeatMode(Animation.REVERSE);
                    startAnimation(slideAnimation);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Both arrows appear on focus, except the end arrow on the last card, because there is
        // nothing further to move to.
        if (gainFocus) {
            focusContainer.setFocusState(true);
            focusContainer.setBackgroundResource(R.drawable.epg_play_more_channel_bg);

            leftTriangle.setVisibility(View.VISIBLE);
            if (lastOne) {
                rightTriangle.setVisibility(View.GONE);
            } else {
                rightTriangle.setVisibility(View.VISIBLE);
            }

            infoLayout.setVisibility(VISIBLE);

            ((ViewGroup.MarginLayoutParams) posterImage.getLayoutParams()).setMarginStart(AnimationConstants.triangleMargin);
            posterImage.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.value_327);
            posterImage.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.value_184);
            posterImage.setLayoutParams(posterImage.getLayoutParams());

            expandAnimator.start();

            // Removing first keeps only one pending selection when focus bounces quickly. The
            // title starts scrolling one second after focus settles.
            removeCallbacks(selectRunnable);
            postDelayed(selectRunnable, 1000);
        } else {
            focusContainer.setFocusState(false);
            focusContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

            leftTriangle.setVisibility(View.GONE);
            rightTriangle.setVisibility(View.GONE);

            // Cancelling stops the expand animation midway if focus leaves within its 200 ms.
            expandAnimator.cancel();

            resetSize();

            removeCallbacks(selectRunnable);
            // Deselecting stops the marquee, so an unfocused card shows a static title.
            titleText.setSelected(false);
        }
    }

    /**
     * Restores the unfocused layout: info column hidden, poster back to the value_214 by value_120
     * size with no start margin, and the exposure flag cleared.
     */
    public final void resetSize() {
        infoLayout.setVisibility(GONE);
        ((ViewGroup.MarginLayoutParams) posterImage.getLayoutParams()).setMarginStart(0);
        posterImage.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.value_214);
        posterImage.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.value_120);
        posterImage.setLayoutParams(posterImage.getLayoutParams());

        setExposure(false);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetSize();
    }

    public boolean lastOne;

    /**
     * Written by the presenter on every bind. Both the key handler and the focus handler read it.
     */
    public void setLastOne(boolean lastOne) {
        this.lastOne = lastOne;
    }

    public interface ChannelItemClickListener {
        
    }

    @Override
    public final void onClick(View v) {
        ChannelItemClickListener listener = clickListener;
        if (listener != null) {
            WaterfallMedia media = this.media;
            // The listener must be a ChannelClickHolder whose target is a MoreChannelClickHandler,
            // otherwise the cast throws. The info bar is dismissed even when no play callback
            // exists.
            MoreChannelClickHandler handler = (MoreChannelClickHandler) ((ChannelClickHolder) listener).target;
            handler.infoBar.dismiss();
            LiveChannelInfoBar.PlayCallback playCallback = handler.infoBar.playCallback;
            // The steps run in order. The fragment's retry and history state is reset and the
            // current stream stopped. Then the new media is set, the source type and entrance are
            // recorded, and loading is shown. Playback is scheduled 100 ms later, the switch is
            // reported, and the fragment is told the channel changed.
            if (playCallback != null) {
                EpgPlayFragment fragment = (EpgPlayFragment) playCallback;
                Logger2.log("EpgPlayFragment", "on more channel click : " + media);
                fragment.fromHistory = false;
                fragment.isChannelSwitching = true;
                fragment.retryCount = 0;
                fragment.stopPlay();
                fragment.setCurrentMedia(media);
                fragment.playInfo.sourceType = Integer.parseInt("16");
                fragment.entrance = "moreChannel";
                fragment.showInfoBar(false);
                fragment.showLoading(true);
                fragment.startPlayDelayed(100L);
                String[] tags = media.tags;
                // Missing tags or video info are reported as valueUnknown, so the report always
                // has nine values.
                String firstTag = tags != null && tags.length > 0 ? tags[0] : "valueUnknown";
                String region = media.region;
                VideoItem video = media.video;
                BIReporter.formatParamsAndReport("3321F0815D", 9,
                        new String[]{firstTag, region, video != null ? video.title : "valueUnknown", "Live", "URL",
                        video != null ? video.videoId : "valueUnknown", media.genre, media.playUrl, media.contentId});
                fragment.onChannelSwitched();
            }
        }
    }

    @Override
    public final boolean isVisibleOnScreen() {
        int[] location = new int[2];
        getLocationInWindow(location);

        if (location[0] < 0 || location[0] + getWidth() > AnimationConstants.screenWidth ||
                location[1] < 0 || location[1] <= 0 || location[1] + getHeight() > AnimationConstants.screenHeight) {
            return false;
        }

        return true;
    }

    @Override
    public final boolean isExposure() {
        return exposed;
    }

    @Override
    public void setExposure(boolean exposure) {
        this.exposed = exposure;
    }

    @Override
    public String getExposedId() {
        return "";
    }

    @Override
    public String getReportStr() {
        return "";
    }

    @Override
    public String getExposureInfo() {
        // Without media, only valueUnknown is returned. With media, the parts are joined by
        // underscores in this order: playUrl, region, video id, genre, contentId, title, Live. A
        // missing video id or title becomes valueUnknown.
        String id = "valueUnknown";
        String name = "valueUnknown";
        if (media != null) {
            if (media.video != null) {
                id = media.video.videoId;
                name = media.video.title;
            }
            // playUrl must be non-null here, because the StringBuilder(String) constructor throws
            // on null.
            StringBuilder sb = new StringBuilder(media.playUrl);
            sb.append("_");
            sb.append(media.region).append("_").append(id);
            sb.append("_");
            sb.append(media.genre);
            sb.append("_");
            sb.append(media.contentId).append("_").append(name);
            sb.append("_").append("Live");
            return sb.toString();
        }

        return id;
    }
}
