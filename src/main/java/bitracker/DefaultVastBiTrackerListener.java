/*
 * Reports each stage of a VAST request (request, result of each ad, play, progress, finish) as an
 * ad BI event through BiReportUtil.
 */
package bitracker;

import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.media.ima.bi.AdsVastBiTrackerListener;
import com.ralsadex.ff.component.overseabasebusiness.bi.BiReportUtil;

public class DefaultVastBiTrackerListener implements AdsVastBiTrackerListener {
    private static final String MEDIA_TYPE = "video";

    private static String type(VastRequest request) {
        return request.getAdType() == null ? "" : String.valueOf(request.getAdType().getValue());
    }

    @Override
    public void onMaterialsRequest(VastRequest request, int podDuration, int minDuration, int maxDuration) {
        BiReportUtil.reportAdRequestStart(type(request), request.getRequestID(), request.getAdPlatformCode(),
                request.getAdUnitID(), request.getVastTag(), request.getVastUrl(), MEDIA_TYPE,
                String.valueOf(podDuration), String.valueOf(minDuration), String.valueOf(maxDuration));
    }

    @Override
    public void onMaterialsResult(VastRequest request, String loaderId, String adUnitKey, String createId, String action,
            String extraInfo) {
        boolean success = "success".equals(action);
        BiReportUtil.reportAdRequestResult(type(request), request.getRequestID(), request.getAdPlatformCode(),
                adUnitKey, request.getVastTag(), MEDIA_TYPE, action, success ? "" : extraInfo, createId,
                success ? extraInfo : "", success ? "1" : "0");
    }

    @Override
    public void onPlay(VastRequest request, String adsUrl) {
        BiReportUtil.reportAdPlayStart(type(request), request.getRequestID(), request.getAdPlatformCode(),
                request.getAdUnitID(), request.getVastTag(), "", "success", "", MEDIA_TYPE);
    }

    @Override
    public void onProgress(VastRequest request, String adsUrl, String adUnitCreativeMappingId, String createId) {
        BiReportUtil.reportAdPlayProgress(request.getAdType(), request.getRequestID(), request.getAdPlatformCode(),
                request.getAdUnitID(), request.getVastTag(), createId, String.valueOf(System.currentTimeMillis()),
                adsUrl, MEDIA_TYPE);
    }

    @Override
    public void onFinish(VastRequest request, String adsUrl, long duration, boolean totalComplete) {
        BiReportUtil.reportAdPlayComplete(request.getAdType(), request.getRequestID(), request.getAdPlatformCode(),
                request.getAdUnitID(), request.getVastTag(), "", String.valueOf(duration), totalComplete, MEDIA_TYPE);
    }
}
