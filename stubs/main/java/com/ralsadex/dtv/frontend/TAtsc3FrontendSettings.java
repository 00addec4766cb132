package com.ralsadex.dtv.frontend;

import android.os.Parcel;

/** Stand-in for the TV SDK's ATSC-3 tuner settings (TV hardware, not in this build): only the common fields. */
public class TAtsc3FrontendSettings extends TFrontendSettings {
    public TAtsc3FrontendSettings(Parcel in, int type) {
        super(in, type);
    }
}
