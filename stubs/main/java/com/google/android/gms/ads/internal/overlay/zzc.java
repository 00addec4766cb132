/*
 * Stand-in for the launch info of an ad click of play-services-ads (ad services are not rebuilt
 * here): the intent that opens the ad's target (C) and whether it is started from the activity (D).
 */
package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;

public final class zzc {
    public Intent C;
    public boolean D;
}
