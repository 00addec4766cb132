/*
 * Client-side binder proxy: it packs one string into a parcel behind an interface token and sends
 * it to the wrapped remote binder as a one-way transaction.
 */
package app.bi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BIServiceProxy implements BIService {
    public IBinder remote;

    public BIServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override // app.bi.BIService
    public final void sendEvent(String appName) throws RemoteException {
        Parcel _data;
        _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.ralsadex.ttvs.bi.IBIService");
            _data.writeString(appName);
            // Code 1 with flag 1 (IBinder.FLAG_ONEWAY) makes the call asynchronous with no reply
            // parcel, so nothing is read back and the parcel can be recycled at once.
            this.remote.transact(1, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
