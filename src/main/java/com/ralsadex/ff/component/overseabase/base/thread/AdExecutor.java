/*
 * Shared worker pool of the ad component: loads of config, tags and VAST documents run here,
 * off the main thread.
 */
package com.ralsadex.ff.component.overseabase.base.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
