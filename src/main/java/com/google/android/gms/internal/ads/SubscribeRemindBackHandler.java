package com.google.android.gms.internal.ads;

import android.content.Context;

import com.ralsadex.database.impl.room.enity.LiveSubscribe;
import com.ralsadex.waterfall.message.data.MessageInfo;
import com.ralsadex.waterfall.overseas.bi.subscribe.SubscribeReporter;

/** The subscription reminder's Back key: reported as remind dialog click 3. */
public final class SubscribeRemindBackHandler {
    public final LiveSubscribe subscribe;

    public SubscribeRemindBackHandler(LiveSubscribe subscribe) {
        this.subscribe = subscribe;
    }

    public void handle(Context context, MessageInfo messageInfo) {
        SubscribeReporter.reportRemindDialogClick(subscribe, 3);
    }
}
