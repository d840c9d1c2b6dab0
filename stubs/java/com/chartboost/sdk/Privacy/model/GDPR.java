package com.chartboost.sdk.Privacy.model;

/**
 * Stand-in for the Chartboost SDK's GDPR data-use consent: holds the consent given.
 */
public class GDPR {
    private final GDPR_CONSENT consent;

    public GDPR(GDPR_CONSENT consent) {
        this.consent = consent;
    }

    public String getConsent() {
        return consent.name();
    }

    public enum GDPR_CONSENT {
        BEHAVIORAL
    }
}
