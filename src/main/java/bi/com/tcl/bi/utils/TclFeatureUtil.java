/*
 * Reads boolean feature flags by reflection from one shared instance of tcl.TclFeatures, created
 * lazily by getInstance; when that class or its no-argument constructor is unavailable, mObject
 * stays null and every lookup falls back to a default.
 */
package bi.com.tcl.bi.utils;

import java.lang.reflect.Field;

/**
 * Reads feature switches from tcl.TclFeatures via reflection
 *
 */
public class TclFeatureUtil {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile TclFeatureUtil sInstance;

    public Object mObject;

    /**
     * Failures here are logged, not thrown, so getInstance still returns an object when the class
     * is absent.
     */
    public TclFeatureUtil(){
        try {
            Class<?>  cl = forName("tcl.TclFeatures");
            if (cl != null) {
                BILog.d("class name is " + cl.getName());
                mObject = cl.getConstructor().newInstance();
            } else {
                BILog.e("forName(\"tcl.TclFeatures\") == null");
            }
        } catch (Exception e) {
            BILog.e(e.getMessage());
        }
    }

    private Class<?> forName(String className) {
        Class<?> forName = null;
        try {
            forName = Class.forName(className);
        } catch (ClassNotFoundException e) {
            BILog.e(e.getMessage());
        }
        return forName;
    }

    public static TclFeatureUtil getInstance() {
        if (sInstance == null) {
            synchronized (TclFeatureUtil.class) {
                if (sInstance == null) {
                    sInstance = new TclFeatureUtil();
                }
            }
        }
        return sInstance;
    }

    public boolean getFeatureSwitch(String key) {
        if (mObject != null) {
            try {
                // Only a field declared directly on the runtime class is found; a missing field,
                // an inaccessible field, a non-Boolean value or a null Boolean ends in the catch
                // and yields false.
                Field declaredField = mObject.getClass().getDeclaredField(key);
                return (Boolean) declaredField.get(mObject);
            } catch (Exception e) {
                BILog.e(e.getMessage());
            }
        }
        return false;
    }

    /**
     * support heraeye effect (default on)
     * returns true unless the feature field can be read and is false.
     **/
    public boolean isHeraEyeSupport() {
        if (mObject != null) {
            try {
                Field declaredField = mObject.getClass().getDeclaredField("TCT_FEATURE_COMPONENT_HERAEYE_SUPPORT");
                return (Boolean) declaredField.get(mObject);
            } catch (Exception e) {
                BILog.e(e.getMessage());
            }
        } else {
            BILog.d("object == null");
        }
        return true;
    }

}
