/*
 * Stand-in for the Sourcepoint consent library (com.sourcepoint:cmplibrary), which no registry
 * here serves. It offers only what PrivacyCmpActivity calls; there is no consent service behind it.
 */
package com.sourcepoint.cmplibrary;

import android.view.View;

import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure;
import com.sourcepoint.cmplibrary.model.ConsentAction;
import com.sourcepoint.cmplibrary.model.exposed.SPConsents;

import org.json.JSONObject;

/** The app's receiver of the consent flow's events. */
public interface SpClient {
    ConsentAction onAction(View view, ConsentAction consentAction);

    void onConsentReady(SPConsents consents);

    void onError(Throwable error);

    void onSpFinished(SPConsents consents);

    void onUIFinished(View view);

    void onUIReady(View view);

    void onNoIntentActivitiesFound(String url);

    void onMessageReady(JSONObject message);

    void onNativeMessageReady(MessageStructure message, NativeMessageController controller);
}
