package config2;

import com.ralsadex.waterfall.overseas.bean.v3.TabData;

import java.lang.ref.WeakReference;

/**
 * The home screen's mode (101 standard, 102 kids, 103 sport) and the flags that go with it. The screens read the
 * current mode under several names ({@link #mode}, {@link #currentMode}, {@link #COLUMN_MODE}, {@link #currentCode},
 * {@link #action}, {@link #DEFAULT_WALLPAPER}, {@link #subscribeFlag}); {@link #setMode} keeps them all equal.
 */
public final class ActionFlags {
    public static final int DEFAULT = 101;
    /** Keys of {@link #getValue}. */
    public static final int MODE = 0;
    public static final int modeKey = MODE;

    public static int mode = DEFAULT;
    public static int currentMode = DEFAULT;
    public static int COLUMN_MODE = DEFAULT;
    public static int currentCode = DEFAULT;
    public static int action = DEFAULT;
    public static int DEFAULT_WALLPAPER = DEFAULT;
    /** Changes with each mode change, so answers to requests of an earlier mode can be told apart. */
    public static int requestToken;
    /** How the player was started (102: from the live page). */
    public static int startType;
    public static int subscribeFlag = DEFAULT;
    /** The tab to select when the home tabs load (id or name). */
    public static String tabSelection = "";

    private static final ActionFlags INSTANCE = new ActionFlags();

    public int templateId;
    /** Whether the mode switch (kids / sport) is offered. */
    public boolean enabled = true;
    public boolean moviesModeEnabled;
    public WeakReference<Listener> presenterRef;
    /** The launcher settings, whose registered screens hear each mode change. */
    public LauncherSettings settings;

    /** Hears the home tabs of a mode load or change. */
    public interface Listener {
        void onTabLoaded(int mode, TabData data, int from);

        void onTabUpdated(int mode, TabData data);
    }

    public static ActionFlags getInstance() {
        return INSTANCE;
    }

    public void setMode(int newMode) {
        boolean changed = newMode != mode;
        mode = currentMode = COLUMN_MODE = currentCode = action = DEFAULT_WALLPAPER = subscribeFlag = newMode;
        requestToken++;
        if (changed && settings != null) {
            settings.notifyModeChanged(newMode);
        }
    }

    /** The name the backend and the caches use for a mode. */
    public String getModeName(int m) {
        switch (m) {
            case 102:
                return "kid";
            case 103:
                return "sport";
            default:
                return "standard";
        }
    }

    public String getMode(int m) {
        return getModeName(m);
    }

    /** The value of a key ({@link #MODE}: the current mode's name). */
    public String getValue(int key) {
        return getModeName(mode);
    }
}
