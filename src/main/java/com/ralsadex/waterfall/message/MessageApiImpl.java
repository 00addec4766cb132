package com.ralsadex.waterfall.message;

import android.app.Application;
import android.util.Log;

import java.util.Map;

/** The message module's component, registered by name in the SPI registry; its launch task attaches it. */
public class MessageApiImpl implements MessageApi {
    public Application application;

    @Override
    public void attach(Application application, Map<String, String> params) {
        this.application = application;
        Log.d("MessageApi", "attached " + params);
    }

    @Override
    public void detach() {
        application = null;
    }
}
