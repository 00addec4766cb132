/*
 * Forwards each UsbManager state change to the status bar item by calling updateUsbState with the
 * same hasUsbDevice flag, synchronously on whatever thread delivers the callback.
 */
package statusbar;

import com.ralsadex.waterfall.overseas.statusbar.manager.UsbManager;
import com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem.UsbStatusBarItemView;

public final class UsbStatusListener implements UsbManager.UsbStateListener {
    public final UsbStatusBarItemView usbItemView;

    public UsbStatusListener(UsbStatusBarItemView usbStatusBarItemView) {
        usbItemView = usbStatusBarItemView;
    }

    @Override
    public final void onUsbStateChange(boolean hasUsbDevice) {
        androidx.constraintlayout.core.b.a("onUsbStateChange hasUsbDevice=", hasUsbDevice, "UsbStatusBarItemView");
        usbItemView.updateUsbState(hasUsbDevice);
    }
}
