/*
 * Base ContentProvider that hands out a Binder for cross-process service management through
 * call(). onCreate builds one IpcServiceManager stub. A caller invoking "@ipcCall" receives that
 * binder in the returned Bundle under "@ipcBinder", and "@ipcInitCall" runs the subclass hook
 * onInitCall. The query, insert, update, delete and getType methods do no work.
 */
package com.ralsadex.ttvs.ipc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.BundleCompat;

import lib.tcl.ttvs.ipc.IServiceManager;
import lib.tcl.ttvs.ipc.util.IpcLog;
import lib.tcl.ttvs.ipc.util.ServiceRegistry;

public abstract class BaseIPCProvider extends ContentProvider {
    public IpcServiceManager serviceManager;

    public static class IpcServiceManager extends IServiceManager.Stub {
        public IpcServiceManager() {
        }

        @Override
        public void removeService(String servicePath) {
            IpcLog.d("IPC_LOG", "IPCServiceManagerImpl.removeService:" + servicePath);
            // A null path is skipped, so removeService(null) only writes a log entry.
            if (servicePath != null) {
                ServiceRegistry.remove(servicePath);
            }
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Logs each incoming transaction, then lets the generated stub dispatch it as usual.
            IpcLog.d("IPC_LOG", "IPCServiceManagerImpl.onTransact:" + code + ",data:" + data);
            return super.onTransact(code, data, reply, flags);
        }
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        IpcLog.d("IPC_LOG", "IPCProvider.onCreate:" + this);
        // The null check keeps a manager that is already assigned, so a repeated onCreate does not
        // replace a binder that clients may hold.
        if (this.serviceManager == null) {
            this.serviceManager = new IpcServiceManager();
        }
        return true;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The table-style provider operations return null or 0; this provider is reached only
        // through call().
        return null;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    @Nullable
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // Any method name other than the two handled here gets a null result.
        if ("@ipcCall".equals(method)) {
            Bundle bundle = new Bundle();
            BundleCompat.putBinder(bundle, "@ipcBinder", this.serviceManager);
            return bundle;
        }
        if ("@ipcInitCall".equals(method)) {
            IpcLog.d("IPC_LOG", "IPCProvider.onInitCall");
            // The hook's outcome is not reported: the caller always gets null back.
            onInitCall();
            return null;
        }
        return null;
    }

    public abstract void onInitCall();
}
