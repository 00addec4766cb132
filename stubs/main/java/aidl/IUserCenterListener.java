/*
 * Stand-in for the AIDL interface of the separate user-centre app (package com.ralsadex.usercenter),
 * which is not part of this project. TCLUserHelper binds to that app only when it is installed;
 * without it nothing here is ever called, and a call reports the service as unreachable.
 */
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The app's receiver of the user centre's replies. */
public interface IUserCenterListener extends IInterface {
    abstract class Stub extends Binder implements IUserCenterListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
