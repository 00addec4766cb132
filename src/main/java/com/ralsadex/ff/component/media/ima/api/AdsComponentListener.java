package com.ralsadex.ff.component.media.ima.api;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.media.ima.flat.AdsMaterialInfo;

/**
 * 广告播放器 外部观察者接口
 */
public interface AdsComponentListener extends VideoProgressProvider, VolumeProvider {
    /**
     * 广告暂停
     *
     * @param vastRequest 广告物料信息
     */
    void onPauseAd(@NonNull AdsMaterialInfo vastRequest);

    /**
     * 加载广告
     *
     * @param materialInfo 广告物料信息
     * @param adExtra      广告位置 + 总数
     */
    void onLoadAd(AdsMaterialInfo materialInfo, AdExtra adExtra);

    /**
     * 播放广告
     *
     * @param materialInfo 广告物料信息
     */
    void onPlayAd(AdsMaterialInfo materialInfo);

    /**
     * 停止广告
     *
     * @param vastRequest 广告物料信息
     */
    void onStopAd(@NonNull AdsMaterialInfo vastRequest);
}
