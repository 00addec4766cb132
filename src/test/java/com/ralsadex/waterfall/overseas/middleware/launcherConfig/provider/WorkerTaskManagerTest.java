package com.ralsadex.waterfall.overseas.middleware.launcherConfig.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ralsadex.waterfall.overseas.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import launcher.LauncherConfigHolder;

/** The home enqueues the launcher-config worker; a minute later it reads the config again as its version differs. */
@RunWith(RobolectricTestRunner.class)
// WorkManager's clock is the app's clock (instrumented), so the worker's delay passes with the main looper's time
@Config(application = AppStart.StartApplication.class, instrumentedPackages = "androidx.work")
public class WorkerTaskManagerTest {

    private static void writeConfig(LauncherConfigHolder holder, long versionCode, String wallpaper) throws IOException {
        try (FileWriter out = new FileWriter(holder.store.configPath)) {
            out.write("{\"packageName\":\"" + RuntimeEnvironment.getApplication().getPackageName()
                    + "\",\"versionCode\":" + versionCode + ",\"wallPaper\":\"" + wallpaper + "\"}");
        }
    }

    @Test
    public void homeWorkerRereadsConfigOfOtherVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode();
        LauncherConfigHolder holder = LauncherConfigHolder.getInstance();
        // a new process: nothing read or enqueued yet (the JVM keeps the statics of the last test)
        holder.store.cachedConfig = null;
        WorkerTaskManager.executed = false;
        writeConfig(holder, installed + 1, "old.png");
        AppStart.startHome();
        assertEquals("old.png", holder.getConfig().wallPaper);

        writeConfig(holder, installed, "new.png");
        WorkManager work = WorkManager.getInstance(app);
        String tag = WorkerTaskManager.QueryPackageVersionCodeWorker.class.getName();
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosByTag(tag).get().get(0).getState());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        List<WorkInfo> infos = work.getWorkInfosByTag(tag).get();
        for (int i = 0; i < 50 && infos.get(0).getState() != WorkInfo.State.SUCCEEDED; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle(); // WorkManager starts the worker on the main thread
            infos = work.getWorkInfosByTag(tag).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, infos.get(0).getState());
        assertEquals("the config of the other version is read again", "new.png", holder.getConfig().wallPaper);
    }
}
