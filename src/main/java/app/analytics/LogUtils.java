/*
 * Static helpers that write to logcat under the tag "TTVS_LOG", plus a container factory and a
 * flag provider. create wraps the InfoSource provider of a scoped container in an InfoHolder, and
 * get returns the log feature's flag value.
 */
package app.analytics;

import android.util.Log;

import components.Container;
import components.InstanceFactory;
import components.ScopedContainer;
import core.LogFeature;
import core.LogFlags;

public final class LogUtils implements Provider, InstanceFactory {

    public static void logDebug(String tag, String msg) {
        // Tag and message are joined with a hyphen: logDebug("Net", "ok") writes "Net-ok".
        Log.d("TTVS_LOG", tag + "-" + msg);
    }

    public static void logWarning(String msg) {
        // Every warning gets the fixed prefix "SafeIntent-".
        Log.w("TTVS_LOG", "SafeIntent-" + msg);
    }

    public static final LogUtils INSTANCE = new LogUtils();
    public static final LogUtils LEGACY_INSTANCE = new LogUtils();

    @Override
    public Object create(Container cont) {
        return new platforminfo.InfoHolder(((ScopedContainer)cont).getProvider(platforminfo.InfoSource.class));
    }

    @Override
    public Object get() {
        // reading the field makes sure the flag definitions are initialised
        FlagContext context = Flags.context;
        return ((LogFlags)LogFeature.instance.supplier.get()).getValue();
    }
}
