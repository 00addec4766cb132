/*
 * Stand-in for the player engine's cache callback (not available): the stand-in proxy never
 * calls it.
 */
package com.ralsadex.telrovex.cache.preload;

public interface Callback {
}
