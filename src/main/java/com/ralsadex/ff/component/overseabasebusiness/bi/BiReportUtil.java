/*
 * Sends one BI event for each ad lifecycle step: request start, request result, material inventory
 * change, play start, play progress, play complete, click and SDK error. Each method builds a
 * ReportHelper.ReportBuilder, sets the event type id from BiReportConst and copies the caller's
 * arguments under their keys. It then adds the client time, app fields, aid and usually the client
 * IP from BiReportBasicParams, and calls report. The shared fields are read at call time, so they
 * are only filled once BiInitialization's posted task has run.
 */
package com.ralsadex.ff.component.overseabasebusiness.bi;

import com.ralsadex.ff.component.adsdkbi.ReportHelper;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;

/**
 * Stateless: every method is static and creates a fresh builder on each call, so calls on
 * different threads never share a builder.
 */
public class BiReportUtil {

    /**
     * Click event. adType is a plain string here, and algoType is always sent as an empty string,
     * as in every event except request start and material status.
     */
    public static void reportAdClick(String adType, String requestId, String adPlatformCode, String adUnitID, String vastTag, String clickUrl, String creativeId, String mediaType){
        // Arguments go to set exactly as given, with no null or empty checks, so a missing
        // clickUrl or creativeId is handed to the builder as null.
        new ReportHelper.ReportBuilder().setType(BiReportConst.AD_CLICK_REPORT)
                .set(BiReportConst.AD_TYPE, adType)
                .set(BiReportConst.REQUEST_ID, requestId)
                .set(BiReportConst.AD_PLATFORM_CODE, adPlatformCode)
                .set(BiReportConst.AD_UNIT_ID, adUnitID)
                .set(BiReportConst.VAST_TAG, vastTag)
                .set(BiReportConst.CLICK_URL, clickUrl)
                .set(BiReportConst.CREATIVE_ID, creativeId)
                .set(BiReportConst.CLIENT_DATE_TIME, BiReportBasicParams.getInstance().getClientDatetime())
                .set(BiReportConst.APP_BUNDLE, BiReportBasicParams.getInstance().getAppBundle())
                .set(BiReportConst.APP_NAME, BiReportBasicParams.getInstance().getAppName())
                .set(BiReportConst.APP_VERSION_NAME, BiReportBasicParams.getInstance().getAppVersion())
                .set(BiReportConst.MEDIA_TYPE, mediaType)
                .set(BiReportConst.ALGO_TYPE, "")
                .set(BiReportConst.CLIENT_IP, BiReportBasicParams.getInstance().getClientIP())
                .set(BiReportConst.AID, BiReportBasicParams.getInstance().getAid())
                .report();
    }

    /**
     * Material status event. inventoryStatus and countAd are ints converted to decimal strings, so
     * AD_MATERIAL_ADD with 4 ads sends "1" and "4". It is the only event without clientIP, and one
     * of two without algoType.
     */
    public static void reportAdMaterialStatus(String adType, int inventoryStatus, String adPlatformCode, String requestId, String adUnitID, String vastTag, String creativeId, String mediaType, int countAd){
        new ReportHelper.ReportBuilder().setType(BiReportConst.AD_MATERIAL_STATUS_REPORT)
                .set(BiReportConst.AD_TYPE, adType)
                .set(BiReportConst.INVENTORY_STATUS, String.valueOf(inventoryStatus))
                .set(BiReportConst.AD_PLATFORM_CODE, adPlatformCode)
                .set(BiReportConst.REQUEST_ID, requestId)
                .set(BiReportConst.AD_UNIT_ID, adUnitID)
                .set(BiReportConst.VAST_TAG, vastTag)
                .set(BiReportConst.CREATIVE_ID, creativeId)
                .set(BiReportConst.COUNT_AD, String.valueOf(countAd))
                .set(BiReportConst.CLIENT_DATE_TIME, BiReportBasicParams.getInstance().getClientDatetime())
                .set(BiReportConst.APP_BUNDLE, BiReportBasicParams.getInstance().getAppBundle())
                .set(BiReportConst.APP_NAME, BiReportBasicParams.getInstance().getAppName())
                .set(BiReportConst.APP_VERSION_NAME, BiReportBasicParams.getInstance().getAppVersion())
                .set(BiReportConst.MEDIA_TYPE, mediaType)
                .set(BiReportConst.AID, BiReportBasicParams.getInstance().getAid())
                .report();
    }

