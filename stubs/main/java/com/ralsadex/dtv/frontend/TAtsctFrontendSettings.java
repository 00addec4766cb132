package com.ralsadex.dtv.frontend;

import android.os.Parcel;

/** Stand-in for the TV SDK's ATSC-T tuner settings (TV hardware, not in this build): only the common fields. */
public class TAtsctFrontendSettings extends TFrontendSettings {
    public TAtsctFrontendSettings(Parcel in, int type) {
        super(in, type);
    }
}
