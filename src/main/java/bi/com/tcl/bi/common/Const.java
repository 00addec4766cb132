/*
 * Holds shared key names, endpoint paths and send settings for the reporting code. The host fields
 * start as stored strings and are replaced once, at class load, by the static block through
 * HostResolver. HOST_USED is then set from the resolved release host. The nested ConfigId and
 * PLATFORM classes group key names and device labels.
 */
package bi.com.tcl.bi.common;

import util.HostResolver;

/**
 * All members are static. The host and send-setting fields are not final, so other code can
 * reassign them after class loading.
 */
public class Const {
    public static final String TYPE = "type";

    public static final String URL_PORT = "/report/custom";
    public static final String API_ENCRYPTION_KEY = "286f34e0-9ec3-43";
    public static final String API_ENCRYPTION_POST = "/report/custom2withencryption";

    /**
     * Field initializers run in text order before the static block, so until that block finishes
     * these hold the stored strings, not resolved hosts.
     */
    public static String ERROR_URL_TEST_HOST = "aHR0cHM6Ly9xbXMtcmVwb3J0LXQuYXBpLmxlaW5pYW8uY29t";
    public static String ERROR_URL_REGULAR_HOST = "aHR0cHM6Ly9xbXMtcmVwb3J0LW8uYXBpLmxlaW5pYW8uY29t";
    public static final String ERROR_URL_API = "/report/custom";

    public static String URL_TEST_CN_HOST = "aHR0cHM6Ly9kYy10LmFwaS5sZWluaWFvLmNvbQ==";
    public static String URL_REGULAR_CN_HOST = "aHR0cHM6Ly9kYy1vLmFwaS5sZWluaWFvLmNvbQ";
    public static String URL_TEST_UO_HOST = "aHR0cHM6Ly9kYy11dC5hcGkubGVpbmlhby5jb20=";
    public static String URL_REGULAR_UO_HOST = "aHR0cHM6Ly9kYy11by5hcGkubGVpbmlhby5jb20=";

    public static String HOST_RELEASE ="aHR0cHM6Ly9vbi1od2V1ZGMtby5hcGkubGVpbmlhby5jb20=";
    public static String HOST_DEBUG ="aHR0cHM6Ly9od2V1ZGMtdC5hcGkubGVpbmlhby5jb20=";
    /**
     * Starts as null and is set in the static block; being non-final, it can be switched, for
     * example to HOST_DEBUG.
     */
    public static String HOST_USED;

    /**
     * These three are plain mutable ints with no checks here, so any value assigned elsewhere is
     * used as is.
     */
    public static int NETWORK_SEND_MIN_COUNTS = 18;
    public static int NETWORK_SEND_SIZE = 1500;
    public static int PEROID_NETWORK_TIME = 60000;

    // hosts are stored hidden; none is decoded: each resolves to the one backend host setting
    static {
        ERROR_URL_TEST_HOST = HostResolver.resolve(ERROR_URL_TEST_HOST);
        ERROR_URL_REGULAR_HOST = HostResolver.resolve(ERROR_URL_REGULAR_HOST);
        URL_TEST_CN_HOST = HostResolver.resolve(URL_TEST_CN_HOST);
        URL_REGULAR_CN_HOST = HostResolver.resolve(URL_REGULAR_CN_HOST);
        URL_TEST_UO_HOST = HostResolver.resolve(URL_TEST_UO_HOST);
        URL_REGULAR_UO_HOST = HostResolver.resolve(URL_REGULAR_UO_HOST);
        HOST_RELEASE = HostResolver.resolve(HOST_RELEASE);
        HOST_DEBUG = HostResolver.resolve(HOST_DEBUG);
        HOST_USED = HOST_RELEASE;
    }

    /**
     * Each META_ key has a VALUE_ counterpart made by adding the prefix bi_, for example user_id
     * and bi_user_id.
     */
    public static class ConfigId {
        public static final String META_USER_ID = "user_id";
        public static final String META_CHANNEL_ID = "channel_Name";
        public static final String META_PROJECT_ID = "project_id";

        public static final String VALUE_USER_ID = "bi_user_id";
        public static final String VALUE_CHANNEL_ID = "bi_channel_Name";
        public static final String VALUE_PROJECT_ID = "bi_project_id";
    }

    public static class PLATFORM {
        public static final String TV = "TV";
        public static final String PHONE = "Phone";
        public static final String PAD = "Pad";
    }
 }
