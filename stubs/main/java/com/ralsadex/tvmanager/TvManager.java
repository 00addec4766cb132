/*
 * Stand-in for the TV platform's manager service (com.ralsadex.tvmanager.TvManager), which only the TV has. Its
 * property reader reads android.os.SystemProperties.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.SystemProperties;

public class TvManager {
    private static final TvManager INSTANCE = new TvManager();
    private final Property property = new Property();

    public static TvManager getInstance(Context context) {
        return INSTANCE;
    }

    public Property getProperty() {
        return property;
    }

    /** The platform's system-property reader. */
    public static class Property {
        public String get(String key, String def) {
            return SystemProperties.get(key, def);
        }
    }
}
