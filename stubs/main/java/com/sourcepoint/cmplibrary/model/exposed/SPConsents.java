/*
 * Stand-in for the Sourcepoint consent library (com.sourcepoint:cmplibrary), which no registry
 * here serves. It offers only what PrivacyCmpActivity calls; there is no consent service behind it.
 */
package com.sourcepoint.cmplibrary.model.exposed;

/**
 * The consents at the end of the flow. Without a consent service no GDPR consent string is made,
 * so getGdpr() is null.
 */
public final class SPConsents {
    private final Gdpr gdpr;

    public SPConsents(Gdpr gdpr) {
        this.gdpr = gdpr;
    }

    public Gdpr getGdpr() {
        return gdpr;
    }

    public static final class Gdpr {
        private final Consent consent;

        public Gdpr(Consent consent) {
            this.consent = consent;
        }

        public Consent getConsent() {
            return consent;
        }
    }

    public static final class Consent {
        private final String euconsent;

        public Consent(String euconsent) {
            this.euconsent = euconsent;
        }

        public String getEuconsent() {
            return euconsent;
        }
    }

    @Override
    public String toString() {
        return "SPConsents{gdpr=" + gdpr + "}";
    }
}
