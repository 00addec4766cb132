/*
 * Stand-in for the AIDL interface of the separate user-centre app (package com.ralsadex.usercenter),
 * which is not part of this project. TCLUserHelper binds to that app only when it is installed;
 * without it nothing here is ever called, and a call reports the service as unreachable.
 */
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The user-centre service: open its login screen, register for replies, ask for the user. */
public interface IUserCenterService extends IInterface {
    void openLogin(String packageName) throws RemoteException;

    void registerCallback(IUserCenterListener listener) throws RemoteException;

    void requestUserInfo() throws RemoteException;

    abstract class Stub extends Binder implements IUserCenterService {
        @Override
        public IBinder asBinder() {
            return this;
        }

        /** Client side of the service in the other process. */
        public static class Proxy implements IUserCenterService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void openLogin(String packageName) throws RemoteException {
                throw new RemoteException("user centre unreachable");
            }

            @Override
            public void registerCallback(IUserCenterListener listener) throws RemoteException {
                throw new RemoteException("user centre unreachable");
            }

            @Override
            public void requestUserInfo() throws RemoteException {
                throw new RemoteException("user centre unreachable");
            }
        }
    }
}
