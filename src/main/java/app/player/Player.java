/*
 * Defines the contract for a media player with ad support: lifecycle control (prepare, play at a
 * position, pause, resume, seek, stop, reset, release), volume, speed and buffer settings, track
 * and format selection, surface binding and state queries. Callers register PlayerListener
 * instances to receive playback, track and error events. Every callback has an empty default, so a
 * listener overrides only what it needs. Two callbacks forward to their no-argument overloads, so
 * one override catches both forms.
 */
package app.player;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ad.info.AdInfo;

import com.ralsadex.ff.component.telrovex.data.AspectRatio;
import com.ralsadex.ff.component.telrovex.data.ResultCode;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;

import java.util.ArrayList;
import java.util.List;

public interface Player {

    interface PlayerListener {
        default void onBuffering() {
        }

        default void onCompletion() {
        }

        /**
         * what and extra are raw ints passed alongside the ResultCode; error is nullable, so
         * handlers must check it before use.
         */
        default void onError(Player player, ResultCode errorCode, int what, int extra, @Nullable Throwable error) {
        }

        default void onFormatChanged(VideoFormat format) {
        }

        default void onItemChanged(VideoItem item) {
        }

        default void onItemEnded(VideoItem item, int loop, int index, Player player) {
        }

        default void onItemPrepared(VideoItem item) {
        }

        default void onPrepared(Player player) {
        }

        default void onReady(Player player) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onSeekComplete() {
        }

        default void onStarted(Player player) {
        }

        default void onStopped(Player player) {
        }

        default void onTrackChanged(VideoFormat track, Player player) {
        }

        default void onTracksAvailable(Player player, List<VideoFormat> tracks) {
        }

        default void onResumed(Player player) {
        }

        default void onPaused() {
        }

        default void onViewAttached(View view) {
        }

        /**
         * The default forwards to the no-argument onPaused, so a listener that overrides only that
         * one also receives pauses reported with a player.
         */
        default void onPaused(Player player) {
            onPaused();
        }

        default void onPlaying(Player player) {
        }

        default void onVideoItemPlaying() {
        }

        /**
         * Forwards the same way as onPaused: overriding the no-argument onCompletion covers both
         * forms unless this one is overridden too.
         */
        default void onCompletion(Player player) {
            onCompletion();
        }

        default void onReleased() {
        }

        default void onPlayerEvent() {
        }

        default void onVideoSizeChanged() {
        }

        default void onFormatsAvailable(List<VideoFormat> tracks, Player player) {
        }
    }

    void addListener(PlayerListener listener);

    void attachView(ad.listener.AdListener adListener, ViewGroup viewGroup);

    void clear();

    void clearCache();

    Object getCurrentData();

    long getCurrentPosition();

    long getDuration();

    /**
     * Implementations without their own surface view can keep this default and return null, so
     * callers must handle null.
     */
    default View getSurfaceView() {
        return null;
    }

    float getVolume();

    boolean isAdPlaying();

    boolean isBuffering();

    boolean isLive();

    boolean isLoading();

    boolean isMuted();

    boolean isPlaying();

    boolean isReleased();

    void pause();

    void playAtPosition(long positionMs, AdInfo adInfo);

    void prepare();

    void release();

    void removeListener(PlayerListener listener);

    void reset();

    void resume();

    void seekTo(long positionMs);

    void setAdInfo(AdInfo adInfo);

    /**
     * The default is a no-op, so implementations that do not override it ignore aspect-ratio
     * requests without any error.
     */
    default void setAspectRatio(AspectRatio aspectRatio) {
    }

    void setAudioRates(ArrayList<Float> list);

    void setBufferLevel(int bufferLevel);

    void setDataSource(Object data);

    void setMute(boolean mute);

    void setPlaybackSpeed(float speed);

    void setRepeatMode(int repeatMode);

    void setScaleMode(int scaleMode);

    void setSpeeds(ArrayList<Float> list);

    void setSurface(Object surfaceTexture);

    void setVolume(float volume);

    void stop();

    int getState();

    void selectFormat(VideoFormat trackInfo);

    void setFormat(VideoFormat format);

    long getBufferedPosition();

    long getBufferedDuration();

    int getVideoWidth();

    int getVideoHeight();
}
