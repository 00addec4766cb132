package com.google.android.gms.internal.ads;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralsadex.waterfall.overseas.http.request.BaseRequest;
import com.ralsadex.waterfall.overseas.httpApi.request.ConfigRequest;
import com.ralsadex.waterfall.overseas.httpApi.request.LiveColumnsRequest;
import com.ralsadex.waterfall.overseas.httpApi.request.LiveProgramsRequest;
import com.ralsadex.waterfall.overseas.httpApi.request.MediaDetailRequest;
import com.ralsadex.waterfall.overseas.httpApi.request.RecommendRequest;

import java.util.List;
import java.util.TimeZone;

import config.UrlConfig;
import device.AppConfig;

/** The app's request builders: the JSON bodies (and one URL) of the backend requests, from the request beans. */
public final class h0_2 {
    private static final Gson GSON = new Gson();

    private h0_2() {
    }

    /** The global config request. */
    public static String a() {
        ConfigRequest request = new ConfigRequest();
        request.setPackageName(request.appPackage);
        request.setVideoProvider(AppConfig.getInstance().videoProvider);
        return GSON.toJson(request);
    }

    /** The programmes of the given channels for the next hours. */
    public static String b(int hours, List<?> channelIds) {
        LiveProgramsRequest request = new LiveProgramsRequest();
        request.setTimeZone(TimeZone.getDefault().getID());
        JsonObject body = GSON.toJsonTree(request).getAsJsonObject();
        body.addProperty("hours", hours);
        body.add("channelIds", GSON.toJsonTree(channelIds));
        return body.toString();
    }

    /** A page of the live programme guide. */
    public static String c(int pageSize) {
        LiveColumnsRequest request = new LiveColumnsRequest();
        request.setTimeZone(TimeZone.getDefault().getID());
        JsonObject body = GSON.toJsonTree(request).getAsJsonObject();
        body.addProperty("pageSize", pageSize);
        return body.toString();
    }

    /** A media detail. */
    public static String d(String videoPackageId, String mediaId, int lastSeason, int lastEpisode, String level,
            boolean isProgram, String userId, String id, boolean isWaterfall) {
        MediaDetailRequest request = new MediaDetailRequest();
        request.setVideoPackageId(videoPackageId);
        request.setVideoId(mediaId);
        request.setId(id);
        request.setLastSeasonNumber(lastSeason);
        request.setLastEpisodeNumber(lastEpisode);
        request.setLevel(level);
        request.setProgram(isProgram);
        request.setUserId(userId);
        request.setIsWaterfall(isWaterfall ? 1 : 0);
        return GSON.toJson(request);
    }

    /** The recommendations shown with a media detail. */
    public static BaseRequest e(String mediaId, String lastId, int pageSource, String level) {
        RecommendRequest request = new RecommendRequest();
        request.setMediaId(mediaId);
        request.setLastId(lastId);
        request.setPageSource(pageSource);
        request.setLevel(level);
        return request;
    }

    /** The app name the backend knows this product by (its flavour). */
    public static String g() {
        return ProductFlavor.name;
    }

    /** The URL of the legal (privacy compliance) config. */
    public static String h() {
        AppConfig config = AppConfig.getInstance();
        return UrlConfig.privacyComplianceUrl + "zone=" + config.zone + "&language=" + config.language
                + "&clientType=" + config.clientType;
    }
}
