package com.ralsadex.waterfall.overseas.statusbar.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

/**
 * The USB item's media receiver: on each mount or removal broadcast it tells the listener whether
 * a removable storage device is mounted.
 */
public final class UsbManager {
    public UsbStateListener listener;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                listener.onUsbStateChange(hasUsbDevice(context));
            }
        }
    };

    public interface UsbStateListener {
        void onUsbStateChange(boolean hasUsbDevice);
    }

    public boolean hasUsbDevice(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (storageManager == null) {
            return false;
        }
        for (StorageVolume volume : storageManager.getStorageVolumes()) {
            if (volume.isRemovable() && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                return true;
            }
        }
        return false;
    }
}
