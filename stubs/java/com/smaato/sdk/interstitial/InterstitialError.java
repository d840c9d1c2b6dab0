/*
 * Stand-in for the Smaato SDK's interstitial load errors.
 */
package com.smaato.sdk.interstitial;

public enum InterstitialError {
    INVALID_REQUEST
}
