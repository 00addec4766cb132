package com.ralsadex.component.arch.core;

import android.app.Application;

import java.util.Map;

/** A component of the app: created by the registry at the start, then attached to the application by its launch task. */
public interface IComponent {
    void attach(Application application, Map<String, String> params);

    void detach();
}
