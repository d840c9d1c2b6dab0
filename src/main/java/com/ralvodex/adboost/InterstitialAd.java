/*
 * Wraps one SelfInterstitialAd in a process-wide singleton and relays its SelfAdListener events to
 * a single BaseAdListener. If there is no interstitial data, loadAd reports NO_FILL and leaves the
 * inner ad untouched. Otherwise the inner ad loads with the application context. show then opens
 * its screen using the context stored by that load. Set the listener before loadAd if it should
 * see that load's events.
 */
package com.ralvodex.adboost;

import com.zenratra.core.plugin.AppStarter;
import com.ralvodex.adboost.adview.AdInstance;
import com.ralvodex.adboost.adview.SelfAdListener;
import com.ralvodex.adboost.adview.SelfInterstitialAd;
import com.ralvodex.adboost.listener.BaseAdListener;

/**
 * The self interstitial of the mediation ("fineadboost"), over one SelfInterstitialAd; its
 * SelfAdListener events reach the BaseAdListener set here.
 */
public class InterstitialAd {
    private static InterstitialAd instance;
    private final SelfInterstitialAd interstitial = new SelfInterstitialAd();
    BaseAdListener adListener;

    private InterstitialAd() {
        // The relay is set once, in the constructor, so the inner ad's receiver is built with it.
        // Each callback reads adListener when it fires, so replacing the listener later still
        // takes effect.
        interstitial.setListener(new SelfAdListener() {
            @Override
            public void onAdFailed(AdInstance adInstance, AdError error) {
                if (adListener != null) adListener.onAdError(error.toString());
            }

            @Override
            public void onAdLoaded(AdInstance adInstance) {
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onAdShow(AdInstance adInstance) {
                if (adListener != null) adListener.onAdShow();
            }

            @Override
            public void onAdClicked(AdInstance adInstance) {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdClose(AdInstance adInstance) {
                if (adListener != null) adListener.onAdClosed();
            }
        });
    }

    public static synchronized InterstitialAd getInstance() {
        if (instance == null) {
            instance = new InterstitialAd();
        }
        return instance;
    }

    public void setAdListener(BaseAdListener listener) {
        this.adListener = listener;
    }

    /**
     * Reports loaded when the self-ad data has interstitials, NO_FILL otherwise.
     */
    public void loadAd() {
        // hasInterstitial ignores its page argument, so null is passed.
        if (!SelfInterstitialAd.hasInterstitial(null)) {
            if (adListener != null) adListener.onAdError(AdError.NO_FILL.toString());
            return;
        }
        interstitial.load(AppStarter.app);
    }

    /**
     * Opens the interstitial screen for the page.
     */
    public void show(String page) {
        interstitial.showInterstitial(page);
    }
}
