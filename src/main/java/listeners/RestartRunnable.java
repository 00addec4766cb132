package listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.ralsadex.ff.component.utils.common.TrackUtils;

/**
 * Starts the app again from its launcher screen in a new task and ends this process.
 */
public final class RestartRunnable implements Runnable {
    public static final RestartRunnable INSTANCE = new RestartRunnable();

    @Override
    public final void run() {
        Context context = TrackUtils.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        Process.killProcess(Process.myPid());
    }
}
