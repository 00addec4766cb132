/*
 * Shows the terms and privacy notice, and sometimes a second ads-tracking dialog, then returns
 * whether the user agreed. onCreate only sets the layout and starts an HTTP request for the policy
 * with PrivacyPolicyCallback. setupViews, which takes the activity as a parameter, lays out the
 * notice according to privacyType. Clicks and the back key share three fields: privacyType selects
 * the flow, adsShown carries the notice answer into the ads dialog, and lastChoice records the ads
 * answer. Every finishing path goes through finishWithResult, which saves agreement and
 * privacyType and sends the BI report before finishing with an "agree" extra.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import device.AppConfig;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.browse.callback.PrivacyDialogCallback;
import app.http.HttpClientUtils;

import com.google.android.gms.internal.ads.UrlHelper;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.ui.setting.SettingActivity;
import com.ralsadex.waterfall.overseas.widget.span.SpannableTextView;

import ad.handler.LogUtil;

import id.Logger;
import id.SpUtils;

import player.ui.AgreeFocusListener;

import privacy.listeners.PrivacyNoticeFocusListener;
import privacy.listeners.PrivacyNoticeButtonFocusListener;
import privacy.listeners.PrivacyNoticeTextFocusListener;
import privacy.listeners.PrivacyNoticeSpanListener;
import privacy.listeners.PrivacyPolicyCallback;

import agreement.AgreementUtils;

/**
 * Privacy policy acceptance pop-up
 */
