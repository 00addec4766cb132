package telrovex;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.PlayerLog;
import com.ralsadex.ff.component.telrovex.data.DrmConfiguration;

import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

import player.IMediaPlayer;
import player.SubtitleManager;
import player.SubtitleRenderListener;
import player.VideoManager;
import playercore.DefaultAudioManager;

/**
 * The app's player over one engine player (IMediaPlayer): a subclass names the engine player and
 * its track managers, this class keeps the play status and the listeners and forwards the calls.
 * The engine-specific settings do nothing here unless the subclass takes them.
 */
public abstract class BaseMediaPlayer {

    /** Error extras the player reports with MediaPlayer's onError. */
    public static final class ErrorCodes {
        /** The media address could not be reached (host unknown). */
        public static final int URL_ERROR = MediaPlayer.MEDIA_ERROR_IO;
    }

    /**
     * Play status: 0 idle, 1 source set, 4 started, 6 paused, 8 stopped, 10 error, 11 released;
     * -1 while a source is being set.
     */
    public static final class Status {
        public int code;

        public void setStatus(int code) {
            this.code = code;
        }

        /** Speed and playback parameters can be used: a source is set and playback not ended. */
        public boolean isValid() {
            return code == 1 || code == 4 || code == 6;
        }

        /** The player has a source and is started or paused. */
        public boolean isReady() {
            return code == 4 || code == 6;
        }

        @Override
        public String toString() {
            return "Status{" + code + "}";
        }
    }

    /** Records the player's calls and their results in the log. */
    public static final class TrackerManager {
        public void record(String tag, String event, Object value) {
            PlayerLog.info(tag, event + " : " + value);
        }
    }

    public final Context mContext;
    public MediaPlayer.OnCompletionListener mCompletionListener;
    public MediaPlayer.OnErrorListener mOnErrorListener;
    public MediaPlayer.OnInfoListener mOnInfoListener;
    public final TrackerManager mTrackerManager = new TrackerManager();
    public int mDuration;
    private final Status mStatus = new Status();
    private final IMediaPlayer mMediaPlayer;
    public VideoManager mVideoManager;
    public DefaultAudioManager mAudioManager;
    public SubtitleManager mSubtitleManager;

    public BaseMediaPlayer(Context context) {
        this.mContext = context;
        this.mMediaPlayer = onCreateIMediaPlayer();
    }

    public abstract IMediaPlayer onCreateIMediaPlayer();

    public abstract VideoManager onCreateIVideoManager();

    public abstract DefaultAudioManager onCreateIAudioManager();

    public abstract SubtitleManager onCreateISubtitleManager();

    public IMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public Status getStatus() {
        return mStatus;
    }

    public TrackerManager getTrackerManager() {
        return mTrackerManager;
    }

    /** Passes an info event on to the info listener. */
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra);
    }

    public void init() {
        mVideoManager = onCreateIVideoManager();
        mAudioManager = onCreateIAudioManager();
        mSubtitleManager = onCreateISubtitleManager();
        mStatus.setStatus(0);
    }

    public int getPlayerType() {
        return 0;
    }

    public void setDataSource(String url) {
        mMediaPlayer.setDataSource(url);
        mStatus.setStatus(1);
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> httpCookie) {
        mMediaPlayer.setDataSource(uri, headers);
        mStatus.setStatus(1);
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> httpCookie,
                              Map<String, String> config) {
        setDataSource(context, uri, headers, httpCookie);
    }

    public void start() {
        mMediaPlayer.start();
        mStatus.setStatus(4);
    }

    public void pause() {
        mMediaPlayer.pause();
        mStatus.setStatus(6);
    }

    public void stop() {
        mMediaPlayer.stop();
        mStatus.setStatus(8);
    }

    public void reset() {
        mMediaPlayer.reset();
        mDuration = 0;
        mStatus.setStatus(0);
    }

    public void release() {
        mMediaPlayer.release();
        mStatus.setStatus(11);
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public boolean isPlayingAD() {
        return false;
    }

    public boolean isSupportAd() {
        return false;
    }

    public Throwable getErrorException() {
        return null;
    }

    public int getProgress() {
        return mMediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mMediaPlayer.getDuration();
    }

    public long getBufferedPosition() {
        return 0;
    }

    public long getBandwidthEstimate() {
        return 0;
    }

    public long getVideoDroppedFramesElapsedMs() {
        return 0;
    }

    public float notifyGetSpeed() {
        return 1;
    }

    public void notifySetSpeed(float rate) {
    }

    public boolean addTimedTextSource(String trackId, String url, String data, String mime, String language, String service) {
        return false;
    }

    public void setSubtitleRenderByPlayer(boolean forceOutput, boolean isSubtitleRenders, ViewGroup renderContainer,
                                          SubtitleRenderListener renderer) {
    }

    public void setNetWorkStack(Object dataSourceFactory) {
    }

    public void setSupportVideoAutoAdapter(boolean setMaxVideoSize, boolean isSupportVideoSizeAdapter, boolean playWhenReady) {
    }

    public void setMediaInfoListStartIndex(int start, boolean isResetCur) {
    }

    public void clearMediaInfoList() {
    }

    public void removeMediaInfo(int index) {
    }

    public void setMediaInfoWithAd(boolean isUsePreLoad) {
    }

    public void setMinVideoSize(int minWidth, int minHeight, boolean setMaxVideoSize) {
    }

    public void setMaxVideoSize(int maxWidth, int maxHeight, boolean setMinVideoSize) {
    }

    public void setSupportAudioFocusManager(boolean handleByPlayer) {
    }

    public void setPreExtensionRender(boolean isPreExtensionRender) {
    }

    public void setDrmConfiguration(DrmConfiguration config) {
    }

    public void setNeedBindMediaSession(boolean needBindMediaSession) {
    }
}
