/*
 * Static helpers plus a Provider implementation. getSystemProperty reads an Android system
 * property by reflection on android.os.SystemProperties.get. getInstance lazily builds a shared
 * instance under the class lock, and DEFAULT is a separate instance built eagerly. get returns the
 * configured value from FlagSource.
 */
package device.props;

import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.AppInfoHolder;
import com.google.android.gms.internal.ads.DeviceInfoHolder;

import java.lang.reflect.Method;

import app.analytics.Provider;
import analytics.ProviderContext;
import analytics.ProviderContexts;

import flags.FlagSource;

public final class SystemPropsHelper implements Provider {

    public static final AppInfoHolder appInfoHolder = new AppInfoHolder();
    public static final DeviceInfoHolder deviceInfoHolder = new DeviceInfoHolder();
    public static final SystemPropsHelper DEFAULT = new SystemPropsHelper();
    public static SystemPropsHelper instance;

    /**
     * Gives second when first is NaN, and first when second is NaN or both are equal; otherwise
     * NaN. So (NaN, 2) gives 2, (1, 1) gives 1, and (1, 2) gives NaN.
     */
    public static double firstNonNaN(double first, double second) {
        return Double.isNaN(first) ? second : (Double.isNaN(second) || first == second ? first : Double.NaN);
    }

    /**
     * Gets system property
     */
    public static String getSystemProperty(String key) {
        String value = "";
        try {
            Class cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            // The first attempt invokes get on a new instance. If it throws or yields an empty
            // string, the finally block retries the call with the class as receiver. The result is
            // "" when both attempts fail or the property is unset.
            Object instance = cls.newInstance();
            value = (String) get.invoke(instance, key, "");
        } catch (Exception e) {
            Log.e("a", "get: " + e.toString());
        } finally {
            if (TextUtils.isEmpty(value)) {
                try {
                    Class cls = Class.forName("android.os.SystemProperties");
                    Method get = cls.getMethod("get", String.class, String.class);
                    value = (String) get.invoke(cls, key, "");
                } catch (Exception e) {
                    Log.e("a", e_2.a("get2: ").append(e.toString()).toString());
                }
            }
        }
        return value;
    }

    public static SystemPropsHelper getInstance() {
        synchronized (SystemPropsHelper.class) {
            if (instance == null) {
                instance = new SystemPropsHelper();
            }
            return instance;
        }
    }

    @Override
    public Object get() {
        // Reading the field initializes ProviderContexts before the lookup below
        final ProviderContext defaultValue = ProviderContexts.DEFAULT;
        return FlagSource.INSTANCE.get().configValue();
    }
}
