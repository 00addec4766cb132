/*
 * Supplies the ad player's current volume as an int value.
 */
package com.ralsadex.ff.component.media.ima.api;

public interface VolumeProvider {
    /**
     * 获取广告播放器音量
     */
    int getVolume();
}
