/*
 * Holds one server reply of ad configs and finds the entry for an ad type; AdConfigFetcher keeps
 * this object as its remote or cached copy.
 */
package com.ralsadex.ff.component.overseabasebusiness.bean;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.ff.component.overseabase.base.util.Logger;

import java.util.List;

/**
 * 接口返回数据.包含广告类型
 * @see ConfigData
 */
public class AdSystemConfig {

    /**
     * 请求返回代码
     * 10W - 返回正确
     */
    public int code;
    /**
     * 请求返回的信息
     */
    public String msg;
    /**
     * 时间戳
     */
    public long timestamp;
    /**
     * 返回的广告配置
     */
    @SerializedName("data")
    public List<ConfigData> data;

    private static final String TAG = "AdSystemConfig";

    /**
     * 取出给定广告类型的广告配置
     *
     * @param type adtype 广告类型
     * @return 配置:包含广告投放要素的集合
     */
    public ConfigData getConfig(int type) {
        // Returns the first entry in data whose adType equals type, or null when data is null or
        // nothing matches; a later entry with the same type is never returned.
        Logger.i(TAG, "getConfig in, type -> " + type);
        if (data != null) {
            for (ConfigData configData : data) {
                Logger.i(TAG, "configData adType " + configData.getAdType());
                if (configData.getAdType() == type) {
                    Logger.i(TAG, "configData found");
                    return configData;
                }
            }
        } else {
            Logger.i(TAG, "data is null");
        }
        return null;
    }

    /**
     * 返回码是否为 100000 & 是否有配置
     *
     * @return 是否有效
     */
    public boolean check() {
        // A config read from file is kept only when this passes: code must be 100000 and data must
        // hold at least one entry.
        return code == 100000 && data != null && !data.isEmpty();
    }

}
