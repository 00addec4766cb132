package com.ralsadex.waterfall.overseas;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyNoticeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app under Robolectric as the launcher does (the Application from the manifest, then the
 * launcher intent to the activity that answers it), with the local backend stand-in serving it. It prints the text
 * the screen shows and writes a PNG of it to target/start-screen.png.
 * Other entry points: -Dstart.uri=tcl://... sends that VIEW intent instead; -Dstart.provider=content://... queries
 * the provider. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppStart {
    private static final String[] NEEDED = {
            "com.ralsadex.waterfall.overseas.app.MainApplication",
            "com.ralsadex.waterfall.overseas.main.MainActivity"};

    @Test
    public void start() {
        List<String> missing = new ArrayList<>();
        for (String name : NEEDED) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            System.out.println("The start can't run yet: not in the build: " + missing);
            return;
        }
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        assertTrue(result.wasSuccessful());
    }

    /** The app's own Application, with the host setting pointed at the local backend and the TV's channel id set before it starts. */
    public static class StartApplication extends com.ralsadex.waterfall.overseas.app.MainApplication {
        public static final String CHANNEL_ID = "ro.product.channel_id";
        private static boolean started;

        @Override
        protected void attachBaseContext(android.content.Context base) {
            try {
                Object backend = Class.forName("localbackend.LocalBackend").getMethod("start", int.class).invoke(null, 0);
                String url = (String) backend.getClass().getMethod("url").invoke(backend);
                ShadowSystemProperties.override("debug.waterfall.host", url);
                ShadowSystemProperties.override(CHANNEL_ID, "EU-TV-0001"); // the TV's channel id, as its ROM keeps it
                System.out.println("local backend: " + url);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // each test is a new process for the app, but the JVM keeps the launch latch of the last test's start
            // and the activities and the mode that the last test left
            initiator.TaskInitiator.Holder.INSTANCE.latch = new java.util.concurrent.CountDownLatch(0);
            com.ralsadex.waterfall.overseas.base.BaseActivity.activityGroups.clear();
            com.ralsadex.videoad.entension.VideoAdControllerFactory.instance = null; // its ad controllers hold the last app's players
            org.robolectric.util.ReflectionHelpers.setStaticField(history2.PersonalDataLoader.class, "sharedThread", null); // the host quit its looper
            config2.ActionFlags.mode = config2.ActionFlags.currentMode = config2.ActionFlags.COLUMN_MODE =
                    config2.ActionFlags.currentCode = config2.ActionFlags.action =
                            config2.ActionFlags.DEFAULT_WALLPAPER = config2.ActionFlags.subscribeFlag =
                                    config2.ActionFlags.DEFAULT;
            super.attachBaseContext(base);
            if (started) {
                device.AppConfig.INSTANCE.initialized = false; // a later start reads the device values again
            }
            started = true; // (a first one must not load AppConfig before the app has its context)
        }

        /** The system creates the manifest's start-up provider with the process; Robolectric only when asked. */
        public static void createStartupProvider() {
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                    "com.ralsadex.waterfall.overseas.androidx-startup");
        }
    }

    /**
     * The program's start as a user makes it: the launcher intent to MainActivity, then Agree (and the ads consent
     * page where it shows) on the first-run privacy notice, whose result goes back to MainActivity, which loads home.
     */
    public static ActivityController<MainActivity> startHome() {
        StartApplication.createStartupProvider();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        settle();
        ShadowActivity.IntentForResult notice = org.robolectric.Shadows.shadowOf(main.get()).getNextStartedActivityForResult();
        if (notice != null) {
            agree(main.get(), notice.intent,
                    Robolectric.buildActivity(PrivacyNoticeActivity.class, notice.intent).setup().get());
        }
        for (int i = 0; i < 10 && (main.get().homeViewManager == null || homeLoading(main.get())); i++) {
            settle(); // a busy machine answers later (a page that arrives later rebuilds the home rows)
        }
        return main;
    }

    /** Whether the home's shown page is not made yet (the tabs came again) or still waits for its columns. */
    static boolean homeLoading(MainActivity main) {
        Object page = main.homeViewManager.fragmentHost instanceof com.ralsadex.waterfall.overseas.main.fragment.MainFragment
                ? ((com.ralsadex.waterfall.overseas.main.fragment.MainFragment) main.homeViewManager.fragmentHost).currentFragment : null;
        if (!(page instanceof com.ralsadex.waterfall.overseas.middleware.base.BaseFragment)) {
            return false;
        }
        Object presenter = ((com.ralsadex.waterfall.overseas.middleware.base.BaseFragment<?>) page).presenter;
        return presenter == null || presenter instanceof app.browse.BrowsePresenterBase && ((app.browse.BrowsePresenterBase) presenter).mLoading;
    }

    static void agree(Activity main, Intent noticeIntent, PrivacyNoticeActivity privacy) {
        for (int i = 0; i < 10 && !privacy.isFinishing() && !privacy.findViewById(R.id.rl_dialog_root).isShown(); i++) {
            settle(); // the notice shows (and Agree answers) once the server's privacy type is in
        }
        privacy.findViewById(R.id.agree_btn).performClick();
        settle();
        View adsAgree = privacy.findViewById(R.id.agree_btn_another);
        if (adsAgree != null && adsAgree.isShown()) {
            adsAgree.performClick();
        }
        ShadowActivity shadow = org.robolectric.Shadows.shadowOf(privacy);
        org.robolectric.Shadows.shadowOf(main).receiveResult(noticeIntent, shadow.getResultCode(), shadow.getResultIntent());
        settle();
    }

    /** Lets the background requests to the local backend finish and their answers reach the main thread. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper one task at a time (the clock in 10 ms steps) until done. */
    public static void step(java.util.function.BooleanSupplier done) throws InterruptedException {
        org.robolectric.shadows.ShadowPausedLooper looper = org.robolectric.shadow.api.Shadow.extract(Looper.getMainLooper());
        for (int i = 0; i < 5000 && !done.getAsBoolean(); i++) {
            if (looper.isIdle()) {
                org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(10));
                Thread.sleep(2);
            } else {
                looper.runOneTask();
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(application = StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
    public static class Launcher {
        @Test
        public void launch() throws Exception {
            StartApplication.createStartupProvider();
            String pkg = RuntimeEnvironment.getApplication().getPackageName();

            String providerUri = System.getProperty("start.provider");
            if (providerUri != null) {
                try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                        .query(Uri.parse(providerUri), null, null, null, null)) {
                    assertNotNull(cursor);
                    while (cursor.moveToNext()) {
                        StringBuilder row = new StringBuilder();
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            row.append(cursor.getColumnName(i)).append('=').append(cursor.getString(i)).append(' ');
                        }
                        System.out.println(row.toString().trim());
                    }
                }
                return;
            }
            String uri = System.getProperty("start.uri");
            Intent intent = uri != null
                    ? new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(pkg);
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no activity answers " + intent, info);
            intent.setClassName(pkg, info.activityInfo.name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            Activity shown = activity;
            org.robolectric.shadows.ShadowActivity.IntentForResult notice =
                    org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivityForResult();
            if (notice != null && PrivacyNoticeActivity.class.getName().equals(notice.intent.getComponent().getClassName())) {
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
                PrivacyNoticeActivity privacy = Robolectric.buildActivity(PrivacyNoticeActivity.class, notice.intent).setup().get();
                System.out.println("screen: " + PrivacyNoticeActivity.class.getName());
                print(privacy.getWindow().getDecorView(), "");
                System.out.println("agree:");
                agree(activity, notice.intent, privacy);
            }
            Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            if (notice != null && next != null && next.filterEquals(notice.intent)) {
                next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                System.out.println("started: " + next.getComponent().getClassName() + " " + next);
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                shown = Robolectric.buildActivity(nextCls, next).setup().get();
                settle();
            }
            View root = shown.getWindow().getDecorView();
            System.out.println("screen: " + shown.getClass().getName());
            print(root, "");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("app.buildDir", "target"), "start-screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getAbsolutePath());
        }


        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException ignored) {
                    // an id made in code has no name
                }
            }
            line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
