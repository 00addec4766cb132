/*
 * Callback receiving a non-null AdsErrorCode when an ad fails, dispatched through
 * IAdsFetcher.notifyError.
 */
package com.ralsadex.ff.component.media.ima.api;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.media.ima.constant.AdsErrorCode;

public interface AdErrorListener {
    /**
     * 广告错误回调
     *
     * @param error 失败原因
     */
    void onAdError(@NonNull AdsErrorCode error);
}
