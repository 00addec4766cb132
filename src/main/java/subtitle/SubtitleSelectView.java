package subtitle;

import app.player.VideoFormat;

/** The player's subtitle choice, as its listener hears it. */
public final class SubtitleSelectView {

    public interface Listener {
        void onSubtitleSelected(VideoFormat subtitle);
    }

    private SubtitleSelectView() {
    }
}
