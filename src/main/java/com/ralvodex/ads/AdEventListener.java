package com.ralvodex.ads;

import com.ralvodex.ads.model.AdBase;

/**
 * External listener of the ad events, set through AdManager.setAdListener. Override the events
 * wanted; the others do nothing.
 */
public abstract class AdEventListener {

    public void onAdError(AdBase ad, String msg, Exception e) {
    }

    public void onAdInit(AdBase ad, String adId) {
    }

    public void onAdClicked(AdBase ad) {
    }

    public void onAdClosed(AdBase ad) {
    }

    public void onAdLoadSucceeded(AdBase ad) {
    }

    public void onAdNoFound(AdBase ad) {
    }

    public void onAdShow(AdBase ad) {
    }

    public void onAdStartLoad(AdBase ad) {
    }

    public void onAdView(AdBase ad) {
    }

    public void onAdViewEnd(AdBase ad) {
    }

    public void onRewarded(AdBase ad) {
    }
}
