/*
 * Handles a click on one track list entry. It selects that track on the outer control view, marks
 * it selected in the adapter, then refreshes the settings and dismisses the settings window.
 */
package player.ui;

import android.view.View;

import com.ralsadex.browser.portal.browse.player.WebStyledPlayerControlView;

public final class ClickDismissListener implements View.OnClickListener {
    public final WebStyledPlayerControlView.TrackAdapter owner;
    public final WebStyledPlayerControlView.TrackItem track;

    public ClickDismissListener(WebStyledPlayerControlView.TrackAdapter owner, WebStyledPlayerControlView.TrackItem track) {
        this.owner = owner;
        this.track = track;
    }

    @Override
    public final void onClick(View view) {
        WebStyledPlayerControlView.TrackAdapter owner = this.owner;
        WebStyledPlayerControlView.TrackItem track = this.track;

        // The track is applied through the outer view first, and only then is the adapter's marked
        // selection updated.
        WebStyledPlayerControlView.selectTrack(owner.outer, track);
        owner.updateSelection(track);

        owner.outer.refreshSettings();
        owner.outer.settingsWindow.dismiss();
    }
}
