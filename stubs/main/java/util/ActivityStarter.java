package util;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the activity of an intent from a context.
 */
public final class ActivityStarter {
    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
