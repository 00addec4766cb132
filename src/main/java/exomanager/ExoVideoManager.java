package exomanager;

import java.util.List;

import player.VideoManager;
import telrovex.BaseMediaPlayer;

/** The video tracks of the exo player, read from its engine player. */
public final class ExoVideoManager implements VideoManager {
    private final BaseMediaPlayer basePlayer;

    public ExoVideoManager(BaseMediaPlayer basePlayer) {
        this.basePlayer = basePlayer;
    }

    @Override
    public List<VideoResolutionInfo> trackInfos() {
        return basePlayer.getMediaPlayer() == null ? null : basePlayer.getMediaPlayer().getVideoTrackList();
    }

    @Override
    public VideoResolutionInfo currentTrackInfo() {
        return basePlayer.getMediaPlayer() == null ? null : basePlayer.getMediaPlayer().getCurrentVideoTrackInfo();
    }

    /** The Auto entry: trackId and sizes -255. */
    @Override
    public VideoResolutionInfo autoTrackInfo() {
        VideoResolutionInfo info = new VideoResolutionInfo();
        info.trackId = -255;
        info.width = -255;
        info.height = -255;
        return info;
    }
}
