/*
 * Reads device information from vendor system extensions: TDeviceInfoEx for the client type and
 * software version, system properties for the brand, a shared-preferences cache backed by a
 * content provider for the device id, and a system setting for the country code. Each method
 * queries its source on every call, except the id, which is served from the cache once a provider
 * read has stored it.
 */
package deviceinfo;

import device.BuildInfo;
import device.DeviceInfoProvider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.DeviceUtils;
import com.ralsadex.ff.component.utils.common.PropertyUtils;

import id.SpUtils;

import tcl.os.TDeviceInfoEx;

/**
 * Device information read from the vendor's system extensions.
 */
public final class TclDeviceInfo implements DeviceInfoProvider {


    @Override
    public String getBrand() {
        TDeviceInfoEx deviceInfo = TDeviceInfoEx.getInstance();
        return deviceInfo.getClientType();
    }


    @Override
    public String getModel(Context applicationContext) {
        // The vendor brand property is tried first. When it is empty, the property whose key is
        // BuildInfo.manufacturer is read instead, and that result is returned even if it is empty
        // too.
        String s = PropertyUtils.get("ro.product.tcl_brand");
        if (TextUtils.isEmpty(s)) {
            s = PropertyUtils.get(BuildInfo.manufacturer);
        }

        return s;
    }

    @Override
    public String getOsVersion(Context applicationContext) {
        String SP_DEVICE_INFO = "d_info";
        String SP_DEVICE_INFO_DEVICEID = "did";
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(SP_DEVICE_INFO, Context.MODE_PRIVATE);
        // A stored id short-circuits the provider query below.
        String didStr = sharedPreferences.getString(SP_DEVICE_INFO_DEVICEID, "");

        if (!TextUtils.isEmpty(didStr)) {
            return didStr;
        } else {

            String CONTENT_PROVIDER_NAME = "com.ralsadex.xian.StartandroidService.MyContentProvider";
            String CONTENT_PROVIDER_SUB_URI = "/devicetoken";
            String COLUMN_NAME = "deviceid";

            Uri uri = Uri.parse("content://" + CONTENT_PROVIDER_NAME + CONTENT_PROVIDER_SUB_URI);
            String[] projection = {COLUMN_NAME};
            Cursor cursor = null;
            try {
                cursor = applicationContext.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // Every row overwrites didStr and the cached value, so with several rows the
                    // last one wins.
                    do {
                        int did = cursor.getColumnIndex(COLUMN_NAME);
                        String result = cursor.getString(did);
                        didStr = result;
                        SpUtils.putString(applicationContext, SP_DEVICE_INFO, SP_DEVICE_INFO_DEVICEID, result);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // Any query failure is only printed; the method then returns whatever didStr held,
                // which is the preferences default when nothing was read.
                e.printStackTrace();
            } finally {
                // Closing in finally releases the cursor on both the success path and the
                // exception path.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            return didStr;
        }
    }

    @Override
    public String getDeviceName(Context applicationContext) {
        return DeviceUtils.getDeviceName(applicationContext);
    }


    @Override
    public String getSerial() {
        TDeviceInfoEx tDeviceInfoEx = TDeviceInfoEx.getInstance();
        return tDeviceInfoEx.getSoftwareVersion();
    }


    @Override
    public String getRegion(Context applicationContext) {
        ContentResolver contentResolver = applicationContext.getContentResolver();
        String key_real_tcl_country_code = "tcl_sys_country_code";
        String country_code = Settings.System.getString(contentResolver, key_real_tcl_country_code);

        // A non-empty code is upper-cased with the default locale, e.g. "de" becomes "DE"; null or
        // empty values are returned unchanged.
        return (!TextUtils.isEmpty(country_code)) ? country_code.toUpperCase() : country_code;
    }


}
