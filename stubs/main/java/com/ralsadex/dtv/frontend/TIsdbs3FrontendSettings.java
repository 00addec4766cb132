package com.ralsadex.dtv.frontend;

import android.os.Parcel;

/** Stand-in for the TV SDK's ISDB-S3 tuner settings (TV hardware, not in this build): only the common fields. */
public class TIsdbs3FrontendSettings extends TFrontendSettings {
    public TIsdbs3FrontendSettings(Parcel in, int type) {
        super(in, type);
    }
}
