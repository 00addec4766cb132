package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's task runner, one class for the background and main-thread posts of every module: background work goes
 * to a shared pool, UI work to the main looper ({@link #handler} is the one the start sets).
 */
public class TaskExecutor {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler handler = mainHandler;

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static void executeOnMain(Runnable task) {
        mainHandler.post(task);
    }

    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static void post(Runnable task) {
        handler.post(task);
    }
}
