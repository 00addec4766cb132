/*
 * Shows a GDPR consent message from the consent library and records the user's choice for the
 * launcher. onCreate builds the library configuration and creates the library with an
 * SpClientCallback. onResume then loads one of two screens: the first-time message when no consent
 * string is stored, or the privacy manager when one is. The inner callback shares the activity
 * fields. onUIReady stores the view and sets uiReady, and onAction turns the first action into
 * actionType and the ad tracking settings. onSpFinished or an early onError ends the activity with
 * a result, and onDestroy removes the stored view and disposes the library.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import device.AppConfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import util.StringBuilderFactory;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sourcepoint.cmplibrary.NativeMessageController;
import com.sourcepoint.cmplibrary.SpClient;
import com.sourcepoint.cmplibrary.SpConsentLib;
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure;
import com.sourcepoint.cmplibrary.creation.FactoryKt;
import com.sourcepoint.cmplibrary.creation.SpConfigDataBuilder;
import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv;
import com.sourcepoint.cmplibrary.exception.CampaignType;
import com.sourcepoint.cmplibrary.model.ConsentAction;
import com.sourcepoint.cmplibrary.model.MessageLanguage;
import com.sourcepoint.cmplibrary.model.exposed.ActionType;
import com.sourcepoint.cmplibrary.model.exposed.MessageType;
import com.sourcepoint.cmplibrary.model.exposed.SPConsents;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bi.BIReporter;

import id.Logger;
import id.SpUtils;

import org.json.JSONObject;

import logging.ErrorLogger;

import logging.MessageLogger;

import agreement.AgreementUtils;

/**
 * CMP privacy policy pop-up
 */
public class PrivacyCmpActivity extends AppCompatActivity {

    /**
     * Created in onCreate and null-checked in onResume and onDestroy before use.
     */
    public SpConsentLib consentLib;

    /**
     * Set from onUIReady, and removed from the library in onDestroy if it is still set.
     */
    public View cmpView;

    /**
     * Read in onCreate from the "ad_consent_result" preference, which onSpFinished writes. Empty
     * means no earlier consent, so onResume loads the first-time message instead of the privacy
     * manager.
     */
    public String consentString;

    /**
     * Taken from the caller's "typeFrom" extra, or -1 when the extra is absent. A value of 2 marks
     * agreement as accepted on any action and sends "1" as the first BI parameter; any other value
     * sends "2".
     */
    public int typeFrom;

    /**
     * Makes onAction store and report only the first action. Later actions are returned unchanged
     * without touching preferences.
     */
    public boolean actionHandled = false;

    /**
     * Once true, onError only logs and no longer ends the activity, because a message is already
     * on screen.
     */
    public boolean uiReady = false;

    // 1: accept all, 2: reject all (default), 3: saved custom choices
    public int actionType = 2;

    /**
     * Inner class so each callback can read and write the activity fields and call setResult and
     * finish on it.
     */
    public final class SpClientCallback implements SpClient {

        /**
         * REJECT_ALL sets actionType to 2 and SAVE_AND_EXIT sets it to 3, and both also save the
         * decline time; ACCEPT_ALL sets 1. Any other action type keeps the current actionType,
         * which defaults to 2. The value is stored as privacyCmpSelectStatus, and tracking is
         * enabled only for 1.
         */
        @Override
        public final ConsentAction onAction(View view, ConsentAction consentAction) {
            Logger.log("PrivacyCmpActivity",
                    StringBuilderFactory.create("consentAction: ").append(consentAction.getActionType()).toString());
            if (actionHandled) {
                return consentAction;
            }
            if (consentAction.getActionType() == ActionType.REJECT_ALL) {
                AgreementUtils.saveDeclineTime(System.currentTimeMillis());
                actionType = 2;
            } else if (consentAction.getActionType() == ActionType.ACCEPT_ALL) {
                actionType = 1;
            } else if (consentAction.getActionType() == ActionType.SAVE_AND_EXIT) {
                AgreementUtils.saveDeclineTime(System.currentTimeMillis());
                actionType = 3;
            }
            int finalActionType = actionType;
            SpUtils.putInt(LauncherApp.getInstance().application, "sp_name_legal_config",
                    "privacyCmpSelectStatus", finalActionType);
            if (typeFrom == 2) {
                AgreementUtils.setAgreed(true);
            }
            // Set before the tracking values are written, so any later action returns at the early
            // check.
            actionHandled = true;
            // Example: ACCEPT_ALL gives 1, so ad_track and adTrackEnabled become true and the
            // params are {"1" or "2", "off"}; REJECT_ALL gives false and {"1" or "2", "on"}.
            boolean mTrackingState = (finalActionType == 1);
            Logger.log("PrivacyCmpActivity", " ad track state CMP: " + mTrackingState);
            SpUtils.putBoolean(LauncherApp.getInstance().application, "sp_name_legal_config",
                    "ad_track", mTrackingState);
            LauncherApp.getInstance().adTrackEnabled = mTrackingState;
            String[] params = new String[]{typeFrom == 2 ? "1" : "2",
                    mTrackingState ? "off" : "on"};
            BIReporter.formatParamsAndReport("3F95B0EF3C", 2, params);
            return consentAction;
        }

