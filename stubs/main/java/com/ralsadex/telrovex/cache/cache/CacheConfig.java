/*
 * Stand-in for the settings of the player's optional video cache module (see
 * com.ralsadex.telrovex.cache.Proxy); the engine passes a default builder.
 */
package com.ralsadex.telrovex.cache.cache;

public final class CacheConfig {
    private CacheConfig() {
    }

    public static final class Builder {
    }
}