    /**
     * Play complete event. adType is the AdType enum and is sent through getDesc, so a null adType
     * throws a NullPointerException before report is reached. isFirstPlay becomes "1" for true and
     * "0" for false, and totalDuration is passed through as given.
     */
    public static void reportAdPlayComplete(AdType adType, String requestId, String adPlatformCode, String adUnitID, String vastTag, String creativeId, String totalDuration, boolean isFirstPlay, String mediaType){
        new ReportHelper.ReportBuilder().setType(BiReportConst.AD_PLAY_COMPLETE_REPORT)
                .set(BiReportConst.AD_TYPE, adType.getDesc())
                .set(BiReportConst.REQUEST_ID, requestId)
                .set(BiReportConst.AD_PLATFORM_CODE, adPlatformCode)
                .set(BiReportConst.AD_UNIT_ID, adUnitID)
                .set(BiReportConst.VAST_TAG, vastTag)
                .set(BiReportConst.CREATIVE_ID, creativeId)
                .set(BiReportConst.TOTAL_DURATION, totalDuration)
                .set(BiReportConst.CLIENT_DATE_TIME, BiReportBasicParams.getInstance().getClientDatetime())
                .set(BiReportConst.APP_BUNDLE, BiReportBasicParams.getInstance().getAppBundle())
                .set(BiReportConst.APP_NAME, BiReportBasicParams.getInstance().getAppName())
                .set(BiReportConst.APP_VERSION_NAME, BiReportBasicParams.getInstance().getAppVersion())
                .set(BiReportConst.IS_FIRST_PLAY, isFirstPlay ? "1" : "0")
                .set(BiReportConst.MEDIA_TYPE, mediaType)
                .set(BiReportConst.ALGO_TYPE, "")
                .set(BiReportConst.CLIENT_IP, BiReportBasicParams.getInstance().getClientIP())
                .set(BiReportConst.AID, BiReportBasicParams.getInstance().getAid())
                .report();
    }

    /**
     * Play progress event. timeStamp and monitorUrl are passed as strings without checks, and
     * adType is mapped through getDesc, as in the play complete and SDK error events, so it must
     * not be null.
     */
    public static void reportAdPlayProgress(AdType adType, String requestId, String adPlatformCode, String adUnitID, String vastTag, String creativeId, String timeStamp, String monitorUrl, String mediaType){
        new ReportHelper.ReportBuilder().setType(BiReportConst.AD_PLAY_PROGRESS_REPORT)
                .set(BiReportConst.AD_TYPE, adType.getDesc())
                .set(BiReportConst.REQUEST_ID, requestId)
                .set(BiReportConst.AD_PLATFORM_CODE, adPlatformCode)
                .set(BiReportConst.AD_UNIT_ID, adUnitID)
                .set(BiReportConst.VAST_TAG, vastTag)
                .set(BiReportConst.CREATIVE_ID, creativeId)
                .set(BiReportConst.TIME_STAMP, timeStamp)
                .set(BiReportConst.MONITOR_URL, monitorUrl)
                .set(BiReportConst.CLIENT_DATE_TIME, BiReportBasicParams.getInstance().getClientDatetime())
                .set(BiReportConst.APP_BUNDLE, BiReportBasicParams.getInstance().getAppBundle())
                .set(BiReportConst.APP_NAME, BiReportBasicParams.getInstance().getAppName())
                .set(BiReportConst.APP_VERSION_NAME, BiReportBasicParams.getInstance().getAppVersion())
                .set(BiReportConst.MEDIA_TYPE, mediaType)
                .set(BiReportConst.ALGO_TYPE, "")
                .set(BiReportConst.CLIENT_IP, BiReportBasicParams.getInstance().getClientIP())
                .set(BiReportConst.AID, BiReportBasicParams.getInstance().getAid())
                .report();
    }

