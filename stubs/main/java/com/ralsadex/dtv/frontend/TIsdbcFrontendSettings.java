package com.ralsadex.dtv.frontend;

import android.os.Parcel;

/** Stand-in for the TV SDK's ISDB-C tuner settings (TV hardware, not in this build): only the common fields. */
public class TIsdbcFrontendSettings extends TFrontendSettings {
    public TIsdbcFrontendSettings(Parcel in, int type) {
        super(in, type);
    }
}
