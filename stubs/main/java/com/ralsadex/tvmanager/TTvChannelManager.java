/*
 * Stand-in for the TV platform's channel manager (com.ralsadex.tvmanager.TTvChannelManager), which only the TV has.
 * The system country is the country of the default locale.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import java.util.Locale;

public class TTvChannelManager {
    private static final TTvChannelManager INSTANCE = new TTvChannelManager();

    public static TTvChannelManager getInstance(Context context) {
        return INSTANCE;
    }

    public String getSystemCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
