/*
 * Keeps live-program subscriptions both in the database and in an in-memory queue of SubscribeTask
 * objects, and tells registered SubscribeStateListener objects about each change. subscribe stores
 * a record, capped at a configured maximum count, and then queues a task for it. unsubscribe and
 * cancelSubscribe delete the record and drop the matching task, both keyed by video id, program id
 * and end time in milliseconds. checkSubscribesOnStart rebuilds the queue from the database. The
 * current SubscribeDialog is held so that dismissDialogThen can slide it out before the follow-up
 * work runs.
 */
package live.subscribe.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralsadex.database.CacheManager;
import com.ralsadex.database.impl.room.LiveSubscribeManager;
import com.ralsadex.database.impl.room.enity.LiveSubscribe;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;
import com.ralsadex.waterfall.overseas.bi.subscribe.SubscribeReporter;
import app.epg2.EpgRemindUtils;
import config2.ConfigCache;
import jc.ProgramInfo;
import runner.PostedAction;
import schedule.CallbackHolder;
import subscribe.SubscribeDialog;
import id.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class LiveSubscribeHandlerImpl {
    /**
     * Not assigned in this class; dismissDialogThen reads it and clears it, so one dialog is slid
     * out and reported only once.
     */
    public SubscribeDialog currentDialog;
    /**
     * Holds one SubscribeTask per live database record; checkSubscribesOnStart clears both its
     * tasks list and its handler before refilling it.
     */
    public final CallbackHolder taskQueue = new CallbackHolder(2);
    /**
     * Notified in registration order; addListener keeps nulls and duplicates out of it.
     */
    public final ArrayList<SubscribeStateListener> listeners = new ArrayList<>();

    public final void addListener(SubscribeStateListener listener) {
        if (!listeners.contains(listener)) {
            if (listener != null) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Synchronized so that two concurrent start checks run one after the other instead of
     * interleaving their clear-and-refill of the queue.
     */
    public synchronized void checkSubscribesOnStart() {
        Logger.debug("LiveSubscribeHandlerImpl", "check subscribe when start");
        ((List) taskQueue.tasks).clear();
        taskQueue.handler.removeCallbacksAndMessages(null);
        List<LiveSubscribe> tasks = getSubscribeManager(LauncherApp.getInstance().application).queryAllSubscribe();
        Logger.debug("LiveSubscribeHandlerImpl", " tasks in database : " + tasks);
        if (tasks != null) {
            if (!tasks.isEmpty()) {
                Iterator<LiveSubscribe> it = tasks.iterator();
                while (it.hasNext()) {
                    LiveSubscribe element = it.next();
                    // Records that EpgRemindUtils no longer wants reminded are deleted instead of
                    // queued, which keeps the database and the queue in step.
                    if (EpgRemindUtils.shouldRemind(element)) {
                        taskQueue.add(new SubscribeTask(element, new SubscribeCallbackAdapter(this)));
                    } else {
                        deleteSubscribeRecord(element.videoId, element.programId, element.endTimeMills);
                    }
                }
            }
        }
        Logger.debug("LiveSubscribeHandlerImpl", "check subscribe end, current subscribe list : " + taskQueue.tasks);
    }

    /**
     * Returns -1 for a null program, otherwise the value from insert. A result of 0 or more counts
     * as stored, and only then is a task queued, programInfo.subscribed set and onSubscribeAdded
     * sent to each listener.
     */
    public long subscribe(ProgramInfo programInfo) {
        if (programInfo == null) {
            return -1;
        }
        long result;
        LiveSubscribe subscribe = new LiveSubscribe();
        subscribe.videoId = programInfo.videoId;
        subscribe.programId = programInfo.programId;
        subscribe.channelName = programInfo.channelName;
        subscribe.programName = programInfo.programName;
        subscribe.classification = programInfo.classification;
        subscribe.classificationLogo = programInfo.classificationLogo;
        subscribe.contentDescription = programInfo.contentDescription;
        subscribe.licenseId = programInfo.licenseId;
        subscribe.licenseName = programInfo.licenseName;
        subscribe.createTime = System.currentTimeMillis();
        subscribe.startTime = programInfo.startTime;
        subscribe.posterUrl = programInfo.posterUrl;
        subscribe.endTime = programInfo.endTime;
        subscribe.channelPosterUrl = programInfo.channelPosterUrl;
        // Millisecond times are copied only from non-null dates; endTimeMills later forms part of
        // the key used to find and delete this record.
        Date date1 = programInfo.startDate;
        if (date1 != null) {
            subscribe.startTimeMills = date1.getTime();
        }

        Date date = programInfo.endDate;
        if (date != null) {
            subscribe.endTimeMills = date.getTime();
        }

        ConfigInfo.LiveSubscribeConfig config = ConfigCache.INSTANCE.getLiveSubscribeConfig();
        // With no cached live subscribe config the cap is 10, and it is handed to insert together
        // with the record.
        int maxCount = config != null ? config.getMaxSubscribeCount() : 10;
        result = getSubscribeManager(LauncherApp.getInstance().application).insert(subscribe, maxCount);
        if (result >= 0) {
            taskQueue.add(new SubscribeTask(subscribe, new SubscribeCallbackAdapter(this)));
            programInfo.subscribed = true;
            if (!listeners.isEmpty()) {
                Iterator<SubscribeStateListener> it = listeners.iterator();
                while (it.hasNext()) {
                    SubscribeStateListener listener = it.next();
                    listener.onSubscribeAdded();
                }
            }
            Logger.debug("LiveSubscribeHandlerImpl", "commit a subscribe : " + subscribe);
        }

        return result;
    }

    /**
     * The database delete happens whether or not a queued task matches the key; the boolean from
     * taskQueue.remove is only logged. Each listener then receives onSubscribeRemoved with the
     * same three key values.
     */
    public void unsubscribe(String videoId, String programId, long endTimeMills) {
        StringBuilder sb;
        deleteSubscribeRecord(videoId, programId, endTimeMills);
        sb = new StringBuilder();
        sb.append("remove subscribe : ");
        sb.append(videoId);
        sb.append(", end time : ");
        sb.append(endTimeMills);
        Logger.debug("LiveSubscribeHandlerImpl", sb.toString());
        sb = new StringBuilder();
        sb.append(" remove subscribe task by id : ");
        sb.append(taskQueue.remove(taskQueue.find(videoId, programId, endTimeMills)));
        Logger.debug("LiveSubscribeHandlerImpl", sb.toString());
        if (!listeners.isEmpty()) {
            Iterator<SubscribeStateListener> it = listeners.iterator();
            while (it.hasNext()) {
                SubscribeStateListener listener = it.next();
                listener.onSubscribeRemoved(videoId, programId, endTimeMills);
            }
        }
    }

    /**
     * A null program does nothing. Otherwise the record and task are removed as in unsubscribe,
     * with the key's end time taken from programInfo.endDate, the program is marked unsubscribed,
     * and listeners get onSubscribeCancelled, which carries no arguments.
     */
    public void cancelSubscribe(ProgramInfo programInfo) {
        if (programInfo != null) {
            deleteSubscribeRecord(programInfo.videoId, programInfo.programId, programInfo.endDate.getTime());
            boolean remove = taskQueue.remove(taskQueue.find(programInfo.videoId, programInfo.programId, programInfo.endDate.getTime()));
            programInfo.subscribed = false;
            StringBuilder sb = new StringBuilder();
            sb.append(" remove subscribe task : ");
            sb.append(remove);
            Logger.debug("LiveSubscribeHandlerImpl", sb.toString());
            if (!listeners.isEmpty()) {
                Iterator<SubscribeStateListener> it = listeners.iterator();
                while (it.hasNext()) {
                    SubscribeStateListener listener = it.next();
                    listener.onSubscribeCancelled();
                }
            }
        }

    }

    public void deleteSubscribeRecord(String videoId, String programId, long endTimeMills) {
        getSubscribeManager(LauncherApp.getInstance().application).delete(videoId, programId, endTimeMills);
    }

    /**
     * With a dialog showing, it slides the dialog out, reports the click using the dialog's page,
     * position, subscribe info and button type, then posts a PostedAction holding the dialog and
     * task to the main looper 300 ms later. currentDialog is cleared at once, so a second call
     * runs its task straight away. With no dialog, task runs on the calling thread immediately.
     */
    public void dismissDialogThen(Runnable task) {
        if (currentDialog != null) {
            currentDialog.slideOut();
            SubscribeReporter.reportSubscribeDialogClick(this.currentDialog.getReportPage(), currentDialog.getPosition(), currentDialog.getSubscribeInfo(), currentDialog.subscribeBtnType);
            new Handler(Looper.getMainLooper()).postDelayed(new PostedAction(currentDialog, task, 2), 300L);
            currentDialog = null;
        } else {
            task.run();
        }
    }

    /**
     * Both dismiss listener classes call this; each listener receives onDialogDismissed with no
     * program passed on.
     */
    public void notifyDialogDismissed(ProgramInfo programInfo) {
        if (!listeners.isEmpty()) {
            Iterator<SubscribeStateListener> it = listeners.iterator();
            while (it.hasNext()) {
                SubscribeStateListener listener = it.next();
                listener.onDialogDismissed();
            }
        }
    }

    public void notifyDialogShown(int i, ProgramInfo programInfo) {
        if (!listeners.isEmpty()) {
            Iterator<SubscribeStateListener> it = listeners.iterator();
            while (it.hasNext()) {
                SubscribeStateListener listener = it.next();
                listener.onDialogShown();
            }
        }
    }

    /**
     * Every database access in this class comes through here, always with the application context
     * from LauncherApp.
     */
    public LiveSubscribeManager getSubscribeManager(Context context) {
        return CacheManager.getInstance().getLiveSubscribeManager(context);
    }

    /**
     * Removing a listener that was never added changes nothing.
     */
    public final void removeListener(SubscribeStateListener listener) {
        listeners.remove(listener);
    }
}
