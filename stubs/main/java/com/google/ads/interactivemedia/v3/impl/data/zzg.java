package com.google.ads.interactivemedia.v3.impl.data;

/**
 * Ads rendering settings of the video ad SDK stand-in: j() clears the mime types, k() enables the
 * preloading, l() disables the UI, m() sets the media load timeout in ms.
 */
public class zzg {
    public boolean mimeTypesCleared;
    public boolean enablePreloading;
    public boolean uiDisabled;
    public int loadVideoTimeout;

    public void j() {
        mimeTypesCleared = true;
    }

    public void k(boolean enablePreloading) {
        this.enablePreloading = enablePreloading;
    }

    public void l() {
        uiDisabled = true;
    }

    public void m(int loadVideoTimeout) {
        this.loadVideoTimeout = loadVideoTimeout;
    }
}
