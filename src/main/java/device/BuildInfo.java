/*
 * Exposes Build.MANUFACTURER as a constant captured once at class initialization.
 */
package device;

import android.os.Build;

public final class BuildInfo {
    public static final String manufacturer = Build.MANUFACTURER;
}
