package com.ralsadex.dtv.frontend;

import android.os.Parcel;

/** Stand-in for the TV SDK's DTMB tuner settings (TV hardware, not in this build): only the common fields. */
public class TDtmbFrontendSettings extends TFrontendSettings {
    public TDtmbFrontendSettings(Parcel in, int type) {
        super(in, type);
    }
}
