/*
 * Works out the starting data-collection flag once, at construction. A value stored in the
 * preferences file for the given name wins, then the manifest meta-data entry, and otherwise true.
 * The publisher is kept in notifier.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public final class DataCollectionDefaults {

    public final Publisher notifier;
    public boolean enabled;

    /**
     * settings becomes the suffix of the preferences file name, so each distinct value reads its
     * own flag; for example "x" reads the file com.google.firebase.common.prefs:x.
     */
    public DataCollectionDefaults(Context context, String settings, Publisher publisher) {
        boolean dataCollectionEnabled;

        // The reassigned context is also the one used for the package-manager lookup below.
        context = ContextCompat.createDeviceProtectedStorageContext(context);
        // Uses device-protected storage so the flag can be read before the user unlocks the
        // device.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + settings, Context.MODE_PRIVATE);
        this.notifier = publisher;
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            dataCollectionEnabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Fall back to the manifest meta-data, enabled by default
            dataCollectionEnabled = true;
            // A NameNotFoundException is swallowed and leaves the flag true; a null manager, null
            // meta-data or an absent key also leave it true.
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // 128 is PackageManager.GET_META_DATA; without it applicationInfo.metaData is
                    // not filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                    if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        dataCollectionEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        this.enabled = dataCollectionEnabled;
    }
}
