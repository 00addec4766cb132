package app.player.holder;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlayer;

import ad.listener.AdListener;
import app.base.BasePlayer2;
import app.base.LanguageChangeListener;
import app.base.MediaInfoChangeListener;
import app.base.SubtitleChangeListener;
import app.base.VideoResolutionChangedListener;
import app.player.Player;
import app.player.VideoFormat;
import playback.PlayerEngine;
import view.callback.ViewCallback;

import java.util.ArrayList;

import oe.AdPlayer;

import okhttp3.OkHttpClient;

/**
 * Base of the shared players that PlayerProvider hands out: the engine player (mPlayer) or the
 * ExoPlayer (exoPlayer) behind it, the callbacks handed to the engine and the play state
 * (1 stopped, 2 ready, 3 started, 4 completed).
 */
public abstract class BasePlayerHolder implements Player, PlayerEngine, AdPlayer {
    /** One HTTP client for the media requests of all holders, made on first use. */
    public static OkHttpClient okHttpClient;

    public BasePlayer2 mPlayer;
    public ExoPlayer exoPlayer;
    public int playState;
    public ArrayList<Float> adCuePoints;
    public AdListener adListener;
    public ViewGroup adContainer;

    public app.base.PlayerListener playerListener;
    public LanguageChangeListener languageChangeListener;
    public SubtitleChangeListener subtitleChangedListener;
    public VideoResolutionChangedListener resolutionChangedListener;
    public ViewCallback displayViewCallback;
    public MediaInfoChangeListener mediaInfoChangeListener;

    public abstract boolean isSeekable();

    public abstract long getBufferSpeed();

    public abstract boolean isPlayingAd();

    public abstract boolean isReady();

    public abstract int getRepeatMode();

    public abstract int getRenderState();

    public abstract void setRenderState(int state);

    public abstract void ignoreAdCuePoint(float adCuePoint);

    public abstract void setAdCuePoints(ArrayList<Float> cuePoints);

    public abstract void addAdCuePoints(ArrayList<Float> cuePoints);

    public abstract int getVideoItemCount();

    public abstract void bindView(View surfaceView);

    public abstract void setMaxVideoHeight(int maxVideoHeight);

    public abstract void changeDataSourceListIndex();

    public abstract boolean isPaused();

    public abstract void clearDataSource();

    public abstract boolean isCompleted();

    public abstract boolean isStarted();

    public abstract void start();

    public abstract void setAutoPlay(boolean isAutoPlay);

    public abstract void skipAd();

    public abstract void selectTrack(VideoFormat trackInfo);

    public abstract void addDataSource(Object mediaInfo);

    /** How the player's view is shown (1 inline in a block view); the engine takes it as its window type. */
    @Override
    public void setDisplayMode(int mode) {
        if (mPlayer != null) {
            mPlayer.setWindowType(mode);
        }
    }

    @Override
    public void clear() {
        clearDataSource();
    }

    @Override
    public void clearCache() {
    }

    @Override
    public boolean isAdPlaying() {
        return isPlayingAd();
    }

    @Override
    public boolean isBuffering() {
        return false;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return playState == 0;
    }

    @Override
    public boolean isMuted() {
        return getVolume() == 0f;
    }

    @Override
    public boolean isReleased() {
        return mPlayer == null && exoPlayer == null;
    }

    @Override
    public void reset() {
        stop();
        clearDataSource();
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void setAudioRates(ArrayList<Float> list) {
    }

    @Override
    public void setBufferLevel(int bufferLevel) {
    }

    @Override
    public void setMute(boolean mute) {
        setVolume(mute ? 0f : 1f);
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (mPlayer != null) {
            mPlayer.setPlaySpeed(speed);
        }
    }

    @Override
    public void setScaleMode(int scaleMode) {
    }

    @Override
    public void setSpeeds(ArrayList<Float> list) {
    }

    @Override
    public void setSurface(Object surfaceTexture) {
    }

    @Override
    public int getState() {
        return playState;
    }

    @Override
    public void setFormat(VideoFormat format) {
        selectFormat(format);
    }

    @Override
    public long getBufferedDuration() {
        return Math.max(0, getBufferedPosition() - getCurrentPosition());
    }

    @Override
    public int getVideoWidth() {
        return mPlayer != null ? mPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mPlayer != null ? mPlayer.getVideoHeight() : 0;
    }
}
