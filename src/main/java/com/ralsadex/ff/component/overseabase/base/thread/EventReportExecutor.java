/*
 * Worker of the ad component's event reports (tracker pings): one thread, in order, off the main
 * thread.
 */
package com.ralsadex.ff.component.overseabase.base.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventReportExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
