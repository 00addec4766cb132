package com.ralsadex.dtv.frontend;

import android.os.Parcel;

/** Stand-in for the TV SDK's DVB-C tuner settings (TV hardware, not in this build): only the common fields. */
public class TDvbcFrontendSettings extends TFrontendSettings {
    public TDvbcFrontendSettings(Parcel in, int type) {
        super(in, type);
    }
}
