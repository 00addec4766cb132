package id;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's SharedPreferences helper, one class for every module: each call names the preferences file and key. */
public final class SpUtils {
    /** The file of the two-argument {@link #remove}: the media favourites it is called for. */
    private static final String FAVORITES = "sp_name_favorite_media";

    private SpUtils() {
    }

    public static SharedPreferences get(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor edit(Context context, String name) {
        return get(context, name).edit();
    }

    public static SharedPreferences.Editor getEditor(Context context, String name) {
        return edit(context, name);
    }

    public static boolean getBoolean(Context context, String name, String key) {
        return get(context, name).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String name, String key, boolean def) {
        return get(context, name).getBoolean(key, def);
    }

    public static int getInt(Context context, String name, String key, int def) {
        return get(context, name).getInt(key, def);
    }

    public static long getLong(Context context, String name, String key) {
        return get(context, name).getLong(key, 0L);
    }

    public static String getString(Context context, String name, String key) {
        return get(context, name).getString(key, "");
    }

    public static String getString(Context context, String name, String key, String def) {
        return get(context, name).getString(key, def);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        edit(context, name).putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String name, String key, int value) {
        edit(context, name).putInt(key, value).apply();
    }

    public static void putString(Context context, String name, String key, String value) {
        edit(context, name).putString(key, value).apply();
    }

    public static void put(Context context, String name, String key, String value) {
        putString(context, name, key, value);
    }

    public static void remove(Context context, String key) {
        edit(context, FAVORITES).remove(key).apply();
    }
}
