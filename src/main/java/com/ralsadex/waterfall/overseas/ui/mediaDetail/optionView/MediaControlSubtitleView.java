/*
 * A closed-caption button for the media control bar. Its icon swaps between focused and normal
 * drawables as focus moves. A click opens a SubtitleDialog over the SubtitleSwitcher's current
 * track and track list, then logs an analytics event and a BI report with the current caption
 * label. The dialog is created once and reused, and the button does nothing until
 * setPlayerSubtitleSwitcher has supplied a switcher. Gaining focus scrolls an optional
 * NestedScrollView back to its top.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;
import com.ralsadex.waterfall.overseas.bi.BIReporter;

import analytics.Analytics;

import bi.com.tcl.bi.ParamMaps;

import java.util.HashMap;

import subtitle.SubtitleDialog;
import subtitle.SubtitleSwitcher;

public class MediaControlSubtitleView extends BaseMediaControlView {

    /**
     * Created lazily on the first click with a switcher present, then reused for later clicks.
     */
    public SubtitleDialog subtitlePanel;
    public SubtitleSwitcher subtitleSwitcher;
    public NestedScrollView scrollView;
    public MediaDetail mediaDetail;
    public SingleEpisode episode;

    public MediaControlSubtitleView(Context context) {
        this(context, null);
    }

    public MediaControlSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFocusGained(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusGained(direction, previouslyFocusedRect);
        setImageResource(R.drawable.svg_icon_cc_focus);
    }

    @Override
    public final void onFocusLost(int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusLost(direction, previouslyFocusedRect);
        setNeedGoneText(false);
        setImageResource(R.drawable.svg_icon_cc_normal);
    }

    @Override
    public final void initViews() {
        super.initViews();
        setNeedGoneText(false);
        setOptionText(R.string.caption);
        setImageResource(R.drawable.svg_icon_cc_normal);
    }

    @Override
    public final void onClick(View v) {
        // Without a switcher the click opens no dialog and sends no analytics or report.
        if (subtitleSwitcher == null) {
            return;
        }
            if (subtitlePanel == null) {
                subtitlePanel = new SubtitleDialog(getContext());
            }
            subtitlePanel.show(subtitleSwitcher.currentTrack, subtitleSwitcher.tracks, subtitleSwitcher);
        Analytics.logEvent("app_botton_CC");
        // Reports the label of the track that was current when the dialog opened, or "null" if
        // there is none. A choice made in the dialog afterwards is not included.
        HashMap<String, String> params = ParamMaps.create("caption", subtitleSwitcher.currentTrack == null ? "null" : subtitleSwitcher.currentTrack.label);
        BIReporter.formatParamsAndReport("37A3486B10", params, 7, new String[]{
                "Subtitle",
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
        // Text visibility is reset on every focus change, both gain and loss, before the optional
        // scroll reset.
        setNeedGoneText(false);
        if (gainFocus && scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    public void setPlayerSubtitleSwitcher(SubtitleSwitcher subtitleSwitcher) {
        this.subtitleSwitcher = subtitleSwitcher;
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

}
