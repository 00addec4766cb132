package live.subscribe.ui;

import app.subscribe.SubscribeRemindConfirmHandler;
import app.subscribe.SubscribeRemindShownHandler;

import com.google.android.gms.internal.ads.SubscribeRemindIgnoreHandler;
import com.google.android.gms.internal.ads.SubscribeRemindBackHandler;
import com.ralsadex.database.impl.room.enity.LiveSubscribe;
import com.ralsadex.waterfall.message.MessageManager;
import com.ralsadex.waterfall.message.data.MessageInfo;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;

/**
 * The reminder of one subscription: when it runs, the reminder message (shown and confirm handlers
 * of app.subscribe) goes to the MessageManager, and the listener takes the task off its queue.
 */
public final class SubscribeTask implements Runnable {
    public final LiveSubscribe subscribe;
    public final Listener listener;

    public SubscribeTask(LiveSubscribe subscribe, Listener listener) {
        this.subscribe = subscribe;
        this.listener = listener;
    }

    @Override
    public void run() {
        MessageInfo info = new MessageInfo();
        info.setType(MessageInfo.TYPE_SUBSCRIBE_REMIND);
        info.setMessageId("subscribe_" + subscribe.id);
        info.setVideoId(subscribe.videoId);
        info.setVideoName(subscribe.programName);
        info.setLicenseId(subscribe.licenseId);
        info.setLicenseName(subscribe.licenseName);
        info.setPosterUrl(subscribe.posterUrl);
        info.setTriggerWaiting(true);
        info.setPositiveBtnText(LauncherApp.getInstance().application.getString(R.string.watch_now_text));
        info.setNegativeBtnText(LauncherApp.getInstance().application.getString(R.string.subcribe_cancel_desc));
        info.setMessageShownHandler(new SubscribeRemindShownHandler(subscribe));
        info.setMessageConfirmHandler(new SubscribeRemindConfirmHandler(subscribe));
        info.setMessageCancelHandler(new SubscribeRemindIgnoreHandler(subscribe));
        info.setMessageBackPressHandler(new SubscribeRemindBackHandler(subscribe));
        MessageManager.getInstance().show(info);
        if (listener != null) {
            listener.onSubscribeEvent(this);
        }
    }

    @Override
    public String toString() {
        return "SubscribeTask{" + subscribe + '}';
    }

    public interface Listener {
        void onSubscribeEvent(SubscribeTask task);
    }
}
