/*
 * Gson-mapped ad system configuration response. A result code, message and timestamp wrap a list
 * of Data entries, and getConfig picks the entry for a given ad type. Each Data carries display,
 * skip, beaconing, scheduling and duration settings, plus a nested NumberConfig of per-bucket
 * counts.
 */
package com.ralsadex.ff.component.ad.overseas.info;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.ff.component.ad.overseas.database.SelfLog;

import java.util.HashMap;
import java.util.List;

/**
 * ad system config
 */
public class AdSystemConfig {
    private static final String TAG = "AdSystemConfig";

    public int code; // 结果码
    public String msg; // 结果描述
    public long timestamp; // 时间戳
    @SerializedName("data")
    public List<Data> data;

    public static class NumberConfig {
        public int le5Mins;
        public int le30Mins;
        public int le60Mins;
        public int le120Mins;
        public int gt120Mis;
    }

    public static class Data {
        public int id;
        public int adType;
        public int adSource;
        public int advertiseDisplayType;
        public int adScreemNum;
        public int adProjectId;
        @SerializedName("advertiseDisplayMap")
        public HashMap<String, String> adDisplayMap;
        public int skipAd;
        public int skipTime;
        public int beaconingType = 1;
        public NumberConfig adNumberConfig;
        public String dailyEffectStartTime;
        public String dailyEffectEndTime;
        public String weekEffect;
        public List<Integer> weekEffectList;
        public int dailyNthPlay;
        public double adReqsProb;

        public int maxAdDuration; // 最高允许广告时长（秒）
        public int minAdDuration; // 最低允许广告时长（秒）
        public int podDuration; // Pod总时长（秒）
    }

    /**
     * Linear scan that returns the first Data whose adType equals the argument, or null if data is
     * null or nothing matches. With duplicate adTypes the earlier entry wins: for example, adType
     * 1 against entries typed 2, 1, 1 returns the second entry.
     */
    public Data getConfig(int adType) {
        SelfLog.show(TAG, "getConfig in, type -> " + adType);
        if (data != null) {
            for (Data datum : data) {
                SelfLog.show(TAG, "datum adType " + datum.adType);
                if (datum.adType == adType) {
                    SelfLog.show(TAG, "datum found");
                    return datum;
                }
            }
        } else {
            SelfLog.show(TAG, "data is null");
        }
        return null;
    }


}
