package com.google.android.gms.internal.ads;

import java.util.Arrays;

import id.Logger;

/**
 * Stand-in for the user-metrics reporter of the players (short video playback events and the
 * live player's play-time record); the metrics service is not part of this build, so the values
 * are only logged.
 */
public final class s52 {
    private static final String TAG = "UserMetrics";

    /** Playback event: key, action, extra, two spare fields, video id and title, positions, app id and state. */
    public void a(String key, String action, String extra, String spare1, String spare2, String videoId,
                  String title, String position, String buffered, String appId, String current, String state) {
        Logger.d(TAG, key + " " + action + " " + videoId + " " + title + " " + position + " " + state);
    }

    /** Play-time record of the live player: page, media and episode fields in the caller's order. */
    public void b(Object... values) {
        Logger.d(TAG, Arrays.toString(values));
    }
}
