package app.base;

import com.ralsadex.ff.component.telrovex.data.ResultCode;
import id.Logger;

import app.analytics.DebugConfig;

public interface PlayerListener {

    /**
     * 内核完成初始化后调用。
     *
     * @param player BasePlayer对象
     */
    default void onPlayerInitComplete(BasePlayer player) {
        // Default implementations only log, so implementers override just the callbacks they need.
        Logger.d(5, "TTelroVex_OnPlayerListener", "onPlayerInitComplete");
    }

    /**
     * 播放器准备播放过程回调。
     *
     * @param player BasePlayer对象
     */
    void onPrepared(BasePlayer player);


    /**
     * 视频播放器准备好的回调方法
     */
    void onPlayerReady();

    /**
     * 播放准备完成的回调
     *
     * @param player BasePlayer对象
     */
    default void onVideoPrepared(BasePlayer player) {
        Logger.d(5, "TTelroVex_OnPlayerListener", "onVideoPrepared");
    }

    /** The player started loading its source. */
    default void onVideoLoading() {
    }

    /** Playback has started. */
    default void onVideoStartPlaying(BasePlayer player) {
    }

    /**
     * 播放发生错误的回调
     *
     * @param errCode ResultCode 错误码
     */
    boolean onError(ResultCode errCode);

    /**
     * 播放结束的回调
     *
     * @param player BasePlayer对象
     */
    default void onVideoComplete(BasePlayer player) {
        Logger.d(5, "TTelroVex_OnPlayerListener", "onVideoComplete");
    }



    /**
     * 播放器第一帧的回调
     *
     * @param player BasePlayer对象
     */
    default void onVideoFirstFrame2(BasePlayer player) {
        Logger.d(5, "TTelroVex_OnPlayerListener", "onVideoFirstFrame");
    }

    /**
     * 缓冲更新回调
     *
     * @param player           BasePlayer对象
     */
    default void onBufferingUpdate(BasePlayer player, int videoBufferRatio) {
        // Buffering updates can be frequent, so this log is gated by the debug flag.
        if (DebugConfig.debugLogEnabled) Logger.d(5, "TTelroVex_OnPlayerListener", "onBufferingUpdate");
    }

    /**
     * 视频Seek进度完成的回调
     *
     * @param player BasePlayer对象
     */
    default void onSeekCompleted(BasePlayer player) {
        Logger.d(5, "TTelroVex_OnPlayerListener", "onSeekCompleted");
    }

    /**
     * 视频尺寸改变的回调
     *
     * @param player BasePlayer对象
     */
    default void onVideoSizeChanged(BasePlayer player, int width, int height) {
        // Size changes are logged only when debug logging is enabled.
        if (DebugConfig.debugLogEnabled) Logger.d(5, "TTelroVex_OnPlayerListener", "onVideoSizeChanged");
    }

    /**
     * One of the three abstract callbacks every implementation must provide.
     */
    void onResult(ResultCode result, int position, int key);

    /**
     * 丢帧的回调
     */
    default void onDroppedVideoFrames(BasePlayer player, int count, long duration) {
        Logger.d(5, "TTelroVex_OnPlayerListener", "onDroppedVideoFrames");
    }


}
