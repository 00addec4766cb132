package com.ralsadex.dtv.frontend;

import android.os.Parcel;

/** Stand-in for the TV SDK's ISDB-T tuner settings (TV hardware, not in this build): only the common fields. */
public class TIsdbtFrontendSettings extends TFrontendSettings {
    public TIsdbtFrontendSettings(Parcel in, int type) {
        super(in, type);
    }
}
