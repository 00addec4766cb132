/*
 * Reads device information from the TV platform's managers. TDeviceInfo gives the client type,
 * device id and software version; TvManager's property store gives the model; the channel manager
 * gives the system country code. The device name comes from DeviceUtils, as in TclDeviceInfo.
 */
package deviceinfo;

import device.DeviceInfoProvider;

import android.content.Context;

import com.ralsadex.deviceinfo.TDeviceInfo;
import com.ralsadex.ff.component.utils.common.DeviceUtils;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.TvManager;

public final class TvDeviceInfo implements DeviceInfoProvider {

    @Override
    public String getBrand() {
        TDeviceInfo tDeviceInfo = TDeviceInfo.getInstance();
        // The client type is looked up for the project ID read from the same singleton.
        int projectID = TDeviceInfo.getInstance().getProjectID();
        return tDeviceInfo.getClientType(projectID);
    }

    @Override
    public String getModel(Context applicationContext) {
        // Falls back to an empty string when the property is unset.
        return TvManager.getInstance(applicationContext).getProperty().get("ro.sita.content.provider", "");
    }

    @Override
    public String getOsVersion(Context applicationContext) {
        TDeviceInfo tDeviceInfo = TDeviceInfo.getInstance();
        return tDeviceInfo.getDeviceID();
    }


    @Override
    public String getRegion(Context applicationContext) {
        return TTvChannelManager.getInstance(applicationContext).getSystemCountryCode();
    }

    @Override
    public String getSerial() {
        TDeviceInfo tDeviceInfo = TDeviceInfo.getInstance();
        return tDeviceInfo.getSoftwareVersion();
    }

    @Override
    public String getDeviceName(Context applicationContext) {
        return DeviceUtils.getDeviceName(applicationContext);
    }


}
