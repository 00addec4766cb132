package com.ralsadex.waterfall.application;

/** The launcher flavour's application module: loads the app data at the start. */
public interface ApplicationApi {
    void initAppData();
}
