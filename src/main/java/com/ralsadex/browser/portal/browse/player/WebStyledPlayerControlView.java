package com.ralsadex.browser.portal.browse.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

/**
 * Player controls of the in-app browser's video player, with a settings popup listing the audio
 * and caption tracks; picking a row selects that track in the player.
 */
public class WebStyledPlayerControlView extends FrameLayout {
    public Player player;
    public final PopupWindow settingsWindow;

    public WebStyledPlayerControlView(Context context) {
        super(context);
        settingsWindow = new PopupWindow(context);
    }

    /** Rebuilds the settings rows after a track change; the rows are read from the player. */
    public void refreshSettings() {
        invalidate();
    }

    /** Turns the track's renderer on and makes the track the choice for its group. */
    public static void selectTrack(WebStyledPlayerControlView view, TrackItem track) {
        if (view.player instanceof ExoPlayer) {
            DefaultTrackSelector selector = (DefaultTrackSelector) ((ExoPlayer) view.player).getTrackSelector();
            selector.setParameters(selector.getParameters().buildUpon()
                    .setRendererDisabled(track.rendererIndex, false)
                    .setOverrideForType(new TrackSelectionOverride(track.group, track.trackIndex))
                    .build());
        }
    }

    public static final class TrackItem {
        public int rendererIndex;
        public TrackGroup group;
        public int trackIndex;
    }

    public static class TrackAdapter {
        public final WebStyledPlayerControlView outer;
        public TrackItem selected;

        public TrackAdapter(WebStyledPlayerControlView outer) {
            this.outer = outer;
        }

        public void updateSelection(TrackItem track) {
            selected = track;
        }
    }

    /** The caption list, whose first row turns captions off. */
    public static class TextTrackAdapter extends TrackAdapter {
        public TextTrackAdapter(WebStyledPlayerControlView outer) {
            super(outer);
        }
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final ImageView checkView;

        public SettingViewHolder(View itemView, TextView textView, ImageView checkView) {
            super(itemView);
            this.textView = textView;
            this.checkView = checkView;
        }
    }
}
