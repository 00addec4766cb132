/*
 * Callback receiving each AdsEvent together with its VastRequest, dispatched through
 * IAdsFetcher.notifyEvent.
 */
package com.ralsadex.ff.component.media.ima.api;

import com.ralsadex.ff.component.media.ima.constant.AdsEvent;

public interface AdEventListener {
    /**
     * 广告事件监听
     *
     * @param adEvent 广告事件
     */
    void onEvent(VastRequest vastRequest, AdsEvent adEvent);
}
