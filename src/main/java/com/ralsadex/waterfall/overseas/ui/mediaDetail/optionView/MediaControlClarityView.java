/*
 * Drives a TV media-control button that shows the current playback quality. It reads the active
 * track from a PlayerQualitySwitcher and maps that track's quality name to a focused or normal
 * drawable. When no manual-mode track matches, it falls back to the "Auto" text label. Focus
 * changes redraw the label and then play the width animations. A click opens a QualityDialog over
 * the switcher's tracks and reports the label that was last computed. setPlayerQualitySwitcher has
 * to be called before any icon can show a quality, and onClick expects the switcher to be set.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;
import com.ralsadex.waterfall.overseas.bi.BIReporter;

import java.util.HashMap;

import id.Logger2;

import app.player.VideoFormat;

import epg.player.TrackUtils;

import quality.PlayerQualitySwitcher;
import quality.VideoQualityDialog;

import constants.AnimationConstants;

public class MediaControlClarityView extends BaseMediaControlView {
    /**
     * Replaced by a new dialog on every click, so it only ever refers to the most recently opened
     * one.
     */
    public VideoQualityDialog qualityPanel;
    public PlayerQualitySwitcher qualitySwitcher;

    /**
     * Label sent with the click report. Every icon refresh resets it to "Auto", and it is
     * overwritten only when manual mode has a matching track.
     */
    public String currentQuality;
    /**
     * Optional container that is scrolled back to its top whenever this button gains focus.
     */
    public NestedScrollView scrollView;
    /**
     * Used only for the click report. When it is null, each detail field in the report becomes the
     * literal string "null".
     */
    public MediaDetail mediaDetail;
    public SingleEpisode episode;

    public MediaControlClarityView(Context context) {
        this(context, null);
    }

    public MediaControlClarityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getTargetAnimWidth() {
        // The expanded width of this button is the shared option width plus an extra allowance for
        // the clarity label.
        return AnimationConstants.clarityExtraWidth + AnimationConstants.optionWidth;
    }

    @Override
    public final void onFocusGained(int direction, @Nullable Rect previouslyFocusedRect) {
        // The icon is refreshed before the animation starts, so the expanding view already shows
        // the focused variant of the current quality.
        super.onFocusGained(direction, previouslyFocusedRect);
        if (qualitySwitcher != null) {
            setClarityFocusIcon(qualitySwitcher.currentFormat);
        }
        playFocusAnimation();
    }

    @Override
    public final void onFocusLost(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusLost(direction, previouslyFocusedRect);
        if (qualitySwitcher != null) {
            setClarityUnFocusIcon(qualitySwitcher.currentFormat);
        }
        playUnfocusAnimation();
    }

    @Override
    public final void initViews() {
        // Starts in text mode with "Auto" as the quality. The icon is resized here so later
        // quality drawables fit, but it stays hidden until setIconShow is called.
        super.initViews();
        currentQuality = "Auto";
        setNeedGoneText(false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.value_54);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.value_54);
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.value_5);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.value_5);
            icon.setLayoutParams(layoutParams);
        }

        // This cast assumes the text view's parent is a FrameLayout. Any other parent would throw
        // a ClassCastException here.
        ViewGroup.MarginLayoutParams textLayoutParams = (FrameLayout.LayoutParams) text.getLayoutParams();
        if (textLayoutParams != null) {
            textLayoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.value_6));
            textLayoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.value_6));
        }

        icon.setVisibility(GONE);
        text.setVisibility(VISIBLE);
    }

    @Override
    public final void onClick(View v) {
        qualityPanel = new VideoQualityDialog(getContext());
        // Passes the switcher's current track, its full track list and the switcher itself, so the
        // dialog can mark and change the active quality.
        qualityPanel.showFormats(qualitySwitcher.currentFormat, qualitySwitcher.supportedFormats, qualitySwitcher);
        HashMap<String, String> params = new HashMap<>();
        // currentQuality comes from the last icon refresh, not from the dialog, so a choice made
        // in the dialog is not reflected until the icon is refreshed.
        params.put("Clarity", currentQuality);
        BIReporter.formatParamsAndReport("37A3486B10", params, 7, new String[]{
                "Clarity",
                mediaDetail == null ? "null" : mediaDetail.getVideoId(),
                mediaDetail == null ? "null" : mediaDetail.getTitle(),
                mediaDetail == null ? "null" : mediaDetail.getLicenseName(),
                mediaDetail == null ? "null" : mediaDetail.getLicenseId(),
                String.valueOf(MediaDetail.getCurrentSeasonNumber(mediaDetail, episode)),
                String.valueOf(MediaDetail.getCurrentEpisodeNumber(mediaDetail, episode))});
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus && scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Public entry point, for example after a quality change. It picks the focused or normal icon
     * set from the view's current focus.
     */
    public final void setClarityIcon(VideoFormat format) {
        if (hasFocus()) {
            setClarityFocusIcon(format);
        } else {
            setClarityUnFocusIcon(format);
        }
    }

    /**
     * Example: in manual mode with a track named "1080p", currentQuality becomes "1080p" and the
     * focused 1080p drawable is shown. In auto mode, iconId stays -1 and the Auto text appears. A
     * name not listed below, such as "144p", still sets currentQuality to "144p" but shows the
     * Auto text.
     */
    private void setClarityFocusIcon(VideoFormat format) {
        currentQuality = "Auto";
        int iconId = -1;
        if (format != null) {
            // Resolves the given track to the switcher's own instance. A null result falls through
            // to the Auto display.
            format = qualitySwitcher.findSupported(format);
            Logger2.debug("MediaClarityView", "change quality icon focus, format : " + format);
            if (format != null && qualitySwitcher.fixed) {
                currentQuality = TrackUtils.getQualityLabel(format);
                switch (currentQuality) {
                    case "4K":
                        iconId = R.drawable.svg_icon_4k_foucs;
                        break;
                    case "2K":
                        iconId = R.drawable.svg_icon_2k_focus;
                        break;
                    case "1080p":
                        iconId = R.drawable.svg_icon_1080p_focus;
                        break;
                    case "720p":
                        iconId = R.drawable.svg_icon_720p_focus;
                        break;
                    case "540p":
                        iconId = R.drawable.svg_icon_540p_focus;
                        break;
                    case "480p":
                        iconId = R.drawable.svg_icon_480p_focus;
                        break;
                    case "360p":
                        iconId = R.drawable.svg_icon_360p_focus;
                        break;
                    case "240p":
                        iconId = R.drawable.svg_icon_240p_focus;
                        break;
                }
            }
        }
        // -1 is the "no drawable" marker. The focused Auto text uses the black color resource,
        // while the unfocused path uses the white one.
        if (iconId == -1) {
            showAutoOption();
            text.setTextColor(getResources().getColor(R.color.ninety_percent_alpha_black));
        } else {
            setIconShow(iconId);
        }
    }

    /**
     * Same lookup as the focused variant, but with normal-state drawables. It also skips the debug
     * log.
     */
    private void setClarityUnFocusIcon(VideoFormat format) {
        currentQuality = "Auto";
        int iconId = -1;
        if (format != null) {
            format = qualitySwitcher.findSupported(format);
            if (format != null && qualitySwitcher.fixed) {
                currentQuality = TrackUtils.getQualityLabel(format);
                switch (currentQuality) {
                    case "4K":
                        iconId = R.drawable.svg_icon_4k_normal;
                        break;
                    case "2K":
                        iconId = R.drawable.svg_icon_2k_normal;
                        break;
                    case "1080p":
                        iconId = R.drawable.svg_icon_1080p_normal;
                        break;
                    case "720p":
                        iconId = R.drawable.svg_icon_720p_normal;
                        break;
                    case "540p":
                        iconId = R.drawable.svg_icon_540p_normal;
                        break;
                    case "480p":
                        iconId = R.drawable.svg_icon_480p_nomal;
                        break;
                    case "360p":
                        iconId = R.drawable.svg_icon_360p_normal;
                        break;
                    case "240p":
                        iconId = R.drawable.svg_icon_240p_normal;
                        break;
                }
            }
        }
        if (iconId == -1) {
            showAutoOption();
            text.setTextColor(getResources().getColor(R.color.ninty_percent_alpha_white));
        } else {
            setIconShow(iconId);
        }
    }

    /**
     * Switches from text to icon. The option text is cleared and setNeedGoneText(true) is set so
     * the label does not reappear while an icon is shown.
     */
    private void setIconShow(int iconId) {
        setNeedGoneText(true);
        setOptionText("");
        setImageResource(iconId);
        text.setVisibility(GONE);
        icon.setVisibility(VISIBLE);
    }

    public void setPlayerQualitySwitcher(PlayerQualitySwitcher qualitySwitcher) {
        this.qualitySwitcher = qualitySwitcher;
    }

    /**
     * Reverses setIconShow. It restores the localized Auto string and shows the text instead of
     * the icon.
     */
    public final void showAutoOption() {
        setNeedGoneText(false);
        setOptionText(R.string.video_play_auto);
        icon.setVisibility(GONE);
        text.setVisibility(VISIBLE);
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

}
