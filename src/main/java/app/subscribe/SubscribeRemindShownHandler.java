/*
 * When a live-subscription reminder message is shown, it unsubscribes the program through the
 * player helper and reports the reminder display. For messages waiting on a trigger, it then fills
 * in the reminder text, which depends on whether the program has already started.
 */
package app.subscribe;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.database.impl.room.enity.LiveSubscribe;
import com.ralsadex.waterfall.message.data.MessageInfo;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;
import com.ralsadex.waterfall.overseas.bi.subscribe.SubscribeReporter;

import id.Logger;


import message.MessageShownHandler;

import config2.ConfigCache;

import app.epg2.EpgRemindUtils;

public final class SubscribeRemindShownHandler implements MessageShownHandler {

    public LiveSubscribe mLiveSubscribe;

    public SubscribeRemindShownHandler(@NonNull LiveSubscribe subscribe) {
        mLiveSubscribe = subscribe;
    }

    @Override
    public void handle(Context context, MessageInfo messageInfo) {
        if (mLiveSubscribe == null) {
            return;
        }

        // Unsubscribe and report happen on every call that has a subscription, even when
        // messageInfo is null.
        LauncherApp.getInstance().playerHelper.unsubscribe(mLiveSubscribe.videoId, mLiveSubscribe.programId, mLiveSubscribe.endTimeMills);
        SubscribeReporter.reportRemindDialogShow(mLiveSubscribe);

        if (messageInfo != null) {
            Logger.log("SubscribeRemindShownHandler", "message will show : " + messageInfo);
            if (messageInfo.isTriggerWaiting()) {
                ConfigInfo config = ConfigCache.config;
                ConfigInfo.LiveSubscribeConfig remindConfig;
                // A default LiveSubscribeConfig is used when no config is cached.
                if (config == null) {
                    remindConfig = new ConfigInfo.LiveSubscribeConfig();
                } else {
                    remindConfig = config.getLiveSubscribeConfig();
                }
                // A positive delay means the program has not started. For example, start 1,000,000
                // and now 700,000 give 300,000 and the upcoming text; zero or less selects the
                // started text.
                long delay = mLiveSubscribe.startTimeMills - System.currentTimeMillis();
                if (delay > 0) {
                    messageInfo.setTextMessage(EpgRemindUtils.getRemindText(remindConfig, mLiveSubscribe));
                } else {
                    messageInfo.setTextMessage(EpgRemindUtils.getStartedRemindText(mLiveSubscribe));
                }
            }
        }


    }
}
