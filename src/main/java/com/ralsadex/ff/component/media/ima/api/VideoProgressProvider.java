/*
 * Supplies the ad player's playback progress as a non-null AdProgressUpdate.
 */
package com.ralsadex.ff.component.media.ima.api;

import androidx.annotation.NonNull;

public interface VideoProgressProvider {
    /**
     * 获取广告播放器播放进度
     */
    @NonNull
    AdProgressUpdate getAdProgress();
}
