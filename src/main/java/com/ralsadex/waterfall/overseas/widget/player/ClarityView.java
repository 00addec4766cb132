/*
 * Control-bar button that shows the video quality: a resolution icon when the player has a fixed
 * quality, and an "Auto" text label otherwise. The icon is worked out again from the quality
 * switcher's current track on every focus change, using either the focused or the normal
 * drawables. updateIcon lets callers refresh it for a given track, picking the variant that
 * matches the present focus. A click opens a quality dialog over the switcher's tracks and, if a
 * report listener is set, reports the quality name computed last. setPlayerQualitySwitcher must be
 * called before any click, since onClick reads the switcher without a null check.
 */
package com.ralsadex.waterfall.overseas.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;

import java.util.HashMap;
import java.util.Objects;

import id.Logger2;

import epg.player.VideoQualityUtils;

import app.player.VideoFormat;

import quality.PlayerQualitySwitcher;
import quality.VideoQualityDialog;

import tf.ReportListener;

public class ClarityView extends BaseControllerBarItem {
    /**
     * Supplies the current track, the track list and the fixedQuality flag; the focus hooks skip
     * updating while it is null.
     */
    public PlayerQualitySwitcher qualitySwitcher;
    /**
     * Quality name from the last icon update, reported on click; it stays "Auto" unless a fixed
     * quality was resolved.
     */
    public String currentQuality;
    public ReportListener reportListener;

    public ClarityView(Context context) {
        this(context, null);
    }

    public ClarityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.epg_play_fav_icon_container);
        currentQuality = "Auto";
    }

    private void setClarityFocusIcon(VideoFormat track) {
        // Resetting to "Auto" first means a null track, an unresolved track or adaptive mode all
        // fall back to the label.
        currentQuality = "Auto";
        // -1 means no icon was chosen. It also stays -1 for a name outside the listed cases, which
        // then shows the Auto label while currentQuality keeps that name.
        int iconRes = -1;
        if (track != null) {
            VideoFormat selected = qualitySwitcher.findSupported(track);
            Logger2.debug("ClarityView", "change quality icon focus, format : " + selected);
            if (selected != null) {
                // An icon is used only when the switcher reports a fixed quality; otherwise the
                // label is shown even though a track resolved.
                if (qualitySwitcher.fixed) {
                    currentQuality = VideoQualityUtils.getQualityLabel(selected);
                    // A null name fails here with NullPointerException, before the string switch
                    // is reached.
                    Objects.requireNonNull(currentQuality);
                    // Example: in fixed mode, a resolved track named "720p" selects the 720p focus
                    // drawable and leaves currentQuality as "720p".
                    switch (currentQuality) {
                        case "240p":
                            iconRes = R.drawable.svg_icon_240p_focus;
                            break;
                        case "360p":
                            iconRes = R.drawable.svg_icon_360p_focus;
                            break;
                        case "480p":
                            iconRes = R.drawable.svg_icon_480p_focus;
                            break;
                        case "540p":
                            iconRes = R.drawable.svg_icon_540p_focus;
                            break;
                        case "720p":
                            iconRes = R.drawable.svg_icon_720p_focus;
                            break;
                        case "1080p":
                            iconRes = R.drawable.svg_icon_1080p_focus;
                            break;
                        case "2K":
                            iconRes = R.drawable.svg_icon_2k_focus;
                            break;
                        case "4K":
                            iconRes = R.drawable.svg_icon_4k_foucs;
                            break;
                    }
                }
            }
        }
        if (iconRes == -1) {
            // The focused variant draws the Auto label in a dark colour; the unfocused variant
            // uses a light one.
            showLabel(R.string.video_play_auto, getResources().getColor(R.color.ninety_percent_alpha_black));
        } else {
            // Because this is a ClarityView, setImageResource re-attaches the icon and replaces
            // any label left by an earlier Auto state.
            setImageResource(iconRes);
        }

    }

    /**
     * Mirror of setClarityFocusIcon that uses the normal drawables and a light label colour, and
     * does not log the resolved track.
     */
    private void setClarityUnFocusIcon(VideoFormat track) {
        currentQuality = "Auto";
        int iconRes = -1;
        if (track != null) {
            VideoFormat selected = qualitySwitcher.findSupported(track);
            if (selected != null) {
                if (qualitySwitcher.fixed) {
                    currentQuality = VideoQualityUtils.getQualityLabel(selected);
                    Objects.requireNonNull(currentQuality);
                    switch (currentQuality) {
                        case "240p":
                            iconRes = R.drawable.svg_icon_240p_normal;
                            break;
                        case "360p":
                            iconRes = R.drawable.svg_icon_360p_normal;
                            break;
                        case "480p":
                            iconRes = R.drawable.svg_icon_480p_nomal;
                            break;
                        case "540p":
                            iconRes = R.drawable.svg_icon_540p_normal;
                            break;
                        case "720p":
                            iconRes = R.drawable.svg_icon_720p_normal;
                            break;
                        case "1080p":
                            iconRes = R.drawable.svg_icon_1080p_normal;
                            break;
                        case "2K":
                            iconRes = R.drawable.svg_icon_2k_normal;
                            break;
                        case "4K":
                            iconRes = R.drawable.svg_icon_4k_normal;
                            break;
                    }
                }
            }
        }

        if (iconRes == -1) {
            showLabel(R.string.video_play_auto, getResources().getColor(R.color.ninty_percent_alpha_white));
        } else {
            setImageResource(iconRes);
        }
    }

    @Override
    public final void onFocusGained() {
        if (qualitySwitcher != null) {
            // The focus hooks follow the switcher's current track, not the track last passed to
            // updateIcon.
            setClarityFocusIcon(qualitySwitcher.currentFormat);
        }
    }

    @Override
    public final void onFocusLost() {
        if (qualitySwitcher != null) {
            setClarityUnFocusIcon(qualitySwitcher.currentFormat);
        }
    }

    public void setPlayerQualitySwitcher(PlayerQualitySwitcher qualitySwitcher) {
        this.qualitySwitcher = qualitySwitcher;
    }

    public final void updateIcon(VideoFormat track) {
        // isFocused picks the drawable set, so a refresh while the button has focus keeps the
        // highlighted look.
        if (isFocused()) {
            setClarityFocusIcon(track);
        } else {
            setClarityUnFocusIcon(track);
        }
    }

    @Override
    public final void onClick(View v) {
        // A new dialog is built on every click and given the current track, the full track list
        // and the switcher.
        VideoQualityDialog qualityDialog = new VideoQualityDialog(getContext());
        qualityDialog.showFormats(qualitySwitcher.currentFormat, qualitySwitcher.supportedFormats, qualitySwitcher);
        if (reportListener != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The reported value is the name from the last icon update, or "Auto" when no fixed
            // quality was shown.
            hashMap.put("Clarity", currentQuality);
            reportListener.report("Clarity", hashMap);
        }
    }

    public void setOnReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }
}
