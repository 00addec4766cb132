package activity;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayDeque;
import java.util.Deque;

/** Keeps the names of the latest screens opened (at most {@link #capacity}), newest first, and tells a listener. */
public final class ActivityTracker {
    public static boolean registered;
    public static Listener listener;
    public static int capacity = 50;
    public static Application application;
    public static final Deque<String> history = new ArrayDeque<>();

    /** Hears a screen being opened. */
    public interface Listener {
        void onActivityOpened(Activity activity);
    }

    private ActivityTracker() {
    }

    public static void init(Application app) {
        application = app;
        history.clear();
    }

    static synchronized void opened(Activity activity) {
        history.addFirst(activity.getClass().getName());
        while (history.size() > capacity) {
            history.removeLast();
        }
        if (listener != null) {
            listener.onActivityOpened(activity);
        }
    }
}
