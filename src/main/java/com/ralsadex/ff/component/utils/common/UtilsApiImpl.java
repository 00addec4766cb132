/*
 * Attaches the utilities module to the application: it stores the Application as the global
 * context and sets up the shared LogSettings configuration.
 */
package com.ralsadex.ff.component.utils.common;

import android.app.Application;

import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;

import lib.tcl.ff.component.utils.common.LogSettings;

import java.util.Map;

public class UtilsApiImpl implements UtilsApi {
    public void attach(Application app, Map<String, String> moduleConfig) {
        GlobalContext.setAppContext(app);
        // Boolean.parseBoolean gives false for a missing key or any text other than "true"
        // (ignoring case), so logging stays off unless the config enables it.
        LogSettings.CONFIG.logEnabled = Boolean.parseBoolean(moduleConfig.get("isLogEnabled"));
        LogSettings.Config config = LogSettings.CONFIG;
        config.consoleEnabled = true;
        config.headerEnabled = false;
        config.borderEnabled = false;
        config.stackDepth = 2;
        config.singleTagEnabled = true;
    }

    public void detach() {
    }
}
