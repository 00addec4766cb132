/*
 * Stand-in for the Sourcepoint consent library (com.sourcepoint:cmplibrary), which no registry
 * here serves. It offers only what PrivacyCmpActivity calls; there is no consent service behind it.
 */
package com.sourcepoint.cmplibrary;

import android.view.View;

import com.sourcepoint.cmplibrary.exception.CampaignType;
import com.sourcepoint.cmplibrary.model.exposed.MessageType;

/** The consent flow of one activity. */
public interface SpConsentLib {
    void loadMessage();

    void loadPrivacyManager(String pmId, CampaignType campaignType, MessageType messageType);

    void showView(View view);

    void removeView(View view);

    void dispose();
}
