package app.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.ff.component.telrovex.data.ResultCode;

/**
 * A PlayerListener under the names a player holder uses: the engine's callbacks are handed on to
 * onPlaybackStarted, onCompletion, onVideoFirstFrame, notifyReady, onInfo and onError.
 */
public interface OnPlayerListener extends PlayerListener {

    default void onPlayerEvent(@Nullable BasePlayer player, int event, long value) {
    }

    @Override
    default void onPrepared(@Nullable BasePlayer player) {
    }

    default void onStarted(@Nullable BasePlayer player) {
    }

    default void onCompletion(@Nullable BasePlayer player) {
    }

    default void onVideoFirstFrame(@Nullable BasePlayer player) {
    }

    void onPlaybackStarted(@NonNull BasePlayer player);

    void notifyReady();

    boolean onInfo(@NonNull ResultCode resultCode);

    void onError(@NonNull ResultCode resultCode, int what, int extra);

    /** The display surface of the player is ready. */
    default void onSurfaceCreated() {
    }

    @Override
    default void onPlayerReady() {
        notifyReady();
    }

    @Override
    default boolean onError(ResultCode errCode) {
        onError(errCode, 0, 0);
        return true;
    }

    @Override
    default void onResult(ResultCode result, int position, int key) {
        onInfo(result);
    }

    @Override
    default void onVideoStartPlaying(BasePlayer player) {
        onPlaybackStarted(player);
    }

    @Override
    default void onVideoComplete(BasePlayer player) {
        onCompletion(player);
    }

    @Override
    default void onVideoFirstFrame2(BasePlayer player) {
        onVideoFirstFrame(player);
    }
}