    /**
     * Play start event. adLoadStatus and adLoadError are caller strings copied as given, and
     * adType is taken as a string rather than the AdType enum used by the progress and complete
     * events.
     */
    public static void reportAdPlayStart(String adType, String requestId, String adPlatformCode, String adUnitID, String vastTag, String creativeId, String adLoadStatus, String adLoadError, String mediaType){
        new ReportHelper.ReportBuilder().setType(BiReportConst.AD_PLAY_START_REPORT)
                .set(BiReportConst.AD_TYPE, adType)
                .set(BiReportConst.REQUEST_ID, requestId)
                .set(BiReportConst.AD_PLATFORM_CODE, adPlatformCode)
                .set(BiReportConst.AD_UNIT_ID, adUnitID)
                .set(BiReportConst.VAST_TAG, vastTag)
                .set(BiReportConst.CREATIVE_ID, creativeId)
                .set(BiReportConst.AD_LOAD_STATUS, adLoadStatus)
                .set(BiReportConst.AD_LOAD_ERROR, adLoadError)
                .set(BiReportConst.CLIENT_DATE_TIME, BiReportBasicParams.getInstance().getClientDatetime())
                .set(BiReportConst.APP_BUNDLE, BiReportBasicParams.getInstance().getAppBundle())
                .set(BiReportConst.APP_NAME, BiReportBasicParams.getInstance().getAppName())
                .set(BiReportConst.APP_VERSION_NAME, BiReportBasicParams.getInstance().getAppVersion())
                .set(BiReportConst.MEDIA_TYPE, mediaType)
                .set(BiReportConst.ALGO_TYPE, "")
                .set(BiReportConst.CLIENT_IP, BiReportBasicParams.getInstance().getClientIP())
                .set(BiReportConst.AID, BiReportBasicParams.getInstance().getAid())
                .report();
    }

    /**
     * Request result event. It carries the most caller-supplied fields: returnType,
     * returnFailError, creativeId, creativeDuration and adReturn are all copied as given.
     * mediaType is set earlier here than in the other events.
     */
    public static void reportAdRequestResult(String adType, String requestId, String adPlatformCode, String adUnitID, String vastTag, String mediaType, String returnType, String returnFailError, String creativeId, String creativeDuration, String adReturn) {
        new ReportHelper.ReportBuilder().setType(BiReportConst.AD_REQUEST_RESULT_REPORT)
                .set(BiReportConst.AD_TYPE, adType)
                .set(BiReportConst.REQUEST_ID, requestId)
                .set(BiReportConst.AD_PLATFORM_CODE, adPlatformCode)
                .set(BiReportConst.AD_UNIT_ID, adUnitID)
                .set(BiReportConst.VAST_TAG, vastTag)
                .set(BiReportConst.MEDIA_TYPE, mediaType)
                .set(BiReportConst.RETURN_TYPE, returnType)
                .set(BiReportConst.RETURN_FAIL_ERROR, returnFailError)
                .set(BiReportConst.CREATIVE_ID, creativeId)
                .set(BiReportConst.CREATIVE_DURATION, creativeDuration)
                .set(BiReportConst.AD_RETURN, adReturn)
                .set(BiReportConst.CLIENT_DATE_TIME, BiReportBasicParams.getInstance().getClientDatetime())
                .set(BiReportConst.APP_BUNDLE, BiReportBasicParams.getInstance().getAppBundle())
                .set(BiReportConst.APP_NAME, BiReportBasicParams.getInstance().getAppName())
                .set(BiReportConst.APP_VERSION_NAME, BiReportBasicParams.getInstance().getAppVersion())
                .set(BiReportConst.ALGO_TYPE, "")
                .set(BiReportConst.CLIENT_IP, BiReportBasicParams.getInstance().getClientIP())
                .set(BiReportConst.AID, BiReportBasicParams.getInstance().getAid())
                .report();
    }