public class PrivacyNoticeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The type whose flow shows the notice first and then the ads dialog.
     */
    public static final int DEFAULT_TYPE = 0;
    public TextView agreeBtn;
    public TextView denyBtn;
    /**
     * Null until showAdsDialog inflates the ads dialog, so it also marks that the dialog exists.
     */
    public ViewStub privacyAdsStub;
    public TextView anotherDenyBtn;
    /**
     * The notice panel. It is hidden when the ads dialog appears, and onBackPressed uses that to
     * tell which dialog is on screen.
     */
    public LinearLayout privacyDialog;

    public Typeface mediumFont = Typeface.create("Roboto-Medium",  Typeface.NORMAL);
    public Typeface regularFont = Typeface.create("Roboto-Regular", Typeface.NORMAL);

    // 0 shows the ads choice after the notice; other types decide ad tracking directly on agree
    public int privacyType = 2;
    /**
     * Holds the notice answer (true for agree). finishWithResult receives it after an ads dialog
     * button or back press.
     */
    public boolean adsShown = false;

    /**
     * The current time in milliseconds followed by the client id, sent with the agree-click
     * report.
     */
    public String trackingKey;
    /**
     * All pending callbacks and messages on this handler are removed in onDestroy.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sent as strings in reportPrivacyBi together with personalizedFlag.
     */
    public boolean adsEnabledFlag = false;
    public boolean personalizedFlag = false;
    /** 1: ad on / 2: ad off */
    public int lastChoice = -1;
    /**
     * Replaced by the "videoId" extra when that extra is non-empty; sent as the last BI parameter.
     */
    public String videoId = "";
    public boolean spanClicked;

    /**
     * Consumes DPAD_LEFT down and up events while agree has focus, so focus cannot move left off
     * it. All other keys pass through.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                    && agreeBtn != null
                    && agreeBtn.isFocused()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The dialog views stay unset until setupViews runs, so agreeBtn, denyBtn and privacyDialog
     * are null before then.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_notice_activity_layout);
        String channelId = getIntent().getStringExtra("videoId");
        if (!TextUtils.isEmpty(channelId)) {
            videoId = channelId;
        }
        String url = UrlHelper.getPolicyUrl();
        Logger.log("PrivacyNoticeActivity", "request url: " + url);
        HttpClientUtils.enqueueGet(url, new PrivacyPolicyCallback(this));
        trackingKey = System.currentTimeMillis() + AppConfig.getInstance().clientId;
    }

    public static void setupViews(PrivacyNoticeActivity activity) {
        int type = activity.privacyType;
        // With DEFAULT_TYPE and agreement already stored, the activity finishes as agreed without
        // showing anything.
        if (type == DEFAULT_TYPE && AgreementUtils.hasAgreed()) {
            activity.finishWithResult(true);
        } else {
            // Type 3 becomes 2 before anything else reads it, so it gets the type 2 ads link,
            // agree handling, report and stored privacyType.
            if (activity.privacyType == 3) {
                activity.privacyType = 2;
            }
            View view = (RelativeLayout) activity.findViewById(R.id.rl_dialog_root);
            activity.privacyDialog = (LinearLayout) activity.findViewById(R.id.privacy_dialog);
            SpannableTextView privacyAdsLink = (SpannableTextView) activity
                    .findViewById(R.id.privacy_ads_hyper_link);
            // Example: types 0 and 1 keep the ads link hidden, while 2, 3 (now 2) and 4 show it.
            if (activity.privacyType == 2
                    || activity.privacyType > 3) {
                privacyAdsLink.setVisibility(View.VISIBLE);
            }
            TextView privacyNoticeText = (TextView) activity.findViewById(R.id.terms_policy_remind);
            privacyNoticeText.setTypeface(activity.mediumFont);
            String appName = activity.getResources().getString(R.string.app_name);
            switch (LauncherApp.getInstance().icon) {
                case ICON_CHANNEL:
                    appName = activity.getResources().getString(R.string.channel_app_name);
                    break;
                case ICON_GALA_VIEW:
                    appName = activity.getResources().getString(R.string.gala_view_name);
                    break;
                default:
                    break;
            }
            String noticeMsg = String.format(activity.getResources()
                    .getString(R.string.terms_policy_notice), appName);
            privacyNoticeText.setText(noticeMsg);

            activity.agreeBtn = (TextView) activity.findViewById(R.id.agree_btn);
            // The accessibility description joins the button text, dialog title, notice template
            // and control hint.
            StringBuilder sb = new StringBuilder(activity.agreeBtn.getText())
                    .append(activity.getString(R.string.tcl_channel_privacy_dialog_title))
                    .append(activity.getString(R.string.terms_policy_notice))
                    .append(activity.getString(R.string.right_left_control_ok_confirm_desc));
            activity.agreeBtn.setContentDescription(sb);
            activity.agreeBtn.requestFocus();
            activity.agreeBtn.setTextColor(Color.BLACK);

            activity.denyBtn = (TextView) activity.findViewById(R.id.deny_btn);
            activity.agreeBtn.setOnClickListener(activity);
            activity.denyBtn.setOnClickListener(activity);
            activity.denyBtn.setOnFocusChangeListener(
                    new PrivacyNoticeFocusListener(activity));
            activity.agreeBtn.setOnFocusChangeListener(
                    new AgreeFocusListener(activity, 1));

            SpannableTextView termsOfUse = (SpannableTextView) activity
                    .findViewById(R.id.tc_notice_hyper_link);
            String tcstr = activity.getResources().getString(R.string.term_tab_title);
            Intent tcIntent = new Intent();
            tcIntent.setClass(activity, SettingActivity.class);
            tcIntent.putExtra("from_type", false);
            tcIntent.putExtra("tab_info", "tc");
            termsOfUse.init(tcstr);
            termsOfUse.addSpan(new UnderlineSpan(), tcstr, tcIntent);
            termsOfUse.applySpans();
            termsOfUse.setTypeface(activity.regularFont);

            SpannableTextView privacyLink = (SpannableTextView) activity
                    .findViewById(R.id.privacy_notice_hyper_link);
            privacyLink.setTypeface(activity.regularFont);
            String privacy = activity.getResources().getString(R.string.privacy_policy);
            Intent privacyIntent = new Intent();
            privacyIntent.setClass(activity, SettingActivity.class);
            privacyIntent.putExtra("from_type", false);
            privacyIntent.putExtra("tab_info", "legal");
            privacyLink.init(privacy);
            privacyLink.addSpan(new UnderlineSpan(), privacy, privacyIntent);
            privacyLink.applySpans();
            privacyLink.setOnClickListener(new PrivacyNoticeSpanListener(activity));
            activity.setupAdsLink(privacyAdsLink);
            // The root view is made visible only after every view and listener is set.
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the switch both in preferences and on the app instance. The first BI parameter is
     * always "1", true is sent as "off" and false as "on".
     */
    public final void reportAdTrack(boolean mTrackingState) {
        // ad track switch
        Logger.log("PrivacyNoticeActivity", " ad track state : " + mTrackingState);
        SpUtils.putBoolean(LauncherApp.getInstance().application, "sp_name_legal_config",
                "ad_track", mTrackingState);
        LauncherApp.getInstance().adTrackEnabled = mTrackingState;
        String[] params = new String[]{"1", mTrackingState ? "off" : "on"};
        BIReporter.formatParamsAndReport("3F95B0EF3C", 2, params);
    }

    /**
     * Shared by the notice link and the ads dialog link. It underlines the text so it opens the
     * SettingActivity "adPrivacy" tab, and PrivacyDialogCallback handles clicks.
     */
    public final void setupAdsLink(SpannableTextView privacyAdsLink) {
        privacyAdsLink.setTypeface(regularFont);
        String adsStr = getResources().getString(R.string.privacy_ads);

        Intent adsIntent = new Intent();
        adsIntent.setClass(this, SettingActivity.class);
        adsIntent.putExtra("from_type", false);
        adsIntent.putExtra("tab_info", "adPrivacy");
        privacyAdsLink.init(adsStr);
        privacyAdsLink.addSpan(new UnderlineSpan(), adsStr, adsIntent);
        privacyAdsLink.applySpans();
        privacyAdsLink.setOnClickListener(new PrivacyDialogCallback(this));
    }

    /**
     * A refusal increments the stored privacyNumber counter, which starts from 0; agree on the
     * notice resets it in onClick. The BI source is "1" for type 1, or for DEFAULT_TYPE with no
     * ads answer. Otherwise it is "3" with no ads answer and "2" with one. Example: type 2 agreed
     * directly gives "3", and DEFAULT_TYPE after an ads answer gives "2".
     */
    public final void finishWithResult(boolean isAgree) {
        if (!isAgree) {
            int errorTimes = SpUtils.getInt(LauncherApp.getInstance().application,
                    "sp_name_legal_config", "privacyNumber",
                    0);
            SpUtils.putInt(LauncherApp.getInstance().application, "sp_name_legal_config",
                    "privacyNumber", errorTimes + 1);
        }
        AgreementUtils.setAgreed(isAgree);
        LauncherApp.getInstance().notTrackingConsent = !isAgree;
        String flag = (lastChoice == -1) ? "3" : "2";
        reportPrivacyBi(isAgree, (privacyType == 1
                || (privacyType == DEFAULT_TYPE
                && lastChoice == -1)) ? "1" : flag);
        Intent intent = new Intent();
        intent.putExtra("agree", isAgree);
        setResult(RESULT_OK, intent);
        // commit writes privacyType before finish, and the same value is mirrored on the app
        // instance.
        SpUtils.getEditor(LauncherApp.getInstance().application, "sp_name_legal_config")
                .putInt("privacyType", privacyType).commit();
        LauncherApp.getInstance().privacyType = privacyType;
        finish();
    }

    /**
     * With an ads answer the logged state follows it (1 means enabled); without one it follows
     * isAgree. The parameters are: time, state, source, privacyType plus one (so DEFAULT_TYPE
     * sends "1"), "2" if the ads dialog is skipped or "1" otherwise, the two flags, and videoId.
     */
    public final void reportPrivacyBi(boolean isAgree, String source) {
        boolean isLogEnable = (lastChoice == -1) ? isAgree : lastChoice == 1;
        String[] params = new String[8];
        params[0] = String.valueOf(System.currentTimeMillis());
        params[1] = isLogEnable ? "1" : "2";
        params[2] = source;
        params[3] = String.valueOf(privacyType + 1);
        params[4] = AgreementUtils.isAdsDialogSkipped() ? "2" : "1";
        params[5] = String.valueOf(adsEnabledFlag);
        params[6] = String.valueOf(personalizedFlag);
        params[7] = videoId;
        BIReporter.formatParamsAndReport("31C7CCE5A5", 8, params);
    }

    /**
     * Hides the notice and routes the ads dialog's agree and deny buttons to this activity's
     * onClick. Once privacyAdsStub is set, later calls do nothing.
     */
    public final void showAdsDialog() {
        // the stub can only be inflated once
        if (privacyAdsStub == null) {
            privacyAdsStub = (ViewStub) findViewById(R.id.privacy_ads_dialog);
            View adsDialogView = privacyAdsStub.inflate();
            privacyDialog.setVisibility(View.GONE);
            privacyAdsStub.setVisibility(View.VISIBLE);
            SpannableTextView privacyAdsLink = (SpannableTextView) adsDialogView
                    .findViewById(R.id.privacy_ads_hyper_link_another);
            setupAdsLink(privacyAdsLink);
            TextView agreeBtnAnother = (TextView) adsDialogView.findViewById(R.id.agree_btn_another);
            anotherDenyBtn = (TextView) adsDialogView.findViewById(R.id.deny_btn_another);
            agreeBtnAnother.setOnClickListener(this);
            anotherDenyBtn.setOnClickListener(this);
            agreeBtnAnother.setTextColor(Color.BLACK);
            agreeBtnAnother.setOnFocusChangeListener(new PrivacyNoticeTextFocusListener(this, agreeBtnAnother));
            anotherDenyBtn.setOnFocusChangeListener(new PrivacyNoticeButtonFocusListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        // With DEFAULT_TYPE and the ads dialog not skipped, deny opens the ads dialog with
        // adsShown false, so whichever ads button is pressed the activity finishes as refused.
        // Otherwise tracking is turned off and the activity finishes as refused.
        if (v == denyBtn) {
            if (privacyType == DEFAULT_TYPE && !AgreementUtils.isAdsDialogSkipped()) {
                adsShown = false;
                showAdsDialog();
                reportPrivacyBi(false, "1");
            } else {
                reportAdTrack(false);
                finishWithResult(false);
            }
            // Cleared on both deny paths.
            AgreementUtils.pendingResult = null;
        } else if (v == agreeBtn) {
            BIReporter.formatParamsAndReport("3E17FFF6D9", 1, new String[]{trackingKey});
            if (privacyType == DEFAULT_TYPE) {
                adsShown = true;
                if (AgreementUtils.isAdsDialogSkipped()) {
                    finishWithResult(true);
                } else {
                    reportPrivacyBi(true, "1");
                    showAdsDialog();
                    AgreementUtils.setAgreed(true);
                }
            } else {
                if (privacyType == 1) {
                    reportAdTrack(false);
                } else if (privacyType == 2) {
                    reportAdTrack(true);
                } else {
                    // other types fall back to enabling ad tracking
                    boolean logEnabled = Logger.debugEnabled;
                    Log.v("PrivacyNoticeActivity", "unknown type for this version");
                    reportAdTrack(true);
                }
                finishWithResult(true);
            }
            // Runs on every notice agree and resets the refusal counter that finishWithResult
            // increments.
            SpUtils.putInt(LauncherApp.getInstance().application, "sp_name_legal_config",
                    "privacyNumber", 0);
        } else if (v.getId() == R.id.agree_btn_another) {
            lastChoice = 1;
            reportAdTrack(true);
            finishWithResult(adsShown);
        } else if (v.getId() == R.id.deny_btn_another) {
            lastChoice = 2;
            reportAdTrack(false);
            finishWithResult(adsShown);
        }
    }

    /**
     * With DEFAULT_TYPE and the ads dialog not skipped, back on the notice opens the ads dialog as
     * a refusal, and back on the ads dialog acts like its deny button. In every other case back
     * finishes as refused and then calls super.
     */
    @Override
    public final void onBackPressed() {
        if (privacyType == DEFAULT_TYPE && !AgreementUtils.isAdsDialogSkipped()) {
            if (privacyDialog.getVisibility() == View.GONE) {
                lastChoice = 2;
                reportAdTrack(false);
                finishWithResult(adsShown);
                LogUtil.logBuilder(new StringBuilder().append(" onBackPressed mPrivacyToAsdType: "), adsShown,
                        "PrivacyNoticeActivity");
            } else {
                adsShown = false;
                Logger.log("PrivacyNoticeActivity", " onBackPressed show ad");
                showAdsDialog();
            }
        } else {
            finishWithResult(false);
            Logger.log("PrivacyNoticeActivity", " onBackPressed quite");
            super.onBackPressed();
        }
    }

    /**
     * Drops pending handler work so no posted task runs after the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
