package util;

import android.content.Context;
import android.provider.Settings;

/**
 * The user's GDPR answer as the system keeps it: 1 once the user has agreed, else 0.
 */
public final class GdprUtils {
    private GdprUtils() {
    }

    public static int getGdprState(Context context) {
        if (context == null) {
            return 0;
        }
        return Settings.Global.getInt(context.getContentResolver(), "gdpr_user_action", 0);
    }
}
