/*
 * Builds reminder text for subscribed live programs and decides whether a reminder is still due.
 * getRemindText rounds the time until the start up to whole minutes and caps it at the configured
 * lead time. It then picks the upcoming or the already-started string resource, filled with the
 * program name. shouldRemind needs subscription enabled in config, then accepts any start not yet
 * passed, or a started but unfinished program with a large enough share of its duration left.
 */
package app.epg2;

import android.text.TextUtils;
import android.util.Log;

import config2.ConfigCache;

import com.ralsadex.database.impl.room.enity.LiveSubscribe;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;

public final class EpgRemindUtils {
    public static String getRemindText(ConfigInfo.LiveSubscribeConfig config, LiveSubscribe live) {
        // A start already passed gives zero or a negative count, and either selects the
        // already-started text.
        int remindMinutes = (int) Math.ceil((live.startTimeMills - System.currentTimeMillis()) / 60000.0);
        // For example, a start 12.2 minutes away gives ceil 13, and with a configured 10 the text
        // says 10.
        if (remindMinutes > config.getMinBeforeProgramStart()) {
            remindMinutes = config.getMinBeforeProgramStart();
        }
        return remindMinutes <= 0
                ? getStartedRemindText(live)
                : String.format(
                LauncherApp.getInstance().application.getString(R.string.live_subscribe_start_remind),
                live.programName,
                String.valueOf(remindMinutes)
        );
    }
    

    public static String getStartedRemindText(LiveSubscribe live) {
        return String.format(
                LauncherApp.getInstance().application.getString(R.string.live_subscribe_start_remind_when_already_started),
                live.programName);
    }


    public static boolean shouldRemind(LiveSubscribe live) {
        ConfigInfo configInfo = ConfigCache.config;
        ConfigInfo.LiveSubscribeConfig config = configInfo != null ? configInfo.getLiveSubscribeConfig()
                : new ConfigInfo.LiveSubscribeConfig();
        ConfigInfo.LiveSubscribeConfig configCache = ConfigCache.INSTANCE.getLiveSubscribeConfig();

        // The enable flag comes from ConfigCache's own subscribe config and must equal the string
        // "true"; a null config means no reminder.
        if (!TextUtils.equals("true", configCache != null ? configCache.getIsEnableSubscribe() : null))
            return false;

        long leftTimeBeforeStart = live.startTimeMills - System.currentTimeMillis();
        Log.v("EPGDataUtil", "mills left before start : " + leftTimeBeforeStart);
        // Any program that has not started, including one starting this millisecond, is reminded.
        if (leftTimeBeforeStart >= 0)
            return true;

        long leftTimeBeforeEnd = live.endTimeMills - System.currentTimeMillis();

        float programTime = (live.endTimeMills - live.startTimeMills);
        // the limit is a share of the program duration; fall back to 0.3 when it is not below 1
        float remainLimit = config.getStartTimeRemainLimit();
        if (remainLimit >= 1)
            remainLimit = 0.3f;
        // For example, a 60-minute program with limit 0.3 needs at least 18 minutes left.
        float configRemain = programTime * remainLimit;


        Log.v("EPGDataUtil", "mills left before end : " + leftTimeBeforeEnd
                + ", config remain : " + configRemain);
        // A program that has already ended always gives false here.
        return leftTimeBeforeEnd > 0 && leftTimeBeforeEnd >= configRemain;
    }
}