    /**
     * Request start event. It is the only event that adds requestSource, always "csai" from
     * BiReportBasicParams, and the three duration limits. It sends no algoType, and it sets aid
     * before clientIP, the reverse of the other events.
     */
    public static void reportAdRequestStart(String adType, String requestId, String adPlatformCode, String adUnitID, String vastTag, String requestUrl, String mediaType, String adMaxDuration, String singleAdMinDuration, String singleAdMaxDuration){
        new ReportHelper.ReportBuilder().setType(BiReportConst.AD_REQUEST_REPORT)
                .set(BiReportConst.AD_TYPE, adType)
                .set(BiReportConst.REQUEST_ID, requestId)
                .set(BiReportConst.AD_PLATFORM_CODE, adPlatformCode)
                .set(BiReportConst.AD_UNIT_ID, adUnitID)
                .set(BiReportConst.VAST_TAG, vastTag)
                .set(BiReportConst.REQUEST_URL, requestUrl)
                .set(BiReportConst.REQUEST_SOURCE, BiReportBasicParams.getInstance().getRequestSource())
                .set(BiReportConst.CLIENT_DATE_TIME, BiReportBasicParams.getInstance().getClientDatetime())
                .set(BiReportConst.APP_BUNDLE, BiReportBasicParams.getInstance().getAppBundle())
                .set(BiReportConst.APP_NAME, BiReportBasicParams.getInstance().getAppName())
                .set(BiReportConst.APP_VERSION_NAME, BiReportBasicParams.getInstance().getAppVersion())
                .set(BiReportConst.MEDIA_TYPE, mediaType)
                .set(BiReportConst.AD_MAX_DURATION, adMaxDuration)
                .set(BiReportConst.SINGLE_AD_MIN_DURATION, singleAdMinDuration)
                .set(BiReportConst.SINGLE_AD_MAX_DURATION, singleAdMaxDuration)
                .set(BiReportConst.AID, BiReportBasicParams.getInstance().getAid())
                .set(BiReportConst.CLIENT_IP, BiReportBasicParams.getInstance().getClientIP())
                .report();

    }

    /**
     * SDK error event. errorCode is a caller string, and adType goes through getDesc, so a null
     * adType throws before the event is built and reported.
     */
    public static void reportAdSdkError(AdType adType, String requestId, String adPlatformCode, String adUnitID, String vastTag, String creativeId, String errorCode, String mediaType){
        new ReportHelper.ReportBuilder().setType(BiReportConst.AD_SDK_ERROR_REPORT)
                .set(BiReportConst.AD_TYPE, adType.getDesc())
                .set(BiReportConst.REQUEST_ID, requestId)
                .set(BiReportConst.AD_PLATFORM_CODE, adPlatformCode)
                .set(BiReportConst.AD_UNIT_ID, adUnitID)
                .set(BiReportConst.VAST_TAG, vastTag)
                .set(BiReportConst.CREATIVE_ID, creativeId)
                .set(BiReportConst.ERROR_CODE, errorCode)
                .set(BiReportConst.CLIENT_DATE_TIME, BiReportBasicParams.getInstance().getClientDatetime())
                .set(BiReportConst.APP_BUNDLE, BiReportBasicParams.getInstance().getAppBundle())
                .set(BiReportConst.APP_NAME, BiReportBasicParams.getInstance().getAppName())
                .set(BiReportConst.APP_VERSION_NAME, BiReportBasicParams.getInstance().getAppVersion())
                .set(BiReportConst.MEDIA_TYPE, mediaType)
                .set(BiReportConst.ALGO_TYPE, "")
                .set(BiReportConst.CLIENT_IP, BiReportBasicParams.getInstance().getClientIP())
                .set(BiReportConst.AID, BiReportBasicParams.getInstance().getAid())
                .report();
    }
}
