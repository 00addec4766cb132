/*
 * Assembles the JSON body for a VAST tag ad request from values gathered at construction and from
 * caller-supplied RequestParams. The constructor fills the user agent, device make, model and
 * type, and the device id from DeviceInfoGeneratorImpl. It fills the app key, partner, signature,
 * project id and package from BasicParameters. setRequestParams or setUpVastTagRequestParams then
 * stores the caller's RequestParams and lets its non-empty make, model and store URL replace the
 * gathered ones. setUpVastTagRequestParams also stores player size, durations, ad type and a
 * banner count. generateBaseParams builds the shared map, and generateVastTagRequestParams adds
 * VAST-specific keys and serialises it with Gson.
 */
package com.ralsadex.ff.component.overseabasebusiness.requestparams;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabase.base.device.DeviceInfoGeneratorImpl;
import com.ralsadex.ff.component.overseabase.base.util.BasicParameters;
import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;
import com.ralsadex.ff.component.overseabase.debugutils.AdOverseasDebugUtils;

import java.util.HashMap;

/**
 *
 * Description：Advertising DEMO input parameter
 */
public class VastAdRequestParams {

    /**
     * Stored and returned by getContext, but the constructor builds deviceInfoGenerator from
     * GlobalContext.getAppContext rather than from this context.
     */
    public final Context context;
    public DeviceInfoGeneratorImpl deviceInfoGenerator;

    /**
     * packageName and appStoreUrl both start at fixed values. The constructor replaces packageName
     * from BasicParameters, while appStoreUrl changes only when a RequestParams supplies a
     * non-empty store URL.
     */
    public String packageName = "com.example.movieark";
    public final String appName = "MovieArk";
    public String appStoreUrl = "https://play.google.com/store/apps/details?id=com.example.movieark";
    public String userAgent;
    // did 替代 aid
    public String did;
    public String partnerName;
    public String deviceMake;//Equipment manufacturer
    public String deviceModel;//Device model
    public String deviceType;

    public String signature;
    public String appKey;
    public Integer projectId;

    /**
     * These stay at zero until setUpVastTagRequestParams or the setters assign them. That method
     * may also store null, which is then sent as is.
     */
    public Integer playerWidth = 0;
    public Integer playerHeight = 0;
    public Integer podDuration = 0;
    public Integer minAdDuration = 0;
    public Integer maxAdDuration = 0;
    public AdType adType;
    public String sdkVersion = "";
    /**
     * Only a positive value reaches the request body: 3 adds bannerReqNum, while 0 or null leaves
     * the key out.
     */
    public Integer bannerReqNum = 0;
    /**
     * Fixed at 1 and sent under placement in every VAST tag body.
     */
    public final int placement = 1;

    public RequestParams requestParams;

    public VastAdRequestParams(Context context) {
        this.context = context;

        /* Basic parameter */
        deviceInfoGenerator = new DeviceInfoGeneratorImpl(GlobalContext.getAppContext());
        userAgent = deviceInfoGenerator.getUserAgent();
        deviceMake = deviceInfoGenerator.getDeviceMake();
        deviceModel = deviceInfoGenerator.getDeviceModel();
        did = deviceInfoGenerator.getAid();
        packageName = BasicParameters.get().getPackageName();
        BasicParameters.get().getVersionName();
        deviceType = deviceInfoGenerator.getDeviceType();
        appKey = BasicParameters.get().getAppKey();
        partnerName = BasicParameters.get().getPartnerName();
        signature = BasicParameters.get().getSignature();
        projectId = BasicParameters.get().getProjectId();
        sdkVersion = "2.3.4-beta";
    }

