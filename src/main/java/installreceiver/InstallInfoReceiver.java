package installreceiver;

import installcallback.InstallInfoCallback;

/** A callback that also takes the install info read back from local storage. */
public interface InstallInfoReceiver extends InstallInfoCallback {
}
