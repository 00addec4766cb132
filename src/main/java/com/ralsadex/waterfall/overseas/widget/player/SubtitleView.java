/*
 * Subtitle (CC) button that opens a subtitle dialog built from the switcher's tracks, with forced
 * subtitles filtered out. A click also logs an analytics event and, if a report listener is set,
 * reports the current subtitle's label. The icon alternates between the cc focus and normal
 * drawables. setPlayerSubtitleSwitcher must be called before any click, and setLive changes the
 * dialog's type.
 */
package com.ralsadex.waterfall.overseas.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import bi.com.tcl.bi.ParamMaps;

import com.ralsadex.waterfall.overseas.R;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import id.Logger2;

import app.player.VideoFormat;

import subtitle.SubtitleDialog;
import subtitle.SubtitleSwitcher;

import tf.ReportListener;

public class SubtitleView extends BaseControllerBarItem {

    public SubtitleSwitcher subtitleSwitcher;

    public SubtitleDialog subtitleDialog;

    public ReportListener reportListener;

    /**
     * When true, the dialog is given type 1 instead of its default.
     */
    public boolean live;

    public SubtitleView(Context context) {
        this(context, null);
        setBackgroundResource(R.drawable.epg_play_fav_icon_container);
        setImageResource(R.drawable.svg_icon_cc_normal);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.epg_play_fav_icon_container);
        setImageResource(R.drawable.svg_icon_cc_normal);
    }


    @Override
    public final void onFocusGained() {
        setImageResource(R.drawable.svg_icon_cc_focus);
    }

    @Override
    public final void onFocusLost() {
        setImageResource(R.drawable.svg_icon_cc_normal);
    }

    public void setPlayerSubtitleSwitcher(SubtitleSwitcher subtitleSwitcher) {
        this.subtitleSwitcher = subtitleSwitcher;
    }

    @Override
    public final void onClick(View v) {
        // A new dialog replaces the previous one on every click; the field holds only the most
        // recent.
        subtitleDialog = new SubtitleDialog(getContext());
        if (live) {
            subtitleDialog.type = 1;
        }

        List<VideoFormat> mediaTracks = subtitleSwitcher.tracks;
        // Stays null when the switcher has no track list, and null is then passed to the dialog.
        ArrayList<VideoFormat> arrayList = null;
        if (mediaTracks != null) {
            // Filtering a copy leaves the switcher's own list unchanged.
            arrayList = new ArrayList<>(mediaTracks);
            for (Iterator<VideoFormat> iterator = arrayList.iterator(); iterator.hasNext(); ) {
                VideoFormat track = iterator.next();
                // Forced tracks are removed through the iterator so the loop stays valid; null
                // entries are kept.
                if (track != null && track.forced) {
                    Logger2.debug("SubtitleView", "remove forced subtitle: " + track);
                    iterator.remove();
                }
            }
        }
        // The current track is passed even if it is a forced track that was filtered out of the
        // list.
        subtitleDialog.show(subtitleSwitcher.currentTrack, arrayList, subtitleSwitcher);

        Analytics.logEvent("app_botton_CC");

        if (reportListener != null) {
            VideoFormat currentSubTitle = subtitleSwitcher.currentTrack;
            // The string "null" is reported when no subtitle is selected.
            String subtitleName = currentSubTitle != null ? currentSubTitle.label : "null";
            HashMap reportHashMap = ParamMaps.of("caption", subtitleName);
            reportListener.report("Subtitle", reportHashMap);
        }
    }

    public void setOnReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
