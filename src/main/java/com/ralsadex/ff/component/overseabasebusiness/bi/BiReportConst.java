/*
 * Names the keys and event type ids that BiReportUtil uses when it builds reports, plus the value
 * codes for inventory status and media type. The keys are the exact field names put into each
 * event, and the ids are passed to ReportBuilder.setType. Changing any of these strings changes
 * the keys or the type of every report built with them.
 */
package com.ralsadex.ff.component.overseabasebusiness.bi;

/**
 * A holder of static constants only; nothing in the shown code creates an instance.
 */
public class BiReportConst {

    /**
     * Each key is paired with a value in BiReportUtil's set calls, and not every event uses every
     * key. For example, REQUEST_SOURCE appears only in the request start event and COUNT_AD only
     * in the material status event.
     */
    public final static String AD_TYPE = "adType";
    public final static String REQUEST_ID = "requestID";
    public final static String AD_PLATFORM_CODE = "adPlatformCode";
    public final static String AD_UNIT_ID = "adUnitID";
    public final static String VAST_TAG = "vastTag";
    public final static String APP_BUNDLE = "appBundle";
    public final static String APP_NAME = "appName";
    public final static String APP_VERSION_NAME = "appVersionName";
    public final static String CLICK_URL = "clickUrl";
    public final static String CLIENT_DATE_TIME = "clientDateTime";
    public final static String MEDIA_TYPE = "mediaType";
    public final static String AID = "aid";
    public final static String MONITOR_URL = "monitorUrl";
    public final static String AD_LOAD_STATUS = "adLoadStatus";
    public final static String AD_LOAD_ERROR = "adLoadError";
    public final static String REQUEST_URL = "requestURL";
    public final static String REQUEST_SOURCE = "requestSource";
    public final static String AD_MAX_DURATION = "adMaxDuration";
    public final static String INVENTORY_STATUS = "inventoryStatus";
    public final static String RETURN_TYPE = "returnType";
    public final static String ERROR_CODE = "errorCode";
    public final static String IS_FIRST_PLAY = "isFirstPlay";
    public final static String TIME_STAMP = "timeStamp";
    public final static String CREATIVE_ID = "creativeId";
    public final static String TOTAL_DURATION = "totalDuration";
    public final static String COUNT_AD = "countAd";
    public final static String AD_RETURN = "adReturn";
    public final static String CREATIVE_DURATION = "creativeDuration";
    /**
     * Always filled from BiReportBasicParams.getClientIP, never from a caller argument.
     */
    public final static String CLIENT_IP = "clientIP";
    public final static String RETURN_FAIL_ERROR = "returnFailError";
    public final static String ALGO_TYPE = "algoType";
    /**
     * Sent, together with AD_MAX_DURATION, only by reportAdRequestStart; all three values are
     * passed through as caller strings.
     */
    public final static String SINGLE_AD_MIN_DURATION = "singleAdMinDuration";
    public final static String SINGLE_AD_MAX_DURATION = "singleAdMaxDuration";

    // 素材库状态事件
    public final static String AD_MATERIAL_STATUS_REPORT = "3BE7B65DEE";
    // 点击事件
    public final static String AD_CLICK_REPORT = "31AD9C6CB9";
    // 视频广告播放完成事件
    public final static String AD_PLAY_COMPLETE_REPORT = "390AD67FF0";
    // 视频广告播放进度事件
    public final static String AD_PLAY_PROGRESS_REPORT = "394B50C93D";
    // 视频广告播放开始事件
    public final static String AD_PLAY_START_REPORT = "369C71E5C5";
    // 请求接口事件
    public final static String AD_REQUEST_REPORT = "35EE70836B";
    // 视频广告请求结果事件
    public final static String AD_REQUEST_RESULT_REPORT = "357EC922D8";
    // SDK请求广告异常事件
    public final static String AD_SDK_ERROR_REPORT = "3CB0B7C869";

    /**
     * Codes for the material status event. reportAdMaterialStatus sends the chosen int as its
     * decimal string, so AD_MATERIAL_DELETE_BY_EXPIRE goes out as "3".
     */
    public static class InventoryStatus{
        public final static int AD_MATERIAL_ADD = 1;
        public final static int AD_MATERIAL_DELETE_BY_EXPOSURE = 2;
        public final static int AD_MATERIAL_DELETE_BY_EXPIRE = 3;
    }

    /**
     * These strings are meant for the mediaType argument, which each report method copies through
     * unchanged.
     */
    public static class MediaType{
        public final static String PICTURE = "picture";
        public final static String VIDEO = "video";
    }
}
