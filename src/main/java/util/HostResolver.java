package util;

import com.ralsadex.ff.component.utils.common.PropertyUtils;

/**
 * The backend host of the URL table. The argument is the hidden host of the first commit, which is blank here and
 * is not decoded: the host is the one setting {@code debug.waterfall.host} (e.g. http://127.0.0.1:PORT).
 */
public final class HostResolver {
    public static final String HOST_PROPERTY = "debug.waterfall.host";

    private HostResolver() {
    }

    public static String resolve(String hidden) {
        return PropertyUtils.get(HOST_PROPERTY, "");
    }
}
