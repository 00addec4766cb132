package com.ralsadex.waterfall.overseas.middleware;

import android.app.Application;

import java.util.Map;

/** The middleware module's component, registered by name in the SPI registry. */
public class MiddlewareApiImpl implements MiddlewareApi {
    public Application application;

    @Override
    public void attach(Application application, Map<String, String> params) {
        this.application = application;
    }

    @Override
    public void detach() {
        application = null;
    }
}
