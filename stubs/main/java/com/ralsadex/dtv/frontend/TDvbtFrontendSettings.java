package com.ralsadex.dtv.frontend;

import android.os.Parcel;

/** Stand-in for the TV SDK's DVB-T tuner settings (TV hardware, not in this build): only the common fields. */
public class TDvbtFrontendSettings extends TFrontendSettings {
    public TDvbtFrontendSettings(Parcel in, int type) {
        super(in, type);
    }
}
