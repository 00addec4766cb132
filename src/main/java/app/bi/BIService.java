/*
 * Declares a one-method remote interface for sending a string event.
 */
package app.bi;

import android.os.IInterface;
import android.os.RemoteException;

public interface BIService extends IInterface {
    void sendEvent(String data) throws RemoteException;
}
