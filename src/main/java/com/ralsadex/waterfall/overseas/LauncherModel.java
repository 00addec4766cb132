package com.ralsadex.waterfall.overseas;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's shared model: the first screen registers it for the network, home (tcl.sys.intent.action.ENTER_HOME)
 * and close-system-dialogs broadcasts, and it tells its listeners about them.
 */
public class LauncherModel extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {
    public final List<Listener> listeners = new ArrayList<>();
    public final List<LauncherStateListener> stateListeners = new ArrayList<>();
    public final List<Callbacks> callbacks = new ArrayList<>();

    /** Hears the launcher's broadcasts. */
    public interface Listener {
        default void onNetworkChanged(boolean connected) {
        }

        /** The home key was pressed or the launcher was entered again. */
        default void onHomeKey() {
        }
    }

    /** A screen that follows the launcher's state. */
    public interface LauncherStateListener extends Listener {
        default void onPrivacyChecked(boolean agreed) {
        }
    }

    /** A page of the home screen that loads column data. */
    public interface DataListener extends Listener {
    }

    /** The home subject page's column callbacks. */
    public interface Callbacks {
        void clearColumns();

        void imReady();

        void loadIfVisible(boolean isLoadable);

        void onBlocksVisibilityChanged(boolean visible);

        void onColumnLoaded(List results, boolean isNetworkConnected, int errorCode, int pageNum);

        void onEmptyColumns(List apiNames, boolean vipChanged);

        void onGridItemSelected(ViewGroup parent, RecyclerView.ViewHolder holder, int position, long id);

        void onGridScrollStateChanged(RecyclerView parent, int state);

        void reloadColumns();

        void resetExposure();
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void addLauncherStateListener(LauncherStateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeLauncherStateListener(LauncherStateListener listener) {
        stateListeners.remove(listener);
    }

    public void addCallback(Callbacks callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    private List<Listener> all() {
        List<Listener> all = new ArrayList<>(listeners);
        for (LauncherStateListener listener : stateListeners) {
            if (!all.contains(listener)) {
                all.add(listener);
            }
        }
        return all;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            boolean connected = info != null && info.isConnected();
            for (Listener listener : all()) {
                listener.onNetworkChanged(connected);
            }
        } else if ("tcl.sys.intent.action.ENTER_HOME".equals(action)
                || (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action) && "homekey".equals(intent.getStringExtra("reason")))) {
            for (Listener listener : all()) {
                listener.onHomeKey();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
