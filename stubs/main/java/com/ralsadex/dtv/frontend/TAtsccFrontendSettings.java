package com.ralsadex.dtv.frontend;

import android.os.Parcel;

/** Stand-in for the TV SDK's ATSC-C tuner settings (TV hardware, not in this build): only the common fields. */
public class TAtsccFrontendSettings extends TFrontendSettings {
    public TAtsccFrontendSettings(Parcel in, int type) {
        super(in, type);
    }
}