    /**
     * load RequestParams
     * @param requestParams RequestParams
     */
    public final void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
        updateFromRequestParams(requestParams);
    }

    // Overrides device make, model and store url with non-empty values from the given params
    public final void updateFromRequestParams(RequestParams requestParams) {
        // A null RequestParams leaves all three values as they were. Because the checks use
        // TextUtils.isEmpty, a deviceMake of "" (the Builder default) keeps the device-derived
        // make, while a non-empty make replaces it.
        if (requestParams == null) return;
        if (!TextUtils.isEmpty(requestParams.getDeviceMake())) this.deviceMake = requestParams.getDeviceMake();
        if (!TextUtils.isEmpty(requestParams.getDeviceModel())) this.deviceModel = requestParams.getDeviceModel();
        if (!TextUtils.isEmpty(requestParams.getAppStoreUrl())) this.appStoreUrl = requestParams.getAppStoreUrl();
    }

    /**
     * Overwrites every custom field, including requestParams, on each call, and stores arReqNum in
     * bannerReqNum. It must run before generateVastTagRequestParams for the body to carry these
     * values; otherwise the zero defaults and a null adType are sent.
     */
    public final void setUpVastTagRequestParams(RequestParams requestParams, Integer playerWidth, Integer playerHeight,
                                                Integer minAdDuration, Integer maxAdDuration, Integer podDuration,
                                                AdType adType, Integer arReqNum) {
        /* custom parameter */
        this.adType = adType;
        this.requestParams = requestParams;
        this.playerWidth = playerWidth;
        this.playerHeight = playerHeight;
        this.podDuration = podDuration;
        this.minAdDuration = minAdDuration;
        this.maxAdDuration = maxAdDuration;
        this.bannerReqNum = arReqNum;
        updateFromRequestParams(requestParams);
    }

    public final HashMap<String, Object> generateBaseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("application", projectId);
        params.put("playerWidth", playerWidth);
        params.put("playerHeight", playerHeight);
        params.put("userAgent", userAgent);//Get the local machine's userAgent so that the parameter contains request information, including the operating system, OS, and browser version
        // cb here and timestamp in the VAST body read the clock separately, so the two values can
        // differ by a few milliseconds.
        params.put("cb", System.currentTimeMillis());//Current time in milliseconds
        params.put("deviceMake", deviceMake);//Equipment manufacturer
        params.put("deviceModel", deviceModel);//The device model
        params.put("did", did);
        params.put("DevicePartner", partnerName);
        params.put("appName", appName);//Application name
        // appPackage below always carries the real package name; only appBundle depends on the
        // internal check.
        if (AdOverseasDebugUtils.Companion.isInternal()) {
            params.put("appBundle", packageName);//The unique identification of the developer program
        } else {
            params.put("appBundle", "com.example.movieark");//Fixed package name outside internal builds
        }
        params.put("appStoreUrl", appStoreUrl);
        params.put("appKey", appKey);
        params.put("appPackage", packageName);//App package name
        params.put("asfm", signature);//signature
        params.put("sdkVersion", sdkVersion);
        if (bannerReqNum != null && bannerReqNum > 0) {
            params.put("bannerReqNum", bannerReqNum);
        }
        // Every RequestParams value is read behind a null check, so before any RequestParams is
        // set these keys are still put into the map, with null values.
        params.put("mediaCp", requestParams == null ? null : requestParams.getMediaCp());
        params.put("dnt", requestParams == null ? null : requestParams.getDnt());//do not track
        params.put("appCat", requestParams == null ? null : requestParams.getAppCat());
        params.put("appDomain", requestParams == null ? null : requestParams.getAppDomain());
        params.put("area", requestParams == null ? null : requestParams.getArea());
        params.put("channelName", requestParams == null ? null : requestParams.getChannelName());
        params.put("contentEpisode", requestParams == null ? null : requestParams.getContentEpisode());
        params.put("contentGenre", requestParams == null ? null : requestParams.getContentGenre());
        //Whether the content is live or not
        params.put("contentLivestream", requestParams == null ? null : requestParams.getContentLivestream());
        params.put("contentSeries", requestParams == null ? null: requestParams.getContentSeries());
        params.put("contentSeason", requestParams == null ? null : requestParams.getContentSeason());
        params.put("contentTitle", requestParams == null ? null : requestParams.getContentTitle());
        params.put("contentId", requestParams == null ? null : requestParams.getContentId());
        params.put("coppa", requestParams == null ? null : requestParams.getCoppa());
        params.put("dnum", requestParams == null ? null : requestParams.getDnum());
        params.put("device", requestParams == null ? null : requestParams.getDevice());
        params.put("gdprConsent", requestParams == null ? null : requestParams.getGdprConsent());
        params.put("gdpr", requestParams == null ? null : requestParams.getGdpr());
        params.put("TUID", requestParams == null ? null : requestParams.getTUID());
        return params;
    }

    public String generateVastTagRequestParams() {
        HashMap<String, Object> params = generateBaseParams();
        // A null adType puts a null value under adType instead of failing.
        params.put("adType", adType == null ? null : adType.getValue());
        params.put("placement", placement); // set placement default 1
        // skip 0 and ap 1 are constants sent with every VAST tag body.
        params.put("skip", 0);
        params.put("ap", 1);
        // Sends the device type gathered by the constructor under the key IFAType.
        params.put("IFAType", deviceType);
        params.put("podDuration", podDuration);
        params.put("minAdDuration", minAdDuration);
        params.put("maxAdDuration", maxAdDuration);
        params.put("timestamp", System.currentTimeMillis());
        params.put("contentKeywords", requestParams == null ? null : requestParams.getContentKeywords());
        // Content language
        params.put("contentLanguage", requestParams == null ? null : requestParams.getContentLanguage());
        params.put("contentLength", requestParams == null ? null :requestParams.getContentLength());
        params.put("contentNetwork", requestParams == null ? null : requestParams.getContentNetwork());
        params.put("contentProducerName", requestParams == null ? null : requestParams.getContentProducerName());
        params.put("contentRating", requestParams == null ? null : requestParams.getContentRating());
        params.put("contentCat", requestParams == null ? null : requestParams.getContentCat());
        params.put("deviceLanguage", requestParams == null ? null : requestParams.getDeviceLanguage());//Device default language
        params.put("ProductionQuality", requestParams == null ? null : requestParams.getProductionQuality());
        params.put("podSequence", requestParams == null ? null : requestParams.getPodSequence());
        params.put("schain", requestParams == null ? null : requestParams.getSchain());
        // A new Gson instance is created on each call, and the returned string is the whole
        // request body.
        return new Gson().toJson(params);
    }

    public final Integer getMPlayerWidth() {
        return playerWidth;
    }

    public final void setMPlayerWidth(Integer playerWidth) {
        this.playerWidth = playerWidth;
    }

    public final Integer getMPlayerHeight() {
        return playerHeight;
    }

    public final void setMPlayerHeight(Integer playerHeight) {
        this.playerHeight = playerHeight;
    }

    public final AdType getMAdType() {
        return adType;
    }

    public final void setMAdType(AdType adType) {
        this.adType = adType;
    }

    public final RequestParams getRequestParams() {
        return requestParams;
    }

    /**
     * Returns the same field as getMAdType. Likewise, getPlayerWidth below returns the same value
     * as getMPlayerWidth.
     */
    public final AdType getAdType() {
        return this.adType;
    }

    public final Context getContext() {
        return context;
    }

    public final Integer getPlayerWidth() {
        return this.playerWidth;
    }

}
