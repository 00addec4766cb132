/*
 * Base Parcelable for tuner frontend settings: a type int, a version and a frequency in kHz,
 * always written type first. Its CREATOR reads the type and passes the rest of the Parcel to the
 * matching subclass constructor, which reads the base fields and then its own. An unknown type
 * falls back to this base class. Because the type is consumed before construction, each subclass
 * needs a (Parcel, int) constructor and a writeToParcel that writes type, version and frequency
 * before its extra fields.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

public class TFrontendSettings implements Parcelable {
    public int type;
    public int version;
    public int frequencyKhz;

    /**
     * Used when the type has already been read from the Parcel, so only version and frequency
     * remain to read.
     */
    public TFrontendSettings(Parcel in, int type) {
        this.type = type;
        version = in.readInt();
        frequencyKhz = in.readInt();
    }

    /**
     * Reads the type itself. It suits a reader that does not go through CREATOR's type dispatch.
     */
    public TFrontendSettings(Parcel in) {
        this.type = in.readInt();
        version = in.readInt();
        frequencyKhz = in.readInt();
    }

    @Override
    public String toString() {
        // The printed id is always the constant 0, not a field value.
        StringBuilder builder = new StringBuilder(256);
        builder.append("TvFrontendSettings {");
        builder.append("id=");
        builder.append(0);

        builder.append(", type=");
        builder.append(type);

        builder.append(", version=");
        builder.append(version);

        builder.append(", freq(khz)=");
        builder.append(frequencyKhz);
        builder.append("}");

        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(version);
        dest.writeInt(frequencyKhz);

    }

    public static final Creator<TFrontendSettings> CREATOR = new Creator<TFrontendSettings>(){
        @Override
        public TFrontendSettings createFromParcel(Parcel in)
        {
            // The frontend type is written first and selects the concrete settings class
            int type = in.readInt();
            TFrontendSettings settings;
            // For example, a Parcel starting with 1 builds TAnalogFrontendSettings, which then
            // reads version, frequency and four analog ints.
            switch (type) {
                case 1:
                    settings = new TAnalogFrontendSettings(in, type);
                    break;
                case 2:
                    settings = new TAtsctFrontendSettings(in, type);
                    break;
                case 3:
                    settings = new TAtsccFrontendSettings(in, type);
                    break;
                case 4:
                    settings = new TAtsc3FrontendSettings(in, type);
                    break;
                case 5:
                    settings = new TDvbcFrontendSettings(in, type);
                    break;
                case 6:
                    settings = new TDvbsFrontendSettings(in, type);
                    break;
                case 7:
                    settings = new TDvbtFrontendSettings(in, type);
                    break;
                case 8:
                    settings = new TIsdbsFrontendSettings(in, type);
                    break;
                case 9:
                    settings = new TIsdbs3FrontendSettings(in, type);
                    break;
                case 10:
                    settings = new TIsdbtFrontendSettings(in, type);
                    break;
                case 11:
                    settings = new TIsdbcFrontendSettings(in, type);
                    break;
                case 12:
                    settings = new TDtmbFrontendSettings(in, type);
                    break;
                // For an unrecognised type, only version and frequency are read. Any subclass
                // fields that follow them stay unread in the Parcel.
                default:
                    settings = new TFrontendSettings(in, type);
                    break;
            }
            return settings;
        }

        @Override
        public TFrontendSettings[] newArray(int size)
        {
            return new TFrontendSettings[size];
        }
    };

}
