package com.ralsadex.ff.component.core.http.core.utils;

import util.HostResolver;

/**
 * The host-changer's config table address: on the app's one backend host setting (the hidden
 * host is not decoded).
 */
public final class Urls {
    public static final String TERMINAL_CONFIG = HostResolver.resolve("") + "/terminal/config";

    private Urls() {
    }
}
