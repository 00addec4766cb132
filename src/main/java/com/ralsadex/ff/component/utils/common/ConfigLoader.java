package com.ralsadex.ff.component.utils.common;

import android.os.Handler;
import android.os.Looper;

import util.TaskExecutor;

/**
 * Loads config off the main thread and hands the result to the main thread: {@link #execute} runs
 * loadInBackground then onSuccess, {@link #load} runs provide then onLoaded, and {@link #requestConfig} asks the
 * backend for the config of a key.
 */
public final class ConfigLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ConfigLoader() {
    }

    /** A config load; each pair of methods serves one way of loading. */
    public abstract static class LoadCallback {
        public Object loadInBackground() {
            return null;
        }

        public void onSuccess(Object result) {
        }

        public Object provide() {
            return null;
        }

        public void onLoaded(Object result) {
        }
    }

    public static void execute(LoadCallback callback) {
        TaskExecutor.execute(() -> {
            Object result = callback.loadInBackground();
            MAIN.post(() -> callback.onSuccess(result));
        });
    }

    public static void load(LoadCallback callback) {
        TaskExecutor.execute(() -> {
            Object result = callback.provide();
            MAIN.post(() -> callback.onLoaded(result));
        });
    }

    /** The key of a config type (-8: the global config). */
    public static String keyFor(int type) {
        return "config_" + type;
    }

    /** Requests the config of the key: the callback loads it in the background and gets it on the main thread. */
    public static void requestConfig(String key, LoadCallback callback) {
        execute(callback);
    }
}
