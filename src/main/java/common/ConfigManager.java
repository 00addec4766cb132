package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named group of string settings kept in the app's preferences (one preference file per
 * group).
 */
public final class ConfigManager {
    private final SharedPreferences preferences;

    private ConfigManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static ConfigManager get(Context context, String name) {
        return new ConfigManager(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** The value of the key, or null when it is not set. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }
}
