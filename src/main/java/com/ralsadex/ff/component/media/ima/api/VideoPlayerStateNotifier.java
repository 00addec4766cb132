package com.ralsadex.ff.component.media.ima.api;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.media.ima.constant.AdsErrorCode;
import com.ralsadex.ff.component.media.ima.flat.AdsMaterialInfo;

/**
 * 播放器联动反馈（广告组件相关事件通知）
 */
public interface VideoPlayerStateNotifier {
    /**
     * 广告播放恢复
     *
     * @param vastRequest 当前恢复播放的广告物料信息
     */
    void onResume(@NonNull AdsMaterialInfo vastRequest);

    /**
     * 广告播放暂停
     *
     * @param vastRequest 当前暂停播放的广告物料信息
     */
    void onPause(@NonNull AdsMaterialInfo vastRequest);

    /**
     * 广告播放开始
     *
     * @param vastRequest 当前播放的广告物料信息
     */
    void onPlay(@NonNull AdsMaterialInfo vastRequest);

    /**
     * 广告缓冲
     *
     * @param vastRequest 当前缓冲的广告物料信息
     */
    void onBuffering(@NonNull AdsMaterialInfo vastRequest);

    /**
     * 广告播放结束
     *
     * @param position 广告播放结束时的播放位置
     */
    void onEnded(@NonNull AdsMaterialInfo vastRequest, long position);

    /**
     * 广告释放
     */
    void onRelease(AdsMaterialInfo vastRequest);

    /**
     * 播放错误事件
     *
     * @param vastRequest 当前出错的广告物料信息
     * @param what        错误代码，标识具体出错类型
     */
    void onError(@NonNull AdsMaterialInfo vastRequest, @NonNull AdsErrorCode what);

    /**
     * 内容播放完成事件
     */
    void onContentComplete();

    /**
     * 广告播放进度更新事件
     *
     * @param vastRequest 当前播放的广告物料信息
     * @param adProgress  广告播放进度详细信息
     */
    void onAdProgress(@NonNull AdsMaterialInfo vastRequest, @NonNull AdProgressUpdate adProgress);

    /**
     * 音量变化事件
     *
     * @param vastRequest 当前播放的广告物料信息
     * @param volume      当前音量值
     */
    void onVolumeChanged(@NonNull AdsMaterialInfo vastRequest, int volume);
}
