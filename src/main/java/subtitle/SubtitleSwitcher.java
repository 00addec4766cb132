package subtitle;

import app.player.Player;
import app.player.VideoFormat;

import java.util.List;

/**
 * The subtitle tracks of the playing item and the chosen one. A choice from the subtitle panel goes
 * to the player and then to the listener, which saves it.
 */
public final class SubtitleSwitcher implements SubtitleSelectView.Listener {
    public Player player;
    public SubtitleSelectView.Listener listener;
    public List<VideoFormat> tracks;
    public VideoFormat currentTrack;

    @Override
    public void onSubtitleSelected(VideoFormat subtitle) {
        if (player != null) {
            player.selectFormat(subtitle);
        }
        currentTrack = subtitle;
        if (listener != null) {
            listener.onSubtitleSelected(subtitle);
        }
    }

    /** The first forced track of the list, or null. */
    public VideoFormat findForcedSubtitle(List<VideoFormat> list) {
        if (list != null) {
            for (VideoFormat format : list) {
                if (format.forced) {
                    return format;
                }
            }
        }
        return null;
    }

    /** Forgets the previous item's tracks. */
    public void reset() {
        tracks = null;
        currentTrack = null;
    }
}
