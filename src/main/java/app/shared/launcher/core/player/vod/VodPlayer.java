package app.shared.launcher.core.player.vod;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;
import com.ralsadex.ff.component.telrovex.data.MediaInfo;
import com.ralsadex.ff.component.telrovex.data.ResultCode;
import com.ralsadex.ff.component.utils.common.TrackUtils;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;

import ad.info.AdInfo;
import ad.listener.AdListener;
import app.player.VideoFormat;
import app.player.holder.BasePlayerHolder;

import java.util.ArrayList;

/**
 * The shared VOD player (wallpaper preview, VOD pages): it plays its data sources through one
 * ExoPlayer, which views show with PlayerView.setPlayer(exoPlayer).
 */
public final class VodPlayer extends BasePlayerHolder {
    public final ArrayList<PlayerListener> listeners = new ArrayList<>();
    private final ArrayList<Object> items = new ArrayList<>();
    private int repeatMode;
    private int renderState;
    private View surfaceView;

    private final com.google.android.exoplayer2.Player.Listener exoListener = new com.google.android.exoplayer2.Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == com.google.android.exoplayer2.Player.STATE_READY) {
                playState = exoPlayer.getPlayWhenReady() ? 3 : 2;
                for (PlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onReady(VodPlayer.this);
                }
            } else if (state == com.google.android.exoplayer2.Player.STATE_BUFFERING) {
                for (PlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onBuffering();
                }
            } else if (state == com.google.android.exoplayer2.Player.STATE_ENDED) {
                playState = 4;
                for (PlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onCompletion(VodPlayer.this);
                }
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            for (PlayerListener listener : new ArrayList<>(listeners)) {
                if (isPlaying) {
                    listener.onStarted(VodPlayer.this);
                    listener.onPlaying(VodPlayer.this);
                } else if (exoPlayer != null && !exoPlayer.getPlayWhenReady()) {
                    listener.onPaused(VodPlayer.this);
                }
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            renderState = 2;
            for (PlayerListener listener : new ArrayList<>(listeners)) {
                listener.onRenderedFirstFrame();
            }
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            for (PlayerListener listener : new ArrayList<>(listeners)) {
                listener.onVideoSizeChanged();
            }
        }

        /** The stream's qualities (the automatic one last) and subtitles reach the listeners as the player's lists. */
        @Override
        public void onTracksChanged(@NonNull Tracks tracks) {
            ArrayList<VideoFormat> formats = new ArrayList<>();
            ArrayList<VideoFormat> texts = new ArrayList<>();
            for (Tracks.Group group : tracks.getGroups()) {
                for (int i = 0; i < group.length; i++) {
                    Format format = group.getTrackFormat(i);
                    if (group.getType() == C.TRACK_TYPE_VIDEO) {
                        formats.add(new VideoFormat(i, format.width, format.height, 0, format.bitrate, 0, String.valueOf(format.height)));
                    } else if (group.getType() == C.TRACK_TYPE_TEXT) {
                        texts.add(new VideoFormat(i, 0, 0, 0, 0, 0, group.isTrackSelected(i), format.language, format.label,
                                (format.selectionFlags & C.SELECTION_FLAG_FORCED) != 0));
                    }
                }
            }
            formats.add(new VideoFormat(-1, -1, -1, -1, -1, -1, "auto"));
            for (PlayerListener listener : new ArrayList<>(listeners)) {
                if (formats.size() > 1) listener.onFormatsAvailable(formats, VodPlayer.this);
                if (!texts.isEmpty()) listener.onTracksAvailable(VodPlayer.this, texts);
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            playState = 1;
            for (PlayerListener listener : new ArrayList<>(listeners)) {
                listener.onError(VodPlayer.this, ResultCode.ERROR_PLAYER, error.errorCode, 0, error);
            }
        }
    };

    /**
     * Makes the ExoPlayer on first use; with no context the application's is taken. pkgCount is
     * the caller's package count and sets nothing here.
     */
    public void initPlayer(Context context, int pkgCount) {
        if (exoPlayer == null) {
            exoPlayer = createExoPlayer(context != null ? context : TrackUtils.getContext());
            exoPlayer.addListener(exoListener);
        }
    }

    public ExoPlayer createExoPlayer(Context context) {
        return new ExoPlayer.Builder(context.getApplicationContext()).build();
    }

    private static MediaItem toMediaItem(Object data) {
        if (data instanceof MediaInfo) {
            return MediaItem.fromUri(((MediaInfo) data).url);
        }
        if (data instanceof VideoItem) {
            return MediaItem.fromUri(((VideoItem) data).playUrl);
        }
        return MediaItem.fromUri(String.valueOf(data));
    }

    @Override
    public void addListener(PlayerListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void attachView(AdListener adListener, ViewGroup viewGroup) {
        this.adListener = adListener;
        adContainer = viewGroup;
    }

    @Override
    public Object getCurrentData() {
        int index = exoPlayer != null ? exoPlayer.getCurrentMediaItemIndex() : -1;
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer != null ? exoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return exoPlayer != null ? Math.max(0, exoPlayer.getDuration()) : 0;
    }

    @Override
    public long getBufferedPosition() {
        return exoPlayer != null ? exoPlayer.getBufferedPosition() : 0;
    }

    @Override
    public View getSurfaceView() {
        return surfaceView;
    }

    @Override
    public float getVolume() {
        return exoPlayer != null ? exoPlayer.getVolume() : 1;
    }

    @Override
    public void setVolume(float volume) {
        if (exoPlayer != null) exoPlayer.setVolume(volume);
    }

    @Override
    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.isPlaying();
    }

    @Override
    public void pause() {
        if (exoPlayer != null) exoPlayer.pause();
    }

    @Override
    public void start() {
        if (exoPlayer != null) exoPlayer.play();
    }

    @Override
    public void setAutoPlay(boolean isAutoPlay) {
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(isAutoPlay);
    }

    @Override
    public void playAtPosition(long positionMs, AdInfo adInfo) {
        seekTo(positionMs);
        start();
    }

    @Override
    public void prepare() {
        if (exoPlayer != null) {
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void release() {
        for (PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onReleased();
        }
        listeners.clear();
        items.clear();
        if (exoPlayer != null) {
            exoPlayer.removeListener(exoListener);
            exoPlayer.release();
            exoPlayer = null;
        }
        playState = 0;
    }

    @Override
    public void seekTo(long positionMs) {
        if (exoPlayer != null) exoPlayer.seekTo(positionMs);
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
    }

    @Override
    public void setDataSource(Object data) {
        items.clear();
        items.add(data);
        if (exoPlayer != null) exoPlayer.setMediaItem(toMediaItem(data));
    }

    @Override
    public void addDataSource(Object data) {
        items.add(data);
        if (exoPlayer != null) exoPlayer.addMediaItem(toMediaItem(data));
    }

    @Override
    public void clearDataSource() {
        items.clear();
        if (exoPlayer != null) exoPlayer.clearMediaItems();
    }

    @Override
    public int getVideoItemCount() {
        return items.size();
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (exoPlayer != null) exoPlayer.setRepeatMode(repeatMode);
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void stop() {
        if (exoPlayer != null) exoPlayer.stop();
        playState = 1;
    }

    @Override
    public void selectFormat(VideoFormat trackInfo) {
        selectTrack(trackInfo);
    }

    /** A quality (type 2) caps the video height (-1 is automatic); a subtitle (type 3) picks its language, "off" none. */
    @Override
    public void selectTrack(VideoFormat trackInfo) {
        if (exoPlayer == null || trackInfo == null) return;
        if (trackInfo.trackType == 2) {
            setMaxVideoHeight(trackInfo.height > 0 ? trackInfo.height : Integer.MAX_VALUE);
        } else {
            boolean off = "off".equals(trackInfo.language);
            exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, off)
                    .setPreferredTextLanguage(off ? null : trackInfo.language).build());
        }
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (exoPlayer != null) exoPlayer.setPlaybackSpeed(speed);
    }

    @Override
    public int getVideoWidth() {
        return exoPlayer != null ? exoPlayer.getVideoSize().width : 0;
    }

    @Override
    public int getVideoHeight() {
        return exoPlayer != null ? exoPlayer.getVideoSize().height : 0;
    }

    @Override
    public boolean isBuffering() {
        return exoPlayer != null && exoPlayer.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_BUFFERING;
    }

    /** An item counts as seekable unless it is live, also before the player has read the stream. */
    @Override
    public boolean isSeekable() {
        return exoPlayer != null && !exoPlayer.isCurrentMediaItemLive();
    }

    @Override
    public long getBufferSpeed() {
        return 0;
    }

    @Override
    public boolean isPlayingAd() {
        return exoPlayer != null && exoPlayer.isPlayingAd();
    }

    @Override
    public boolean isReady() {
        return playState == 2;
    }

    @Override
    public int getRenderState() {
        return renderState;
    }

    @Override
    public void setRenderState(int state) {
        renderState = state;
    }

    @Override
    public void ignoreAdCuePoint(float adCuePoint) {
    }

    @Override
    public void setAdCuePoints(ArrayList<Float> cuePoints) {
        if (adCuePoints == null) adCuePoints = cuePoints;
    }

    @Override
    public void addAdCuePoints(ArrayList<Float> cuePoints) {
        if (adCuePoints != null) adCuePoints.addAll(cuePoints);
    }

    @Override
    public void bindView(View surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void setMaxVideoHeight(int maxVideoHeight) {
        if (exoPlayer != null) {
            exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon()
                    .setMaxVideoSize(Integer.MAX_VALUE, maxVideoHeight).build());
        }
    }

    @Override
    public void changeDataSourceListIndex() {
        if (exoPlayer != null && exoPlayer.hasNextMediaItem()) exoPlayer.seekToNextMediaItem();
    }

    @Override
    public boolean isPaused() {
        return exoPlayer != null && !exoPlayer.getPlayWhenReady();
    }

    @Override
    public boolean isCompleted() {
        return playState == 4;
    }

    @Override
    public boolean isStarted() {
        return playState == 3;
    }

    @Override
    public void skipAd() {
    }
}
