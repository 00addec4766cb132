package com.ralsadex.waterfall.message;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.message.MessageDialog;
import app.message.SubscribeReminderDialog;

import com.ralsadex.waterfall.message.data.MessageInfo;

import dispatch.DialogDismissHandler;
import playback.MessagePresenter;

import java.lang.ref.WeakReference;

/**
 * Shows messages over the bound activity, one at a time: a subscription reminder in a
 * SubscribeReminderDialog, any other message in a MessageDialog. A message whose id was marked
 * "don't show again" is skipped.
 */
public final class MessageManager {
    private static volatile MessageManager instance;

    public WeakReference<Activity> target;
    public MessagePresenter current;

    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    public void bindTarget(Activity activity) {
        target = new WeakReference<>(activity);
    }

    public boolean isMessageShow() {
        return current != null && current.isBooked();
    }

    public void putDisablePopValue(String messageId) {
        Activity activity = target != null ? target.get() : null;
        if (activity != null) {
            activity.getSharedPreferences("message_config", Context.MODE_PRIVATE).edit()
                    .putString("disable_pop_id", messageId).apply();
        }
    }

    public boolean show(MessageInfo info) {
        Activity activity = target != null ? target.get() : null;
        if (info == null || activity == null || activity.isFinishing() || isMessageShow()) {
            return false;
        }
        String disabled = activity.getSharedPreferences("message_config", Context.MODE_PRIVATE)
                .getString("disable_pop_id", "");
        if (!TextUtils.isEmpty(info.getMessageId()) && TextUtils.equals(disabled, info.getMessageId())) {
            return false;
        }
        if (info.getType() == MessageInfo.TYPE_SUBSCRIBE_REMIND) {
            SubscribeReminderDialog dialog = new SubscribeReminderDialog(activity);
            dialog.info = info;
            current = dialog;
        } else {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.info = info;
            current = dialog;
        }
        current.setListener(new DialogDismissHandler(this));
        current.addListener(null);
        return true;
    }

    public void onDismissed(MessagePresenter presenter) {
        if (current == presenter) {
            current = null;
        }
    }
}
