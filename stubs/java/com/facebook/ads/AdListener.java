/*
 * Stand-in for Facebook Audience Network: the events of a banner (and the base of the full-screen listeners).
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
