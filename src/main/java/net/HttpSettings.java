package net;

import config.UrlConfig;

/** The HTTP core's settings at the start: its debug switch and the backend host it is built for. */
public final class HttpSettings {
    public static boolean debug;

    private HttpSettings() {
    }

    /** The base URL of the HTTP core: the API host of the URL table. */
    public static String getConfig() {
        return UrlConfig.apiHost;
    }
}
