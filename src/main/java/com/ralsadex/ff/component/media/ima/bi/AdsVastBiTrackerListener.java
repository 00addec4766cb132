/*
 * Callback contract for reporting ad data through each VAST request's life: the material request,
 * material results, play, progress and finish. Every callback gets the originating VastRequest,
 * plus the URL, ids, counts or timings for that stage.
 */
package com.ralsadex.ff.component.media.ima.bi;

import com.ralsadex.ff.component.media.ima.api.VastRequest;

/**
 * <b>Description: </b> 数据中心监听回调接口 <br>
 */
public interface AdsVastBiTrackerListener {
    void onFinish(VastRequest request, String adsUrl, long duration, boolean totalComplete);

    /**
     * @param loaderId loaderId
     * @param adUnitKey adUnitId
     * @param createId createId
     * @param action 执行动作
     */
    void onMaterialsResult(VastRequest request, String loaderId, String adUnitKey, String createId, String action,
            String extraInfo);

    void onPlay(VastRequest request, String adsUrl);

    void onProgress(VastRequest request, String adsUrl, String adUnitCreativeMappingId, String createId);

    /**
     * loadAdsCount and both time limits are ints, while onFinish reports its duration as a long.
     */
    void onMaterialsRequest(VastRequest request, int loadAdsCount, int maxElapsedTime, int loadTimeout);
}
