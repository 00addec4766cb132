package com.ralsadex.waterfall.overseas.statusbar.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * The network item's connectivity receiver: on each connectivity broadcast it tells the listener
 * whether the device is connected, and getEthernetState() says whether that network is ethernet.
 */
public final class NetWorkManager {
    public NetworkStateListener listener;
    public Context context;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetWorkManager.this.context = context.getApplicationContext();
            if (listener == null) {
                return;
            }
            if (capabilities() != null) {
                listener.onConnected();
            } else {
                listener.onDisconnected();
            }
        }
    };

    public interface NetworkStateListener {
        void onConnected();

        void onDisconnected();
    }

    private NetworkCapabilities capabilities() {
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
    }

    public boolean getEthernetState() {
        NetworkCapabilities capabilities = capabilities();
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }
}
