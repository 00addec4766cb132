/*
 * Stand-in for the TV platform's IPC library (lib.tcl.ttvs.ipc), which is not part of this
 * project: the binder interface through which a client removes a service it registered.
 */
package lib.tcl.ttvs.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceManager extends IInterface {
    void removeService(String servicePath) throws RemoteException;

    /** The service side: the binder is the manager itself. */
    abstract class Stub extends Binder implements IServiceManager {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
