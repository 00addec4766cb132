package com.ralsadex.ff.component.utils.common;

import android.os.SystemProperties;

/** Reads system properties (android.os.SystemProperties); an unset key gives the default. */
public final class PropertyUtils {
    private PropertyUtils() {
    }

    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static String get(String key) {
        return SystemProperties.get(key, "");
    }
}
