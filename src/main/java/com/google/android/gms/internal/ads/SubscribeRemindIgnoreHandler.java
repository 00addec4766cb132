package com.google.android.gms.internal.ads;

import android.content.Context;

import com.ralsadex.database.impl.room.enity.LiveSubscribe;
import com.ralsadex.waterfall.message.data.MessageInfo;
import com.ralsadex.waterfall.overseas.bi.subscribe.SubscribeReporter;

/** The subscription reminder's ignore button: reported as remind dialog click 2. */
public final class SubscribeRemindIgnoreHandler {
    public final LiveSubscribe subscribe;

    public SubscribeRemindIgnoreHandler(LiveSubscribe subscribe) {
        this.subscribe = subscribe;
    }

    public void handle(Context context, MessageInfo messageInfo) {
        SubscribeReporter.reportRemindDialogClick(subscribe, 2);
    }
}
