/*
 * Stand-in for the Sourcepoint consent library (com.sourcepoint:cmplibrary), which no registry
 * here serves. It offers only what PrivacyCmpActivity calls; there is no consent service behind it.
 */
package com.sourcepoint.cmplibrary.creation;

import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv;
import com.sourcepoint.cmplibrary.exception.CampaignType;
import com.sourcepoint.cmplibrary.model.MessageLanguage;

/** The account, property and campaign that the consent flow is for. */
public final class SpConfigDataBuilder {
    public int accountId;
    public int propertyId;
    public String propertyName;
    public MessageLanguage messageLanguage = MessageLanguage.ENGLISH;
    public CampaignsEnv campaignsEnv = CampaignsEnv.PUBLIC;
    public long messageTimeout;
    public CampaignType campaign;

    public SpConfigDataBuilder addAccountId(int accountId) {
        this.accountId = accountId;
        return this;
    }

    public SpConfigDataBuilder addPropertyId(int propertyId) {
        this.propertyId = propertyId;
        return this;
    }

    public SpConfigDataBuilder addPropertyName(String propertyName) {
        this.propertyName = propertyName;
        return this;
    }

    public SpConfigDataBuilder addMessageLanguage(MessageLanguage messageLanguage) {
        this.messageLanguage = messageLanguage;
        return this;
    }

    public SpConfigDataBuilder addCampaignsEnv(CampaignsEnv campaignsEnv) {
        this.campaignsEnv = campaignsEnv;
        return this;
    }

    public SpConfigDataBuilder addMessageTimeout(long messageTimeout) {
        this.messageTimeout = messageTimeout;
        return this;
    }

    public SpConfigDataBuilder addCampaign(CampaignType campaign) {
        this.campaign = campaign;
        return this;
    }

    /** The finished configuration is the builder itself. */
    public SpConfigDataBuilder build() {
        return this;
    }
}
