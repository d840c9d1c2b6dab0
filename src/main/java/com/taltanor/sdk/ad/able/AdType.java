/*
 * Ad kinds; key holds the same text as each constant's name.
 */
package com.taltanor.sdk.ad.able;

public enum AdType {
    Banner("Banner"),
    Interstitial("Interstitial"),
    Native("Native"),
    Video("Video");

    public String key;

    AdType(String key) {
        this.key = key;
    }
}
