package launcher;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.overlay.zzc;

/**
 * Opens the target of an ad click directly (not through the ad activity): the launch intent of
 * the ad, from the activity when the ad asks for one.
 */
public final class AdLauncher {
    public static boolean launch(Context context, zzc info, Object source, Intent intent) {
        if (intent == null) {
            return false;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
