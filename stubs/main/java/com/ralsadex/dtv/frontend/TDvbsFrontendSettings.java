package com.ralsadex.dtv.frontend;

import android.os.Parcel;

/** Stand-in for the TV SDK's DVB-S tuner settings (TV hardware, not in this build): only the common fields. */
public class TDvbsFrontendSettings extends TFrontendSettings {
    public TDvbsFrontendSettings(Parcel in, int type) {
        super(in, type);
    }
}
