/*
 * Holds the settings for one ad type as Gson fills them from the server JSON, with field
 * initializers supplying defaults for keys the reply omits and for a ConfigData built directly.
 * Besides plain getters and setters, it derives a few values. getAnchors turns the timeIntervals
 * text into milliseconds. getWidth and getHeight scale the bannerResolution text from a 1920-wide
 * design to the screen width. isBannerCarousel reads the bannerCarousel flag.
 */
package com.ralsadex.ff.component.overseabasebusiness.bean;

import android.graphics.Point;
import android.text.TextUtils;

import com.ralsadex.ff.component.overseabase.base.util.BasicParameters;
import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告配置
 */
@SuppressWarnings("unused")
public class ConfigData {
    /**
     * Matched against the int passed to AdSystemConfig.getConfig to pick this entry; stays 0 when
     * the JSON has no adType key.
     */
    private int adType;
    /**
     * Initialized values such as this 60 are kept whenever the JSON omits the key, while missing
     * fields without an initializer stay 0 or null.
     */
    private int podDuration = 60;
    private int id;
    /**
     * Read by AdRequestUtils; the default of 0 makes its check return false, so a key must be
     * present for requests to be allowed.
     */
    private double adReqsProb;
    private int maxAdDuration = 60;
    private int adSource;
    private int adCacheNum = 3;
    private int dailyNthPlay;
    private int bannerPosition;
    private String createTime;
    private String updateTime;
    private int adProjectId;
    private int requestTimeout = 5000;
    private int requestIntervalTime = 10;
    private int requestMaxTime = 1;
    private int cacheTimeout = 3600;
    /**
     * Expected as width*height text, e.g. 1280*720; getWidth and getHeight split it on the
     * asterisk and parse each side as an int.
     */
    private String bannerResolution;
    private int minAdDuration = 5;
    private String weekEffect;
    private String dailyEffectStartTime;
    private String dailyEffectEndTime;
    /**
     * Comma-separated minutes:seconds values; getAnchors turns this default into 300000, 600000
     * and 300000.
     */
    private String timeIntervals = "05:00,10:00,05:00";
    /**
     * Compared with Calendar.DAY_OF_WEEK values in AdRequestUtils; when null, that check always
     * refuses.
     */
    private List<Integer> weekEffectList;
    private int bannerReqNum = 1; //banner数量
    private int bannerPresentSec = 15; //carousel广告出现时长
    private int bannerCarouselNum = 2; //carousel 轮播图 link数量
    private int bannerFreshSecond = 15; //carousel 轮播时长
    private int bannerCarousel; // 0 or 1 means if it is carousel ad 轮播图
    private ConfigLdp ldp;
    private ConfigNumber adNumberConfig;
    private int skipAd; //是否能跳过广告
    private int skipTime; //多少秒后开启跳过按钮
    private int wrapperTimeoutMs = 3000; //wrapper广告跳转时长
    private int beaconingType = 2; //打点上报类型


    /**
     * A no-argument constructor lets the field initializers run when Gson creates the object, so
     * defaults survive for missing keys.
     */
    public ConfigData() {
    }

