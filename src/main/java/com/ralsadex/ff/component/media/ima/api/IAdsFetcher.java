/*
 * Contract for the object that keeps lists of AdEventListener and AdErrorListener, fans out
 * notifyEvent and notifyError to them, and hands out the VideoPlayerStateNotifier through which
 * the player reports playback state. Listeners are registered and removed with the add and remove
 * methods, and the two list getters expose the current registrations. Clear and release end the
 * fetcher's work, with their exact effects left to implementations.
 */
package com.ralsadex.ff.component.media.ima.api;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.media.ima.constant.AdsErrorCode;
import com.ralsadex.ff.component.media.ima.constant.AdsEvent;

import java.util.List;

/**
 * getPlayerStateNotifier is declared non-null, so callers need no null check before reporting
 * playback state.
 */
public interface IAdsFetcher {
    /**
     * 获取播放器状态监听对象
     *
     * @return VideoPlayerStateNotifier
     * @see VideoPlayerStateNotifier
     */
    @NonNull
    VideoPlayerStateNotifier getPlayerStateNotifier();

    /**
     * 移除广告事件监听
     *
     * @param adEventListener AdEventListener
     */
    void removeAdEventListener(@NonNull AdEventListener adEventListener);

    /**
     * 移除广告错误监听
     *
     * @param adErrorListener AdErrorListener
     */
    void removeAdErrorListener(@NonNull AdErrorListener adErrorListener);

    /**
     * 添加广告事件监听
     *
     * @param adEventListener AdEventListener
     */
    void addAdEventListener(@NonNull AdEventListener adEventListener);

    /**
     * 添加广告错误监听
     *
     * @param adErrorListener AdErrorListener
     */
    void addAdErrorListener(@NonNull AdErrorListener adErrorListener);

    /**
     * 获取日志tag
     *
     * @return log tag
     */
    String getLogTag();

    /**
     * 释放
     */
    void release();

    /**
     * 获取广告事件监听器列表
     *
     * @return 广告事件监听器列表
     */
    List<AdEventListener> getAdEventListeners();

    /**
     * 获取广告错误监听器列表
     *
     * @return 广告错误监听器列表
     */
    List<AdErrorListener> getAdErrorListeners();

    /**
     * 清理
     */
    void clear();

    /**
     * notify event
     *
     * @param vastRequest vast 请求实例
     * @param adsEvent    广告事件
     * @see AdsEvent
     */
    void notifyEvent(VastRequest vastRequest, AdsEvent adsEvent);

    /**
     * notify error
     *
     * @param errorCode 错误枚举码
     */
    @NonNull
    void notifyError(AdsErrorCode errorCode);
}
