package installcallback;

import installinfo.InstallInfo;

/** Told the install info once it is known (null when the referrer service gave none). */
public interface InstallInfoCallback {
    void onInstallInfo(InstallInfo installInfo);
}
