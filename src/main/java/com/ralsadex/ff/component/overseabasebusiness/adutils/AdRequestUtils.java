/*
 * Decides whether an ad of a given type may be requested now, using the entry from
 * AdConfigFetcher.getConfigSync and its request probability, weekday list and daily time window;
 * every step must pass for true.
 */
package com.ralsadex.ff.component.overseabasebusiness.adutils;

import android.text.TextUtils;

import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseabasebusiness.AdConfigFetcher;
import com.ralsadex.ff.component.overseabasebusiness.bean.ConfigData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 请求广告的帮助类utils
 */
public final class AdRequestUtils {

    public static final String TAG = "AdRequestUtils";

    /**
     * Single shared instance; the class holds no state.
     */
    public static final AdRequestUtils INSTANCE = new AdRequestUtils();

    /**
     * 通过config来判断是否允许请求广告
     *
     * @param adType 广告类型
     * @return 是否允许
     */
    public final boolean isConfigOpenToVastTag(AdType adType) {
        // getConfigSync never returns null, so an unloaded config yields a default ConfigData
        // whose adReqsProb of 0 makes this return false.
        ConfigData adConfigData = AdConfigFetcher.get().getConfigSync(adType);
        if (adConfigData != null) {
            double probability = adConfigData.getAdReqsProb();
            Logger.d(TAG, "probability = " + probability);
            // 为1时表示100% 展示
            double random = Math.random();
            Logger.d(TAG, "random ceil = " + random);
            // A probability of exactly 1 always passes this step and zero or below never does; any
            // other value passes when a fresh random number in [0, 1) falls below it.
            if (probability > 0 && (probability == 1 || random < probability)) {
                // Calendar numbers days from Sunday as 1 to Saturday as 7, so weekEffectList must
                // use that numbering; a null list refuses the request.
                int localDayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                Logger.d(TAG, "local dayOfWeek = " + localDayOfWeek);
                // 判断星期几是否在effective list里
                if (adConfigData.getWeekEffectList() != null && adConfigData.getWeekEffectList().contains(localDayOfWeek)) {
                    String dailyEffectStartTime = adConfigData.getDailyEffectStartTime();
                    String dailyEffectEndTime = adConfigData.getDailyEffectEndTime();
                    Logger.d(TAG, "dailyEffectStartTime = " + dailyEffectStartTime +
                            " dailyEffectEndTime=" + dailyEffectEndTime + " ");
                    if (!TextUtils.isEmpty(dailyEffectStartTime) && !TextUtils.isEmpty(dailyEffectEndTime)) {
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                        String currentTime = format.format(new Date());
                        Logger.d(TAG, "local time = " + currentTime);
                        // Zero-padded HH:mm:ss strings sort in time order, so string comparison
                        // works; the start is inclusive and the end exclusive, e.g. 08:00:00 to
                        // 22:00:00 matches 21:59:59 but not 22:00:00. A window whose start sorts
                        // after its end matches no time.
                        if (currentTime.compareTo(dailyEffectStartTime) >= 0 &&
                                currentTime.compareTo(dailyEffectEndTime) < 0) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } else {
            Logger.d(TAG, "adConfigData is null");
        }
        return false;
    }
}
