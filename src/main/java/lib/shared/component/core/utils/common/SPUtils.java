package lib.shared.component.core.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsadex.ff.component.utils.common.TrackUtils;

import java.util.HashMap;
import java.util.Map;

/** One SharedPreferences file of the running application, by name; one instance per file. */
public final class SPUtils {
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();

    public final SharedPreferences sharedPreferences;

    private SPUtils(String name, int mode) {
        sharedPreferences = TrackUtils.getApp().getSharedPreferences(name, mode);
    }

    public static synchronized SPUtils getInstance(String name, int mode) {
        SPUtils instance = INSTANCES.get(name);
        if (instance == null) {
            instance = new SPUtils(name, mode);
            INSTANCES.put(name, instance);
        }
        return instance;
    }
}
