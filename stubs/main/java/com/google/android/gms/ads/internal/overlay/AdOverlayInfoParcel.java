/*
 * Stand-in for the overlay description of play-services-ads (ad services are not rebuilt here):
 * what an ad overlay opens. E is the overlay type (4 = open the click target directly), f its
 * launch info, j and S the click and open listeners, m the ad's view host (null when there is
 * none), n the host of the ad's activity, G the ad library version and C the ad's source.
 */
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.eu0;

import clicks.ClickCallback;

public final class AdOverlayInfoParcel implements Parcelable {

    /** The host of the activity the ad runs in. */
    public interface ActivityHost {
        Activity g();
    }

    /** The ad library version: n tells whether the client library is used. */
    public static final class Version {
        public boolean n;
    }

    public Object C;
    public int E;
    public Version G = new Version();
    public eu0 S;
    public zzc f;
    public ClickCallback j;
    public Object m;
    public ActivityHost n;

    public AdOverlayInfoParcel() {
    }

    private AdOverlayInfoParcel(Parcel in) {
        E = in.readInt();
        G.n = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(E);
        dest.writeInt(G.n ? 1 : 0);
    }

    public static final Creator<AdOverlayInfoParcel> CREATOR = new Creator<AdOverlayInfoParcel>() {
        @Override
        public AdOverlayInfoParcel createFromParcel(Parcel in) {
            return new AdOverlayInfoParcel(in);
        }

        @Override
        public AdOverlayInfoParcel[] newArray(int size) {
            return new AdOverlayInfoParcel[size];
        }
    };
}
