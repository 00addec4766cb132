package schedule;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.waterfall.overseas.bean.ConfigInfo;

import config2.ConfigCache;
import live.subscribe.ui.SubscribeTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The queue of pending subscription reminders: each task is posted on the main thread to run
 * MinBeforeProgramStart minutes before its programme starts (at once when that time has passed).
 * The kind given by the creator is kept for its callers.
 */
public final class CallbackHolder {
    public final int kind;
    public final List<SubscribeTask> tasks = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    private static CallbackHolder instance;

    public CallbackHolder(int kind) {
        this.kind = kind;
    }

    /** The queue the application creates at its start. */
    public static synchronized CallbackHolder getInstance() {
        if (instance == null) {
            instance = new CallbackHolder(0);
        }
        return instance;
    }

    public synchronized void add(SubscribeTask task) {
        tasks.add(task);
        ConfigInfo.LiveSubscribeConfig config = ConfigCache.INSTANCE.getLiveSubscribeConfig();
        int minutes = config != null ? config.getMinBeforeProgramStart() : 15;
        long delay = task.subscribe.startTimeMills - minutes * 60000L - System.currentTimeMillis();
        handler.postDelayed(task, Math.max(delay, 0));
    }

    public synchronized boolean remove(SubscribeTask task) {
        if (task == null) {
            return false;
        }
        handler.removeCallbacks(task);
        return tasks.remove(task);
    }

    public synchronized SubscribeTask find(String videoId, String programId, long endTimeMills) {
        Iterator<SubscribeTask> it = tasks.iterator();
        while (it.hasNext()) {
            SubscribeTask task = it.next();
            if (task.subscribe.endTimeMills == endTimeMills && String.valueOf(videoId).equals(task.subscribe.videoId)
                    && String.valueOf(programId).equals(task.subscribe.programId)) {
                return task;
            }
        }
        return null;
    }
}
