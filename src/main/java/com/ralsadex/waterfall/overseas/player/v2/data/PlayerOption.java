/*
 * Enumerates the player options: none set, seek, clarity change and ad break.
 */
package com.ralsadex.waterfall.overseas.player.v2.data;

public enum PlayerOption {
    UNSET,
    SEEK,
    CLARITY_CHANGE,
    AD_BREAK
}