        @Override
        public final void onConsentReady(SPConsents spConsents) {
            Logger.log("PrivacyCmpActivity", "consent: " + spConsents);
        }

        /**
         * Before any UI is ready, an error ends the flow like a decline. The decline time is
         * saved, privacyCmpStatus is set to true, and the activity finishes with result code 1 and
         * no extras.
         */
        @Override
        public final void onError(Throwable error) {
            Logger.log("PrivacyCmpActivity", "onError: " + error);
            error.printStackTrace();
            if (uiReady) {
                return;
            }
            AgreementUtils.saveDeclineTime(System.currentTimeMillis());
            SpUtils.putBoolean(LauncherApp.getInstance().application, "sp_name_legal_config", "privacyCmpStatus",
                    true);
            Intent intent = new Intent();
            setResult(1, intent);
            finish();
        }

        /**
         * When a GDPR result carries a non-empty consent string, the string is saved for the next
         * onCreate, privacyCmpStatus is cleared and the string is reported. The activity always
         * finishes with RESULT_OK and an actionType extra, which is still 2 if no action arrived.
         */
        @Override
        public final void onSpFinished(SPConsents spConsents) {
            Logger.log("PrivacyCmpActivity", "onSpFinished: " + spConsents);
            // handle if the value is return successfully.
            if (spConsents.getGdpr() != null) {
                String consentString = spConsents.getGdpr().getConsent().getEuconsent();
                if (!TextUtils.isEmpty(consentString)) {
                    MessageLogger.log("consentString: ", consentString, "PrivacyCmpActivity");
                    SpUtils.putString(PrivacyCmpActivity.this, "sp_name_legal_config", "ad_consent_result",
                            consentString);
                    SpUtils.putBoolean(LauncherApp.getInstance().application, "sp_name_legal_config",
                            "privacyCmpStatus", false);
                    // report BI.
                    String[] params = new String[]{typeFrom == 2 ? "1" : "2",
                            consentString};
                    BIReporter.formatParamsAndReport("33E52BD31C", 2,
                            params);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("actionType", actionType);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        public final void onUIFinished(View v) {
            Logger.log("PrivacyCmpActivity", "onUIFinished: " + v);
            consentLib.removeView(v);
        }

        /**
         * The view is kept so onDestroy can remove it. uiReady makes later errors leave the
         * activity open.
         */
        @Override
        public final void onUIReady(View v) {
            Logger.log("PrivacyCmpActivity", "onUIReady: " + v);
            uiReady = true;
            cmpView = v;
            consentLib.showView(v);
        }

        @Override
        public final void onNoIntentActivitiesFound(@NonNull String s) {
            MessageLogger.log("onNoIntentActivitiesFound: ", s, "PrivacyCmpActivity");
        }

        /**
         * The message-ready callbacks are only logged; the message appears on screen through
         * onUIReady and showView.
         */
        @Override
        public final void onMessageReady(JSONObject json) {
            Logger.log("PrivacyCmpActivity", "onMessageReady");
        }

        @Override
        public final void onNativeMessageReady(MessageStructure msg, NativeMessageController controller) {
            Logger.log("PrivacyCmpActivity", "onNativeMessageReady");
        }
    }

    /**
     * Reads typeFrom and the stored consent string, then builds the configuration. The library is
     * created here, but nothing is loaded until onResume.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeFrom = getIntent().getIntExtra("typeFrom", -1);
        consentString = SpUtils.getString(LauncherApp.getInstance().application, "sp_name_legal_config",
                "ad_consent_result");
        SpConfigDataBuilder config = new SpConfigDataBuilder()
                .addAccountId(1974)
                .addPropertyId(36778)
                .addPropertyName("tclchannels.androidtv");
        MessageLanguage messageLanguage;
        // The device language is lower-cased before matching. Any code not listed, for example
        // "zh", falls back to ENGLISH.
        switch (AppConfig.getInstance().language.toLowerCase()) {
            case "bg":
                messageLanguage = MessageLanguage.BULGARIAN;
                break;
            case "ca":
                messageLanguage = MessageLanguage.CATALAN;
                break;
            case "cs":
                messageLanguage = MessageLanguage.CZECH;
                break;
            case "da":
                messageLanguage = MessageLanguage.DANISH;
                break;
            case "de":
                messageLanguage = MessageLanguage.GERMAN;
                break;
            case "el":
                messageLanguage = MessageLanguage.GREEK;
                break;
            case "en":
                messageLanguage = MessageLanguage.ENGLISH;
                break;
            case "es":
                messageLanguage = MessageLanguage.SPANISH;
                break;
            case "et":
                messageLanguage = MessageLanguage.ESTONIAN;
                break;
            case "fi":
                messageLanguage = MessageLanguage.FINNISH;
                break;
            case "fr":
                messageLanguage = MessageLanguage.FRENCH;
                break;
            case "gd":
                messageLanguage = MessageLanguage.GAELIC;
                break;
            case "hr":
                messageLanguage = MessageLanguage.CROATIAN;
                break;
            case "hu":
                messageLanguage = MessageLanguage.HUNGARIAN;
                break;
            case "it":
                messageLanguage = MessageLanguage.ITALIAN;
                break;
            case "ja":
                messageLanguage = MessageLanguage.JAPANESE;
                break;
            case "is":
                messageLanguage = MessageLanguage.ICELANDIC;
                break;
            case "lt":
                messageLanguage = MessageLanguage.LITHUANIAN;
                break;
            case "lv":
                messageLanguage = MessageLanguage.LATVIAN;
                break;
            case "nb":
                messageLanguage = MessageLanguage.NORWEGIAN;
                break;
            case "nl":
                messageLanguage = MessageLanguage.DUTCH;
                break;
            case "pl":
                messageLanguage = MessageLanguage.POLISH;
                break;
            case "pt":
                messageLanguage = MessageLanguage.PORTUGUESE;
                break;
            case "ro":
                messageLanguage = MessageLanguage.ROMANIAN;
                break;
            case "ru":
                messageLanguage = MessageLanguage.RUSSIAN;
                break;
            case "sk":
                messageLanguage = MessageLanguage.SLOVAKIAN;
                break;
            case "sl":
                messageLanguage = MessageLanguage.SLOVENIAN;
                break;
            case "sr":
                messageLanguage = MessageLanguage.SERBIAN_CYRILLIC;
                break;
            case "sv":
                messageLanguage = MessageLanguage.SWEDISH;
                break;
            case "tl":
                messageLanguage = MessageLanguage.TAGALOG;
                break;
            case "tr":
                messageLanguage = MessageLanguage.TURKISH;
                break;
            default:
                messageLanguage = MessageLanguage.ENGLISH;
        }
        // The message must arrive within 6000 ms, and only the GDPR campaign is requested from the
        // public environment.
        config.addMessageLanguage(messageLanguage)
                .addCampaignsEnv(CampaignsEnv.PUBLIC)
                .addMessageTimeout(6000L)
                .addCampaign(CampaignType.GDPR);

        consentLib = FactoryKt.makeConsentLib(config.build(), this,
                new SpClientCallback());
    }

    /**
     * cmpView is null when no UI ever became ready, so only a shown view is removed before
     * dispose.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (consentLib != null) {
            if (cmpView != null) {
                consentLib.removeView(cmpView);
            }
            consentLib.dispose();
        }
    }

    /**
     * Runs on every resume, so coming back to the activity loads the message again. With a stored
     * consent string, the privacy manager opens with its fixed id for GDPR in OTT form.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (consentLib != null) {
            ErrorLogger.log(StringBuilderFactory.create("consentString: "), consentString, "PrivacyCmpActivity");
            // display cmp page.
            if (TextUtils.isEmpty(consentString)) {
                consentLib.loadMessage();
            } else {
                consentLib.loadPrivacyManager("1230156", CampaignType.GDPR, MessageType.OTT);
            }
        }
    }

    /**
     * super is not called, so the back key only logs and the activity stays until a library
     * callback finishes it.
     */
    @Override
    public final void onBackPressed() {
        Logger.log("PrivacyCmpActivity", " onBackPressed quite");
    }
}
