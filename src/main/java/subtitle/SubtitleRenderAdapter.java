package subtitle;

import com.ralsadex.telrovex.tuniplayer.TUniBasePlayer;

import player.SubtitleRenderListener;

/** A subtitle renderer bound to an engine player: subtitle views it is handed go onto that player's display. */
public class SubtitleRenderAdapter implements SubtitleRenderListener {
    public final TUniBasePlayer player;

    public SubtitleRenderAdapter(TUniBasePlayer player) {
        this.player = player;
    }
}
