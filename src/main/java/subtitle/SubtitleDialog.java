package subtitle;

import android.app.AlertDialog;
import android.content.Context;

import app.player.VideoFormat;

import java.util.List;

/**
 * The subtitle panel of the player buttons: lists the tracks by label with the current one
 * checked; a pick goes to the listener (the SubtitleSwitcher) and closes the panel.
 */
public final class SubtitleDialog {
    public final Context context;
    /** 1 when opened from the live player. */
    public int type;

    public SubtitleDialog(Context context) {
        this.context = context;
    }

    public void show(VideoFormat current, List<VideoFormat> tracks, SubtitleSelectView.Listener listener) {
        if (tracks == null || tracks.isEmpty()) {
            return;
        }
        String[] labels = new String[tracks.size()];
        for (int i = 0; i < labels.length; i++) {
            VideoFormat track = tracks.get(i);
            labels[i] = track == null ? "" : track.label != null ? track.label : track.language;
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, tracks.indexOf(current), (dialog, which) -> {
                    listener.onSubtitleSelected(tracks.get(which));
                    dialog.dismiss();
                })
                .show();
    }
}
