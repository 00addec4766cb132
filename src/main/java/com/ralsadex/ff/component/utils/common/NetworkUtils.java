package com.ralsadex.ff.component.utils.common;

/** Network helpers. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** The kind of the current network connection. */
    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }
}
