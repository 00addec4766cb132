package aidl;

import android.os.IBinder;
import android.os.IInterface;

/** The client side of a binder interface: calls go to the remote binder. */
public abstract class BaseProxy implements IInterface {
    protected final IBinder remote;

    protected BaseProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
