/*
 * Runs one of two jobs chosen by taskType, and target must be of the matching type or the cast
 * fails. Type 0 does a blocking GET of the legal config and reads privacyPolicyType from it. It
 * compares that with the stored privacyType, using 2 as the default for both. Depending on
 * ConsentPresenter.updatePrivacyType and the consent state, it shows the consent dialog, stores
 * the new type and shows the privacy screen, or does nothing. Any other type sends an
 * accessibility event from an EpisodeView.
 */
package app.browse;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.h0_2;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.episodeSelect.EpisodeView;

import app.http.HttpClientUtils;
import id.Logger;
import id.SpUtils;
import agreement.AgreementUtils;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class LegalConfigTask implements Runnable {

    public final int taskType;

    public final Object target;

    public LegalConfigTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                ConsentPresenter consentPresenter = (ConsentPresenter) this.target;
                // Blocking network call, so this task runs off the main thread.
                Response response = HttpClientUtils.executeGet(h0_2.h());
                if (response != null && response.body() != null && response.code() == 200) {
                    try {
                        // The body's "data" field is a string that itself holds JSON, so it is
                        // parsed twice. A missing "data" throws JSONException, which is only
                        // logged and leaves stored values unchanged.
                        JSONObject data = new JSONObject(new JSONObject(response.body().string()).getString("data"));
                        int storedType = SpUtils.getInt(LauncherApp.getInstance().application, "sp_name_legal_config", "privacyType", 2);
                        // A missing privacyPolicyType counts as 2, the same default used for the
                        // stored value.
                        int newType = data.has("privacyPolicyType") ? data.getInt("privacyPolicyType") : 2;
                        StringBuilder sb = new StringBuilder("type state : ");
                        sb.append(storedType);
                        sb.append(", ");
                        sb.append(newType);
                        Log.v("MainActivityPresenter", sb.toString());
                        boolean updatePrivacyType = consentPresenter.updatePrivacyType(storedType, newType);
                        if (updatePrivacyType) {
                            Log.v("MainActivityPresenter", "type changed, apply next launch");
                            // A change to type 3 without prior agreement only shows the consent
                            // dialog. The stored privacyType is not updated in this branch.
                            if (newType == 3 && !AgreementUtils.isAgreed()) {
                                if (consentPresenter.view != null) {
                                    Log.v("MainActivityPresenter", "type changed, show cmp");
                                    ((MainActivity) consentPresenter.view).showCmpDialog((MainActivity) consentPresenter.view);
                                }
                            } else {
                                // commit writes synchronously on this background thread, storing
                                // the new type and resetting privacy_re_shown to 0.
                                SpUtils.edit(LauncherApp.getInstance().application, "sp_name_legal_config").putInt("privacyType", newType).putInt("privacy_re_shown", 0).commit();
                                if (consentPresenter.view != null) {
                                    ((MainActivity) consentPresenter.view).showPrivacyIfNeeded((MainActivity) consentPresenter.view);
                                }
                            }
                        } else if (newType == 3 && SpUtils.getInt(LauncherApp.getInstance().application, "sp_name_legal_config", "privacyCmpSelectStatus", -1) == -1 && !AgreementUtils.isAgreed()) {
                            String consentResult = SpUtils.getString(LauncherApp.getInstance().application, "sp_name_legal_config", "ad_consent_result");
                            if (consentPresenter.view != null && TextUtils.isEmpty(consentResult)) {
                                ((MainActivity) consentPresenter.view).showCmpDialog((MainActivity) consentPresenter.view);
                            }
                        }
                    } catch (JSONException e) {
                        StringBuilder sb2 = new StringBuilder("use default status JSONException: ");
                        sb2.append(e.getMessage());
                        Logger.log("MainActivityPresenter", sb2.toString());
                    } catch (IOException e2) {
                        StringBuilder sb3 = new StringBuilder("response failure for io error : ");
                        sb3.append(e2.getMessage());
                        Logger.log("MainActivityPresenter", sb3.toString());
                    }
                } else if (response != null) {
                    StringBuilder sb4 = new StringBuilder("response failure code: ");
                    sb4.append(response.code());
                    Logger.log("MainActivityPresenter", sb4.toString());
                    // Closing the body of a non-200 response releases the connection. A null
                    // response is not logged at all.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
                return;
            default:
                ((EpisodeView) this.target).sendAccessibilityEvent(2048);
                return;
        }
    }
}
