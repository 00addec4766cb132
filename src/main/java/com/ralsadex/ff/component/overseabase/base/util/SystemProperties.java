/*
 * Calls a static get(String) method, found by reflection on the named class, and returns its
 * result as a string, or null if the lookup or invocation throws.
 */
package com.ralsadex.ff.component.overseabase.base.util;

import java.lang.reflect.Method;

public class SystemProperties {

    public static String getSystemProperties(String className, String key) {
        String result = null;
        try {
            Class<?> cls = Class.forName(className);
            Method getStringMethod = cls.getMethod("get", String.class);
            // String.valueOf turns a null return into the text "null" rather than null.
            result = String.valueOf(getStringMethod.invoke(null, key));
        } catch (Exception | Error error) {
            error.printStackTrace();
        }
        return result;
    }

}
