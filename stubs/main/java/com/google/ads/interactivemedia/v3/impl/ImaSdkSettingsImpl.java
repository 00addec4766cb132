package com.google.ads.interactivemedia.v3.impl;

import imasdk.ImaSdkSettings;

/**
 * Settings of the video ad SDK stand-in.
 */
public class ImaSdkSettingsImpl implements ImaSdkSettings {
    public boolean debugMode;
    public boolean autoPlayAdBreaks;

    @Override
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    @Override
    public void setAutoPlayAdBreaks(boolean autoPlayAdBreaks) {
        this.autoPlayAdBreaks = autoPlayAdBreaks;
    }
}