    /**
     * Get List of Integer
     *
     * @return List of Integer
     */
    public List<Integer> getAnchors() {
        // Null or empty timeIntervals gives null rather than an empty list, so callers must handle
        // both.
        if (TextUtils.isEmpty(timeIntervals)) {
            return null;
        }

        final String splitFormat = ",";
        // Each piece is trimmed; a piece without exactly one colon, or with a non-numeric part, is
        // skipped, so the list can be shorter than the number of pieces or even empty.
        String[] times = timeIntervals.trim().split(splitFormat);
        List<Integer> result = null;
        if (times != null && times.length > 0) {
            result = new ArrayList<>();
            for (int i = 0; i < times.length; i++) {
                String singleTime = times[i];
                if (TextUtils.isEmpty(singleTime)) {
                    continue;
                }
                String[] singleTimeArray = singleTime.trim().split(":");
                if (singleTimeArray != null && singleTimeArray.length == 2) {
                    try {
                        // The first part is minutes and the second is seconds: 05:00 gives
                        // (60*5+0)*1000 = 300000 and 01:30 gives 90000.
                        int seconds = Integer.valueOf(singleTimeArray[1]);
                        int minutes = Integer.valueOf(singleTimeArray[0]);
                        result.add((60 * minutes + seconds) * 1000); //加入一个int值
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Takes the part after the asterisk as the height and scales it by screen width over 1920,
     * e.g. 1280*720 on a 3840-wide screen gives 3840/1920*720 = 1440. Returns 0 when
     * bannerResolution is null, has no asterisk, or its height does not parse; with no positive
     * screen width the unscaled value is returned.
     */
    public int getHeight() {
        int bannerHeight = 0;
        if (bannerResolution != null) {
            String[] infos = bannerResolution.split("\\*");
            try {
                if (infos.length > 1) {
                    bannerHeight = Integer.parseInt(infos[1]);
                    Point screenResolution = BasicParameters.get().getScreenResolution(GlobalContext.getAppContext());
                    if (screenResolution != null && screenResolution.x > 0) {
                        //barnner设计的宽度是1920
                        bannerHeight = (int) ((float) screenResolution.x / 1920.0f * bannerHeight);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return bannerHeight;
    }


    /**
     * Same scaling as getHeight, applied to the part before the asterisk: 1280*720 on a 3840-wide
     * screen gives 2560, and on a 1366-wide screen 910.67 truncates to 910. Because split keeps
     * the first part even without an asterisk, a plain 1280 still yields a width while getHeight
     * gives 0; an empty string fails to parse and gives 0.
     */
    public int getWidth() {
        int bannerWidth = 0;
        if (bannerResolution != null) {
            String[] infos = bannerResolution.split("\\*");
            try {
                if (infos.length > 0) {
                    //site宽度
                    bannerWidth = Integer.parseInt(infos[0]);
                    //电视的实际宽度
                    Point screenResolution = BasicParameters.get().getScreenResolution(GlobalContext.getAppContext());
                    if (screenResolution != null && screenResolution.x > 0) {
                        //barnner设计的宽度是1920
                        bannerWidth = (int) ((float) screenResolution.x / 1920.0f * bannerWidth);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return bannerWidth;
    }

    /**
     * Get int
     *
     * @return int
     */
    public int getAdProjectId() {
        return adProjectId;
    }

    /**
     * Get int
     *
     * @return int
     */
    public int getAdSource() {
        return adSource;
    }

    /**
     * Get int
     *
     * @return int
     */
    public int getMaxAdDuration() {
        return maxAdDuration;
    }

    /**
     * Get int
     *
     * @return int
     */
    public int getPodDuration() {
        return podDuration;
    }

    /**
     * set int adType
     *
     * @param adType int
     */
    public void setAdType(int adType) {
        // Changing this changes which type AdSystemConfig.getConfig matches this entry to.
        this.adType = adType;
    }

    /**
     * Get int
     *
     * @return int
     */
    @SuppressWarnings("unused")
    public int getMinAdDuration() {
        return minAdDuration;
    }

    /**
     * Get int
     *
     * @return int
     */
    public int getBannerFreshSecond() {
        return bannerFreshSecond;
    }

    /**
     * Get int
     *
     * @return int
     */
    public int getBannerPresentSec() {
        return bannerPresentSec;
    }

    public ConfigLdp getLdp() {
        return ldp;
    }

    /**
     * Get int
     *
     * @return int
     */
    public int getBannerPosition() {
        return bannerPosition;
    }

    /**
     * Get int
     *
     * @return int
     */
    public int getAdType() {
        return adType;
    }

    /**
     * Get int
     *
     * @return int
     */
    public int getId() {
        return id;
    }

    /**
     * get boolean
     *
     * @return boolean
     */
    public boolean isBannerCarousel() {
        // Only the value 1 counts as a carousel; 0 and any other value give false.
        return bannerCarousel == 1;
    }

    /**
     * set int BannerCarousel
     *
     * @param bannerCarousel int of the carousel
     */
    public void setBannerCarousel(int bannerCarousel) {
        // Only 1 makes isBannerCarousel return true.
        this.bannerCarousel = bannerCarousel;
    }

    /**
     * get int of skipTime
     *
     * @return int of skipTime
     */
    @SuppressWarnings("unused")
    public int getSkipTime() {
        return skipTime;
    }

    /**
     * Get int
     *
     * @return int
     */
    public int getSkipAd() {
        return skipAd;
    }

    /**
     * Get double
     *
     * @return double
     */
    public double getAdReqsProb() {
        return adReqsProb;
    }

    /**
     * Get int
     *
     * @return int
     */
    public int getAdCacheNum() {
        return adCacheNum;
    }

    /**
     * Get int
     *
     * @return int
     */
    public int getDailyNthPlay() {
        return dailyNthPlay;
    }

    /**
     * Get String creteTime
     *
     * @return String creteTime
     */
    @SuppressWarnings("unused")
    public String getCreateTime() {
        return createTime;
    }

    /**
     * Get String updateTime
     *
     * @return String updateTime
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Get int
     *
     * @return int
     */
    public int getRequestTimeout() {
        return requestTimeout;
    }

    /**
     * Get int RequestIntervalTime
     *
     * @return int RequestIntervalTime
     */
    public int getRequestIntervalTime() {
        return requestIntervalTime;
    }

    /**
     * Get int RequestMaxTime
     *
     * @return int RequestMaxTime
     */
    public int getRequestMaxTime() {
        return requestMaxTime;
    }

    /**
     * Get int CacheTimeout
     *
     * @return int CacheTimeout
     */
    public int getCacheTimeout() {
        return cacheTimeout;
    }

    /**
     * Get String WeekEffect
     *
     * @return String WeekEffect
     */
    @SuppressWarnings("unused")
    public String getWeekEffect() {
        return weekEffect;
    }

    /**
     * Get String DailyEffectStartTime
     *
     * @return String DailyEffectStartTime
     */
    public String getDailyEffectStartTime() {
        return dailyEffectStartTime;
    }

    /**
     * Get String DailyEffectEndTime
     *
     * @return String DailyEffectEndTime
     */
    public String getDailyEffectEndTime() {
        return dailyEffectEndTime;
    }

    /**
     * Get int BannerReqNum
     *
     * @return int BannerReqNum
     */
    public int getBannerReqNum() {
        return bannerReqNum;
    }

    /**
     * Get List of Integer WeekEffectList
     *
     * @return List<Integer> WeekEffectList
     */
    public List<Integer> getWeekEffectList() {
        return weekEffectList;
    }

    /**
     * setintBannerCarouselNum
     *
     * @param bannerCarouselNum the number of carousel ad
     */
    public void setBannerCarouselNum(int bannerCarouselNum) {
        this.bannerCarouselNum = bannerCarouselNum;
    }

    /**
     * setintBannerFreshSecond
     *
     * @param bannerFreshSecond of each plug
     */
    public void setBannerFreshSecond(int bannerFreshSecond) {
        this.bannerFreshSecond = bannerFreshSecond;
    }

    /**
     * CarouselNum
     *
     * @return carouselNum
     */
    @SuppressWarnings("unused")
    public int getBannerCarouselNum() {
        return bannerCarouselNum;
    }

    /**
     * Get ConfigNumber
     *
     * @return AdNumberConfig
     */
    @SuppressWarnings("unused")
    public ConfigNumber getAdNumberConfig() {
        return adNumberConfig;
    }

    /**
     * setConfigNumberAdNumber
     *
     * @param adNumberConfig Config of number
     */
    @SuppressWarnings("unused")
    public void setAdNumberConfig(ConfigNumber adNumberConfig) {
        this.adNumberConfig = adNumberConfig;
    }

    /**
     * @return 返回beaconingType的数据,该名称和后台保持一致
     */
    public int getAdvertiseBeaconType() {
        // The getter name differs from the field it returns; the default of 2 applies when the key
        // is absent.
        return beaconingType;
    }

    /**
     * Get int
     *
     * @return int
     */
    public int getWrapperTimeout() {
        // Returns the field as stored; the default of 3000 applies when the key is absent.
        return this.wrapperTimeoutMs;
    }

    ///////////////////set方法



    public void setAdCacheNum(int adCacheNum) {
        this.adCacheNum = adCacheNum;
    }

    /**
     * A value of 1 makes the probability step in AdRequestUtils always pass, and 0 or below makes
     * it always fail.
     */
    public void setAdReqsProb(double adReqsProb) {
        this.adReqsProb = adReqsProb;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public void setAdProjectId(int adProjectId) {
        this.adProjectId = adProjectId;
    }


    public void setBannerPosition(int bannerPosition) {
        this.bannerPosition = bannerPosition;
    }

    public void setBannerReqNum(int bannerReqNum) {
        this.bannerReqNum = bannerReqNum;
    }

    public void setBannerPresentSec(int bannerPresentSec) {
        this.bannerPresentSec = bannerPresentSec;
    }

    /**
     * Both getWidth and getHeight parse this text again on every call, so a new value takes effect
     * immediately.
     */
    public void setBannerResolution(String bannerResolution) {
        this.bannerResolution = bannerResolution;
    }

    public void setCacheTimeout(int cacheTimeout) {
        this.cacheTimeout = cacheTimeout;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The end time is exclusive in AdRequestUtils; it must also be zero-padded HH:mm:ss to compare
     * correctly.
     */
    public void setDailyEffectEndTime(String dailyEffectEndTime) {
        this.dailyEffectEndTime = dailyEffectEndTime;
    }

    /**
     * Must be zero-padded HH:mm:ss to compare correctly with the current time; if either the start
     * or end is empty, AdRequestUtils refuses the request.
     */
    public void setDailyEffectStartTime(String dailyEffectStartTime) {
        this.dailyEffectStartTime = dailyEffectStartTime;
    }

    public void setDailyNthPlay(int dailyNthPlay) {
        this.dailyNthPlay = dailyNthPlay;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setLdp(ConfigLdp ldp) {
        this.ldp = ldp;
    }

    public void setMaxAdDuration(int maxAdDuration) {
        this.maxAdDuration = maxAdDuration;
    }

    public void setMinAdDuration(int minAdDuration) {
        this.minAdDuration = minAdDuration;
    }

    public void setPodDuration(int podDuration) {
        this.podDuration = podDuration;
    }

    public void setRequestIntervalTime(int requestIntervalTime) {
        this.requestIntervalTime = requestIntervalTime;
    }

    public void setRequestMaxTime(int requestMaxTime) {
        this.requestMaxTime = requestMaxTime;
    }

    public void setRequestTimeout(int requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public void setSkipAd(int skipAd) {
        this.skipAd = skipAd;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }


    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeekEffect(String weekEffect) {
        this.weekEffect = weekEffect;
    }

    /**
     * This list, not the weekEffect text, is what AdRequestUtils checks against the current
     * weekday.
     */
    public void setWeekEffectList(List<Integer> weekEffectList) {
        this.weekEffectList = weekEffectList;
    }
}
