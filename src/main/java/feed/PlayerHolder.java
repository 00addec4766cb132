package feed;

import com.ralsadex.waterfall.overseas.bean.shortvideo.ShortVideo;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;

import java.util.List;

import app.player.holder.VideoPlayerHolder;

/** The shared player of the short-video screen and its playlist of short videos. */
public final class PlayerHolder {
    private static PlayerHolder instance;
    public VideoPlayerHolder player;

    public static PlayerHolder create() {
        instance = new PlayerHolder();
        return instance;
    }

    public static PlayerHolder get() {
        return instance != null ? instance : create();
    }

    public int getCurrentIndex() {
        return player != null ? player.getCurrentMediaIndex() : 0;
    }

    public int getPlaylistSize() {
        return player != null ? player.getVideoItemCount() : 0;
    }

    /** Rewinds the clip on screen before the list steps away from it (the list itself stays). */
    public void reset() {
        if (player != null) {
            player.seekTo(0);
        }
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void seekBy(long offset) {
        if (player != null) {
            player.seekTo(Math.max(0, player.getCurrentPosition() + offset));
        }
    }

    /**
     * Frees the shared player from another scene before the short videos use it: a player that
     * another scene owns (repeat mode other than 4, the short-video mark) is stopped.
     */
    public void release() {
        if (player != null && player.repeatMode != 4) {
            player.stop();
        }
    }

    /** Puts every video in the player's list and starts playback at index. */
    public void setPlaylist(List<ShortVideo> videos, int index) {
        if (player == null) {
            return;
        }
        player.resetPlayer();
        player.clearDataSource(); // resetPlayer keeps the items of the player's last scene
        for (ShortVideo video : videos) {
            addVideo(video);
        }
        player.mCurrentSourceIndex = index;
        player.prepare();
    }

    /** Appends one video to the end of the player's list. */
    public void addVideo(ShortVideo video) {
        VideoItem item = new VideoItem();
        item.playUrl = video.getPlayAction();
        item.videoId = video.getVideoId();
        item.title = video.getTitle();
        player.addDataSource(item);
    }
}
