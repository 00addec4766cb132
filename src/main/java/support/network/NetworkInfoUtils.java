package support.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralsadex.ff.component.utils.common.TrackUtils;

/** The active network of the device, from the connectivity service. */
public final class NetworkInfoUtils {
    private NetworkInfoUtils() {
    }

    /** The active network, or null when there is none or no application is running. */
    public static NetworkInfo getActiveNetworkInfo() {
        if (TrackUtils.getApp() == null) {
            return null;
        }
        ConnectivityManager manager =
                (ConnectivityManager) TrackUtils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
