package com.ralsadex.waterfall.overseas.middleware.launcherConfig.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.android.gms.internal.ads.oe0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

import launcher.LauncherConfigHolder;

/** The launcher-config worker re-reads the config only when the installed version differs from the config's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkerTaskManagerTest {

    private static void writeConfig(Application app, long versionCode, String wallpaper) throws IOException {
        try (FileWriter out = new FileWriter(new File(app.getFilesDir(), LauncherConfigHolder.FILE_NAME))) {
            out.write("{\"packageName\":\"" + app.getPackageName() + "\",\"versionCode\":" + versionCode
                    + ",\"wallPaper\":\"" + wallpaper + "\"}");
        }
    }

    private static ListenableWorker.Result runWorker(Application app) {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Executors.newSingleThreadExecutor(), null, null, null,
                null);
        return new WorkerTaskManager.QueryPackageVersionCodeWorker(app, params).doWork();
    }

    @Test
    public void updatesConfigOnlyWhenVersionDiffers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        oe0.t = app;
        long installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode();

        LauncherConfigHolder holder = LauncherConfigHolder.getInstance();
        writeConfig(app, installed + 5, "old.png");
        assertEquals("old.png", holder.getConfig().wallPaper);

        writeConfig(app, installed, "new.png");
        assertEquals(ListenableWorker.Result.success(), runWorker(app));
        assertEquals("other version: the config is read again", "new.png", holder.getConfig().wallPaper);

        writeConfig(app, installed, "later.png");
        runWorker(app);
        assertEquals("same version: the cached config stays", "new.png", holder.getConfig().wallPaper);
    }
}
