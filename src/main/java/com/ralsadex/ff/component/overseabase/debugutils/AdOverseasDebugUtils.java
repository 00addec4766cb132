/*
 * Keeps a process-wide debug flag and reads ad-related system properties, with static methods that
 * delegate to a nested Companion object. The flag starts false and changes only through setDebug,
 * which combines the caller's value with the persist.ad.debug property depending on whether
 * BasicParameters reports an internal build. isDebug returns the stored flag, while isInternal and
 * isLogEnable read their properties again on every call.
 */
package com.ralsadex.ff.component.overseabase.debugutils;

import android.text.TextUtils;

import com.ralsadex.ff.component.overseabase.base.util.BasicParameters;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseabase.base.util.SystemProperties;

import util.StringBuilderFactory;

import markers.ConstructorMarker;

public final class AdOverseasDebugUtils {
    /**
     * Public and non-final, so code can also write it directly without going through setDebug's
     * property checks.
     */
    public static boolean debugEnabled;
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "AdOverseasDebugUtils";

    public static final boolean isDebug() {
        return Companion.isDebug();
    }

    public static final void setDebug(boolean debug) {
        Companion.setDebug(debug);
    }

    public static final boolean isInternal() {
        return Companion.isInternal();
    }

    public static final boolean isLogEnable() {
        return Companion.isLogEnable();
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }

        public final boolean isDebug() {
            return AdOverseasDebugUtils.debugEnabled;
        }

        public final void setDebug(boolean debug) {
            // The property is read on each call, and any value other than the exact string "true"
            // counts as off.
            String systemProperties = SystemProperties.getSystemProperties("android.os.SystemProperties", "persist.ad.debug");
            Logger.d(AdOverseasDebugUtils.TAG, StringBuilderFactory.create("BasicParameters.get().isInternal").append(BasicParameters.get().isInternal()).toString());
            // Internal builds honour the requested flag; otherwise only the system property enables debug
            AdOverseasDebugUtils.debugEnabled = BasicParameters.get().isInternal() ? debug || TextUtils.equals("true", systemProperties) : TextUtils.equals("true", systemProperties);
        }

        /**
         * Reads persist.ad.internal, which is a different source from the BasicParameters internal
         * check that setDebug uses, so the two can disagree.
         */
        public final boolean isInternal() {
            return TextUtils.equals("true", SystemProperties.getSystemProperties("android.os.SystemProperties", "persist.ad.internal"));
        }

        public final boolean isLogEnable() {
            return TextUtils.equals("true", SystemProperties.getSystemProperties("android.os.SystemProperties", "persist.ad.log_enable"));
        }
    }
}
