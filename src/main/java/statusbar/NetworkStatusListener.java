/*
 * Adapts NetWorkManager connection callbacks to a network status bar item: both handlers log the
 * transition and call the item's static changeEthernetState with the item, true for connected or
 * false for disconnected, and the ethernet state read from the item's own netWorkManager.
 */
package statusbar;

import com.ralsadex.waterfall.overseas.statusbar.manager.NetWorkManager;
import com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem.NetworkStatusBarItemView;

import id.Logger;

public final class NetworkStatusListener implements NetWorkManager.NetworkStateListener {
    public final NetworkStatusBarItemView itemView;

    public NetworkStatusListener(NetworkStatusBarItemView networkStatusBarItemView) {
        itemView = networkStatusBarItemView;
    }

    @Override
    public final void onDisconnected() {
        Logger.log("NetworkStatusBarItemView", "NetWorkConnectState disConnect");
        NetworkStatusBarItemView networkStatusBarItemView = itemView;
        // Ethernet state is queried at callback time, not delivered with the event.
        NetworkStatusBarItemView.changeEthernetState(networkStatusBarItemView, false, networkStatusBarItemView.netWorkManager.getEthernetState());
    }

    @Override
    public final void onConnected() {
        Logger.log("NetworkStatusBarItemView", "NetWorkConnectState isConnect");
        NetworkStatusBarItemView networkStatusBarItemView = itemView;
        NetworkStatusBarItemView.changeEthernetState(networkStatusBarItemView, true, networkStatusBarItemView.netWorkManager.getEthernetState());
    }
}
