package com.google.android.gms.internal.ads;

import android.content.Context;

import com.ralsadex.database.impl.room.enity.LiveSubscribe;
import com.ralsadex.waterfall.message.data.MessageInfo;
import com.ralsadex.waterfall.overseas.bi.subscribe.SubscribeReporter;

/** The subscription reminder's ignore button: reported as remind dialog click 2. */
public final class jv1 {
    public final LiveSubscribe subscribe;

    public jv1(LiveSubscribe subscribe) {
        this.subscribe = subscribe;
    }

    public void a(Context context, MessageInfo messageInfo) {
        SubscribeReporter.reportRemindDialogClick(subscribe, 2);
    }
}
