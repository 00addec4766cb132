package com.ralsadex.ff.component;

import localbackend.LocalBackend;

import org.robolectric.shadows.ShadowSystemProperties;

/**
 * One local backend for the ad tests of this run (the ad component keeps its report URL once
 * loaded), and the host setting pointed at it.
 */
public final class AdTestBackend {
    private static LocalBackend backend;

    private AdTestBackend() {
    }

    public static synchronized LocalBackend start() {
        if (backend == null) {
            backend = LocalBackend.start(0);
        }
        ShadowSystemProperties.override("debug.waterfall.host", backend.url());
        return backend;
    }
}
