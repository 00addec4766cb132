package exomanager;

import java.util.List;

import com.ralsadex.tuniplayer_exo.ExoMediaPlayer;

import player.SubtitleManager;
import telrovex.BaseMediaPlayer;

/** The subtitle tracks of the exo player, read from and selected on its engine player. */
public final class ExoSubtitleManager implements SubtitleManager {
    private final BaseMediaPlayer basePlayer;

    public ExoSubtitleManager(BaseMediaPlayer basePlayer) {
        this.basePlayer = basePlayer;
    }

    @Override
    public List<SubtitleTrackInfo> getTrackList() {
        return basePlayer.getMediaPlayer() == null ? null : basePlayer.getMediaPlayer().getSubtitleTrackList();
    }

    @Override
    public SubtitleTrackInfo getCurrentTrack() {
        return basePlayer.getMediaPlayer() == null ? null : ((ExoMediaPlayer) basePlayer.getMediaPlayer()).currentSubtitleTrack;
    }

    @Override
    public boolean setCurrentSubtitle(int index) {
        return basePlayer.getMediaPlayer() != null && basePlayer.getMediaPlayer().setSubtitleTrack(index);
    }
}
