/*
 * Reads the install referrer once and turns its utm_source, utm_medium and install-begin time into
 * an InstallInfo, which it saves to the "sp_name_config" preferences. connect starts the client
 * only while connectionState is still null. The service then calls onInstallReferrerSetupFinished,
 * which sets the state, parses the details and ends the connection. It then hands the result to
 * each queued callback under this object's lock and saves valid info. loadLocalInfo rebuilds an
 * InstallInfo from those saved preferences and, when valid, gives it straight to the caller's
 * callback.
 */
package app.install.source;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import id.Logger;
import id.SpUtils;

import java.util.ArrayDeque;

import installinfo.InstallInfo;
import installreceiver.InstallInfoReceiver;
import installcallback.InstallInfoCallback;
import logging.ErrorLogger;

public final class InstallSourceProvider
        implements InstallReferrerStateListener {

    public final Context context;
    public final InstallReferrerClient referrerClient;

    /**
     * Written from the referrer callback and from loadLocalInfo, and read from other threads,
     * hence volatile.
     */
    public volatile InstallInfo installInfo;
    public final ArrayDeque<InstallInfoCallback> pendingCallbacks = new ArrayDeque<>(1);

    /**
     * null means connect has never run. Any non-null value blocks a new connection.
     */
    public volatile ConnectionState connectionState;

    public enum ConnectionState {
        STATE_CONNECTED,
        STATE_UNAVAILABLE,
        STATE_NOT_SUPPORT,
        STATE_CONNECTING
    }

    public InstallSourceProvider(Context context) {
        this.context = context.getApplicationContext();
        referrerClient = InstallReferrerClient.newBuilder(this.context).build();
    }

    public final void connect() {
        StringBuilder tmpSb = new StringBuilder().append("current state : ");
        tmpSb.append(connectionState);

        Log.v("InstallSourceProviderImpl", tmpSb.toString());

        // Only the first call connects. Later calls log the state and return, even after a
        // failure.
        boolean alreadyStarted = connectionState != null;

        if (!alreadyStarted) {
            connectionState = ConnectionState.STATE_CONNECTING;
            referrerClient.startConnection(this);
        }
    }

    @Override  // com.android.installreferrer.api.InstallReferrerStateListener
    public final void onInstallReferrerServiceDisconnected() {
        Log.v("InstallSourceProviderImpl", "install referrer disconnected");
    }

    @Override  // com.android.installreferrer.api.InstallReferrerStateListener
    public final void onInstallReferrerSetupFinished(int responseCode) {
        StringBuilder tmpSb = new StringBuilder().append("install referrer setup finished : ");
        tmpSb.append(responseCode);

        Log.v("InstallSourceProviderImpl", tmpSb.toString());
        // Codes follow InstallReferrerResponse: 0 OK, 1 service unavailable, 2 feature not
        // supported. Any other code leaves the state at STATE_CONNECTING.
        switch(responseCode) {
            case 0: {
                try {
                    InstallReferrerClient installReferrerClient = this.referrerClient;
                    ReferrerDetails referrerDetails = installReferrerClient.getInstallReferrer();
                    // Set only after getInstallReferrer returns. On RemoteException the state
                    // stays CONNECTING and installInfo keeps its old value.
                    this.connectionState = ConnectionState.STATE_CONNECTED;

                    this.installInfo = this.parseReferrer(referrerDetails);
                }
                catch(RemoteException remoteException) {
                    tmpSb = new StringBuilder();
                    tmpSb.append("install referrer remote exception : ");
                    tmpSb.append(remoteException.getMessage());
                    Logger.log("InstallSourceProviderImpl", tmpSb.toString());
                }

                break;
            }

            case 1: {
                this.connectionState = ConnectionState.STATE_UNAVAILABLE;

                break;
            }

            case 2: {
                this.connectionState = ConnectionState.STATE_NOT_SUPPORT;

                break;
            }
            default:break;
        }

        // Ended for every response code, so the client serves this one lookup only.
        this.referrerClient.endConnection();
        // Read once before the loop so every callback gets the same value, which is null when
        // nothing was parsed or loaded.
        InstallInfo installInfo = this.installInfo;
        synchronized(this) {
            StringBuilder tmpSb1 = new StringBuilder().append("notify : ");
            tmpSb1.append(this.pendingCallbacks.size());

            Log.v("InstallSourceProviderImpl", tmpSb1.toString());
            while (!this.pendingCallbacks.isEmpty()) {
                InstallInfoCallback callback = this.pendingCallbacks.poll();
                if (callback != null) {
                    callback.onInstallInfo(installInfo);
                }
            }
        }

        InstallInfo installInfo1 = this.installInfo;
        // Empty source or medium and a zero time are skipped, so the values already saved under
        // those keys are kept.
        if(installInfo1!=null && installInfo1.isValid()){
            SharedPreferences sp = this.context.getSharedPreferences("sp_name_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            if (!TextUtils.isEmpty(installInfo1.source)) {
                editor.putString("u_source", installInfo1.source);
            }

            if (!TextUtils.isEmpty(installInfo1.medium)) {
                editor.putString("u_medium", installInfo1.medium);
            }

            if (installInfo1.installTime != 0L) {
                editor.putLong("ins_time", installInfo1.installTime);
            }

            // apply commits asynchronously, without blocking this callback.
            editor.apply();
        }


    }

    /**
     * Returns null only for null details. Otherwise an InstallInfo is always built, even from an
     * empty referrer.
     */
    public final InstallInfo parseReferrer(ReferrerDetails referrerDetails) {
        if(referrerDetails == null) {
            return null;
        }

        String installReferrer = referrerDetails.getInstallReferrer();

        String utmSource = "";
        String utmSpace = "";
        if (!TextUtils.isEmpty(installReferrer)) {
            // The referrer is a bare query string, so a placeholder scheme and host are prefixed
            // for Uri to parse it. For example, "utm_source=google&utm_medium=cpc" yields source
            // "google" and medium "cpc". A missing parameter yields null rather than "".
            Uri uri = Uri.parse("tcl://com.ralsadex.fake?" + installReferrer);
            utmSource = uri.getQueryParameter("utm_source");
            String utmMedium = uri.getQueryParameter("utm_medium");
            utmSpace = utmMedium;

            Log.v("InstallSourceProviderImpl", "utm source = " + utmSource + ", utm medium + " + utmMedium);
        }

        // Seconds, as given by the referrer details. Zero is not saved later.
        long timestamp = referrerDetails.getInstallBeginTimestampSeconds();
        InstallInfo installInfo = new InstallInfo(utmSource, utmSpace, timestamp);

        return installInfo;
    }

    /**
     * Returns true and calls back only when saved info passes isValid. The callback must be an
     * InstallInfoReceiver, or the cast throws ClassCastException.
     */
    public final boolean loadLocalInfo(InstallInfoCallback installInfoCallback) {
        Context ctx = this.context;
        String name = "sp_name_config";

        InstallInfo info = new InstallInfo(SpUtils.getString(
                ctx, name, "u_source"), SpUtils.getString(
                ctx, name, "u_medium"), SpUtils.getLong(ctx, name, "ins_time"));
        if(!info.isValid()) {
            info = null;
        }

        if(info!=null){
            // Cached so later readers of installInfo, such as the setup callback, see the loaded
            // value.
            installInfo = info;
            ((InstallInfoReceiver) installInfoCallback).onInstallInfo(info);

            StringBuilder sb = new StringBuilder();

            sb.append("local install info is valid : ");
            ErrorLogger.appendAndLog(sb, installInfo.source, "InstallSourceProviderImpl");

            return true;
        }

        return false;
    }
}
