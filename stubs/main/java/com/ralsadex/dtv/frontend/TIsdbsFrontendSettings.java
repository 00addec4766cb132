package com.ralsadex.dtv.frontend;

import android.os.Parcel;

/** Stand-in for the TV SDK's ISDB-S tuner settings (TV hardware, not in this build): only the common fields. */
public class TIsdbsFrontendSettings extends TFrontendSettings {
    public TIsdbsFrontendSettings(Parcel in, int type) {
        super(in, type);
    }
}
