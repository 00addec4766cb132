package utils;

import com.ralsadex.ff.component.utils.common.PropertyUtils;

/**
 * Device properties that steer the player engine for debugging; TUniConfig reads the
 * com.telrovex.* properties once and sets the flags, which the engine reads later.
 */
public final class PropUtil {
    private static PropUtil instance;

    public boolean debugMode;
    public boolean renderType1;
    public boolean renderType2;
    public boolean forceAsync;
    public boolean forbidAsync;
    public boolean playerType1;
    public boolean playerType2;
    public boolean playerType3;
    public boolean forceProxy;
    public boolean forbidProxy;
    public boolean testMode;

    private PropUtil() {
    }

    public static synchronized PropUtil getInstance() {
        if (instance == null) {
            instance = new PropUtil();
        }
        return instance;
    }

    /** The property's value, or "" when it is not set. */
    public String getProp(String key) {
        return PropertyUtils.get(key);
    }
}
