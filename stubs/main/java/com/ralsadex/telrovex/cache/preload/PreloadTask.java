/*
 * Stand-in for the player engine's preload request (not available): the url and start position
 * of a video to fetch ahead.
 */
package com.ralsadex.telrovex.cache.preload;

public final class PreloadTask {
    public final String url;
    public final long startPosition;

    PreloadTask(String url, long startPosition) {
        this.url = url;
        this.startPosition = startPosition;
    }

    public static final class Builder {
        private String url;
        private long startPosition;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder startPosition(long startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public PreloadTask build() {
            return new PreloadTask(url, startPosition);
        }
    }
}
