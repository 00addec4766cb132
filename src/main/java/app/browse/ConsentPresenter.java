/*
 * Keeps the privacy type and the ad-tracking flag in step between the "sp_name_legal_config"
 * preferences and the LauncherApp instance, and starts the global config load. updatePrivacyType
 * stores a changed type, calls setAdTrack for targets 1 and 2, and returns true only for type 3
 * with no stored consent result or for a change from 1 to 0. loadConsentInfo marks the presenter
 * started and hands InitGlobalConfig a PresenterCallback bound to this presenter.
 */
package app.browse;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.bu0;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bi.BIReporter;

import app.async.AppLog;
import app.async.AppScope;
import mvp.BasePresenter;
import app.callback.PresenterCallback;
import config2.ConfigCache;
import config2.InitGlobalConfig;
import app.dispatch.UiDispatcher;
import id.Logger;
import id.SpUtils;

public final class ConsentPresenter extends BasePresenter {
    /**
     * Set to true by loadConsentInfo when the config load is launched; nothing in this class
     * resets it.
     */
    public volatile boolean started;
    public volatile boolean consentRequested;
    public ConsentView view;

    /**
     * Example: 2 to 1 stores 1, turns ad tracking off and returns false; 0 to 0 writes nothing and
     * returns false.
     */
    public final boolean updatePrivacyType(final int preType, final int newPrivacyType) {
        if (preType == newPrivacyType) {
            return false;
        }
        // Written before any branch, so every changed type is persisted even when false is
        // returned.
        SpUtils.edit(LauncherApp.getInstance().application, "sp_name_legal_config")
                .putInt("privacyType", newPrivacyType).commit();
        LauncherApp.getInstance().privacyType = newPrivacyType;

        if (newPrivacyType == 3) {
            // true when no ad consent result has been stored yet
            String adConsentString = SpUtils.getString(LauncherApp.getInstance().application, "sp_name_legal_config", "ad_consent_result");
            Logger.debug("MainActivityPresenter", "consentString: " + adConsentString);
            // With a stored result, type 3 falls through to return false.
            if (TextUtils.isEmpty(adConsentString)) {
                return true;
            }
        } else if (preType == 1 && newPrivacyType
                == 0) {
            Logger.debug("MainActivityPresenter", "1,0");
            return true;
        } else {
            // Reached for every other change; only targets 1 and 2 touch ad tracking, so for
            // example 2 to 0 is stored and returns false.
            if (newPrivacyType == 1) {
                setAdTrack(false);
            } else if (newPrivacyType == 2) {
                setAdTrack(true);
            }
        }
        return false;
    }

    /**
     * Persists the flag under "ad_track", mirrors it on LauncherApp, then reports the change
     * through BIReporter.
     */
    public final void setAdTrack(boolean tracked){
        Logger.debug("MainActivityPresenter", " ad track state : " + tracked);
        SpUtils.putBoolean(LauncherApp.getInstance()
                .application, "sp_name_legal_config", "ad_track", tracked);
        LauncherApp.getInstance().adTrackEnabled = tracked;
        BIReporter.formatParamsAndReport(
                "3F95B0EF3C",
                2,
                new String[]{"1",
                        tracked ? "off" : "on"});
    }

    public final void loadConsentInfo() {
        started = true;
        ConfigCache configCache = ConfigCache.INSTANCE;
        PresenterCallback callback = new PresenterCallback(this, 1);
        AppScope scope = AppScope.INSTANCE;
        AppLog appLog = AppLog.INSTANCE;
        // bu0.e receives AppScope, the main UiDispatcher and a lambda that runs initGlobalConfig
        // with the callback built above.
        bu0.e(scope, UiDispatcher.main, (s, continuation) -> InitGlobalConfig.INSTANCE.initGlobalConfig(s, callback, continuation), 2);
    }

    public interface ConsentView {
    }
}
