/*
 * Extends the base frontend settings with four analog tuning ints, serialized after the base type,
 * version and frequency. There are two Parcel constructors. One is for when the base CREATOR has
 * already consumed the type int. The other reads the type itself and is used by this class's own
 * CREATOR.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Analog frontend settings definition.
 *
 * This class is used besides TFrontendSettings, storing the parameters for
 * analog type frontend.
 */
public class TAnalogFrontendSettings extends TFrontendSettings {
    public int soundSystem = 0;
    public int colorSystem = 2;
    public int fineTuning = 2;
    public int channelNumber = -1;

    /**
     * Called from TFrontendSettings.CREATOR after the type has been read, so super reads only
     * version and frequency. The four analog ints follow in the order writeToParcel emits them.
     */
    public TAnalogFrontendSettings(Parcel in, int type) {
        super(in, type);
        this.colorSystem = in.readInt();
        this.soundSystem = in.readInt();
        this.fineTuning = in.readInt();
        this.channelNumber = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base fields here rather than through super, keeping type first so the base
        // CREATOR can dispatch on it.
        dest.writeInt(type);
        dest.writeInt(version);
        dest.writeInt(frequencyKhz);
        dest.writeInt(colorSystem);
        dest.writeInt(soundSystem);
        dest.writeInt(fineTuning);
        dest.writeInt(channelNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TFrontendSettings> CREATOR = new Creator<TFrontendSettings>(){
        @Override
        public TFrontendSettings createFromParcel(Parcel in)
        {
            return new TAnalogFrontendSettings(in);
        }

        @Override
        public TFrontendSettings[] newArray(int size)
        {
            return new TAnalogFrontendSettings[size];
        }
    };

    public TAnalogFrontendSettings(Parcel in) {
        super(in);
        colorSystem = in.readInt();
        soundSystem = in.readInt();
        fineTuning = in.readInt();
        channelNumber = in.readInt();
    }


}
