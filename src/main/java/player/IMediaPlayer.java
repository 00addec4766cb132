package player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.List;
import java.util.Map;

/**
 * An engine player behind the app's player: the MediaPlayer-style calls (source, surface,
 * transport, listeners) plus track lists and selection, subtitles, preload and decode type.
 */
public interface IMediaPlayer {
    AudioManager2.AudioTrackInfo getAudioTrackInfo(int index);
    List<AudioManager2.AudioTrackInfo> getAudioTrackList();
    List<SubtitleManager.SubtitleTrackInfo> getSubtitleTrackList();
    List<VideoManager.VideoResolutionInfo> getVideoTrackList();
    PlaybackParams getPlaybackParams();
    String getExtraInfo();
    SubtitleManager.SubtitleTrackInfo getSubtitleTrackInfo(int index);
    VideoManager.VideoResolutionInfo getCurrentVideoTrackInfo();
    VideoManager.VideoResolutionInfo getVideoTrackInfo(int index);
    boolean addTimedTextSource(String path, String mimeType);
    boolean addTimedTextSource(Uri uri, String mimeType);
    boolean disableSubtitle();
    boolean isLooping();
    boolean isPlaying();
    boolean setAudioTrack(int index);
    boolean setDecodeType(int videoType, int audioType);
    boolean setSubtitleTrack(int index);
    boolean setVideoTrack(int index);
    int getCurrentPosition();
    int getDuration();
    int getVideoHeight();
    int getVideoWidth();
    void cancelPreload();
    void checkDataSourceFactory();
    void flush();
    void pause();
    void preload();
    void prepareAsync();
    void release();
    void reset();
    void resume();
    void seekTo(int position);
    void seekTo(int position, int seekMode);
    void setAssetDataSource(Context context, String fileName);
    void setAudioStreamType(int streamType);
    void setDataSource(String path);
    void setDataSource(Uri uri, Map map);
    void setDisplay(SurfaceHolder holder);
    void setLooping(boolean looping);
    void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener);
    void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);
    void setOnErrorListener(MediaPlayer.OnErrorListener listener);
    void setOnInfoListener(MediaPlayer.OnInfoListener listener);
    void setOnPreparedListener(MediaPlayer.OnPreparedListener listener);
    void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener);
    void setOnTimedTextListener(PlayerListenerJ listener);
    void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener);
    void setPlaybackParams(PlaybackParams playbackParams);
    void setSubtitleSurfaceHolder(SurfaceHolder holder);
    void setSurface(Surface surface);
    void setVolume(float volume);
    void start();
    void startPreloadedSource();
    void stop();
    void suspend();
}
