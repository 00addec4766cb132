/*
 * Handles a click on a caption item by disabling that item's renderer in the player's track
 * selector, then refreshes the settings and closes the settings window.
 */
package player.ui;

import android.util.Log;
import android.view.View;

import com.ralsadex.browser.portal.browse.player.WebStyledPlayerControlView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class CaptionToggleClickListener implements View.OnClickListener {
    public final WebStyledPlayerControlView.TextTrackAdapter owner;
    public final WebStyledPlayerControlView.TrackItem track;

    public CaptionToggleClickListener(WebStyledPlayerControlView.TextTrackAdapter owner, WebStyledPlayerControlView.TrackItem track) {
        this.owner = owner;
        this.track = track;
    }

    @Override
    public final void onClick(View view) {
        WebStyledPlayerControlView.TextTrackAdapter owner = this.owner;
        WebStyledPlayerControlView.TrackItem track = this.track;
        // With no player attached, the click does nothing and the settings window stays open.
        Player player = owner.outer.player;
        if (player != null) {
            // Assumes the player's track selector is a DefaultTrackSelector; any other type throws
            // a ClassCastException.
            DefaultTrackSelector trackSelector = (DefaultTrackSelector) ((ExoPlayer) player).getTrackSelector();
            DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();

            // Starts from the current parameters, so every other selector setting is kept and only
            // this renderer index becomes disabled.
            DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
            Log.v("WebStyledControl", "close captions : " + track.rendererIndex);
            builder.setRendererDisabled(track.rendererIndex, true);
            trackSelector.setParameters(builder.build());
            // The refresh and the dismissal run after setParameters, so they happen once the
            // selector already holds the change.
            owner.outer.refreshSettings();
            owner.outer.settingsWindow.dismiss();
        }
    }
}
