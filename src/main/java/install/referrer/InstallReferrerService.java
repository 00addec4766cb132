/*
 * Binder contract for fetching an install-referrer Bundle. The nested proxy writes the interface
 * token and the request Bundle, sends transaction code 1 to the remote binder, and reads back
 * either null or a Bundle.
 */
package install.referrer;

import aidl.BaseProxy;
import aidl.BaseStub;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
  Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

  public abstract class InstallReferrerServiceStub extends BaseStub implements InstallReferrerService {
    public static final int DEFAULT_FLAGS;

    static {
      DEFAULT_FLAGS = 0;
    }

    public static final class InstallReferrerServiceProxy extends BaseProxy implements InstallReferrerService {
      public InstallReferrerServiceProxy(IBinder binder) {
        super(binder);
      }

      @Override
      public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // marker for a non-null parcelable argument
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();

        // On the error path the reply parcel is recycled before the exception is rethrown.
        // Otherwise it is recycled only after the result is read from it. The request parcel is
        // recycled in every case.
        try {
          this.remote.transact(1, data, reply, 0);
          reply.readException();
        } catch (RuntimeException | RemoteException e) {
          reply.recycle();
          throw e;
        } finally {
          data.recycle();
        }

        // A leading 0 in the reply marks a null result. Any other value means a Bundle follows.
        Bundle result = reply.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(reply);
        reply.recycle();
        return result;
      }
    }
  }
}
