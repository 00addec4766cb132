/*
 * Holds the options for an ad request, created only through Builder, whose build() rejects a
 * missing adType and, when channel is 1, a missing container. Builder starts from defaults
 * (channel 3, preload on, DEFAULT_TIME_OUT, DEFAULT_MAX_REDIRECTS), and each setter returns the
 * same Builder for chaining. The private constructor copies every field once, and the built object
 * exposes them through getters only.
 */
package com.ralsadex.ff.component.media.ima;

import android.view.ViewGroup;

import com.ralsadex.ff.component.overseabase.base.constant.AdType;

@SuppressWarnings("all")
public class ImaSettings {
    /**
     * Reports only channel, adType and loadTimeout; the other fields are left out of the string.
     */
    @Override
    public String toString() {
        return "ImaSettings{" +
                "channel=" + channel +
                ", adType=" + adType +
                ", loadTimeout=" + loadTimeout +
                '}';
    }

    /**
     * 请求通道，1 为谷歌IMA通道（此时必须设置 container）
     */
    private final int channel;
    private final boolean autoPlayAdBreaks;
    private final int loadTimeout;
    private final int maxRedirects;
    private final AdType adType;
    private final boolean debugMode;
    private final boolean enablePreload;
    private ViewGroup container;

    /**
     * 20 * 1000 = 20000, the loadTimeout a Builder starts with when setLoadTimeoutDuration is
     * never called.
     */
    public static final int DEFAULT_TIME_OUT = 20 * 1000;
    public static final int DEFAULT_MAX_REDIRECTS = 4;

    public ViewGroup getContainer() {
        return container;
    }

    public int getChannel() {
        return channel;
    }

    public AdType getAdType() {
        return adType;
    }

    /**
     * Copies the Builder's values at build time, so later setter calls on the same Builder do not
     * change this instance; the container is the same ViewGroup reference.
     */
    private ImaSettings(Builder builder) {
        channel = builder.channel;
        adType = builder.adType;
        container = builder.container;
        debugMode = builder.debugMode;
        autoPlayAdBreaks = builder.autoPlayAdBreaks;
        enablePreload = builder.enablePreload;
        loadTimeout = builder.loadTimeout;
        maxRedirects = builder.maxRedirects;
    }

    public int getLoadTimeout() {
        return loadTimeout;
    }

    public int getMaxRedirects() {
        return maxRedirects;
    }


    public boolean isAutoPlayAdBreaks() {
        return autoPlayAdBreaks;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isEnablePreload() {
        return enablePreload;
    }

    public static class Builder {
        /**
         * Defaults to 3, so the container check in build() applies only after setChannel(1).
         */
        private int channel = 3;
        private AdType adType;
        private ViewGroup container;
        private boolean autoPlayAdBreaks;
        private boolean enablePreload = true;
        private boolean debugMode;
        private int loadTimeout = DEFAULT_TIME_OUT;
        private int maxRedirects = DEFAULT_MAX_REDIRECTS;

        /**
         * Checks adType first, then the channel and container pair. Example:
         * setAdType(t).setChannel(1) with no container throws, while the same chain with channel
         * left at 3 returns settings whose container is null. Timeouts and redirect counts are not
         * range-checked.
         */
        public ImaSettings build() {
            if (adType == null) {
                throw new IllegalArgumentException("adType must not null");
            }
            if (channel == 1 && container == null) {
                throw new IllegalArgumentException("choice GOOGLE_IMA Channel, container must not null");
            }
            return new ImaSettings(this);
        }

        public Builder setAdType(AdType adType) {
            this.adType = adType;
            return this;
        }

        public Builder setAutoPlayAdBreaks(boolean autoPlayAdBreaks) {
            this.autoPlayAdBreaks = autoPlayAdBreaks;
            return this;
        }

        public Builder setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setEnablePreload(boolean enablePreload) {
            this.enablePreload = enablePreload;
            return this;
        }

        public Builder setLoadTimeoutDuration(int loadTimeout) {
            this.loadTimeout = loadTimeout;
            return this;
        }

        public Builder setMaxRedirects(int maxRedirects) {
            this.maxRedirects = maxRedirects;
            return this;
        }
    }
}
